/*
 * Holds static state shared across screens: the chart and list item lists, the selected VideoInfo
 * and two JP lists, each set and read through a plain getter and setter that keep the reference as
 * given. It also defines the broadcast action and extra keys that RemoteDataFetcher sends and the
 * fragment receivers read, and the URL templates that callers fill in with replace.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Items;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.JP;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.VideoInfo;

import java.util.List;

public class AppState {
    private static List<Items> listItems;
    private static List<Items> chartItems;
    private static VideoInfo videoInfo;
    private static List<JP> jpList;
    private static List<JP> jpListAlt;

    /**
     * The default action for RemoteDataFetcher results, and the one videoReceiver listens on.
     */
    public static final String BROADCAST_ACTION = "com.garvedor.real.hotapp2017.leone";
    /** The action of the home chart's page results, kept apart from a movie's result. */
    public static final String PAGE_BROADCAST_ACTION = BROADCAST_ACTION + ".page";
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_STATUS = "status";
    /**
     * The status extra holds one of these, and the receivers treat a missing status as
     * STATUS_FAILURE.
     */
    public static final int STATUS_FAILURE = 0, STATUS_SUCCESS = 1;

    /**
     * These start empty. The page and video templates are filled in by replacing placeholders such
     * as BangId and Bangpage, so they need a value before any fetch.
     */
    public static String firstUrl = "";
    public static String secondUrl = "";
    public static String pageUrlTemplate = "";
    public static String videoUrlTemplate = "";

    public static List<Items> getChartItems() {return chartItems;}
    public static void setChartItems(List<Items> i){chartItems = i;}

    public static List<Items> getListItems() {return listItems;}
    public static void setListItems(List<Items> i){listItems = i;}

    public static void setVideoInfo(VideoInfo v){videoInfo = v;}
    public static VideoInfo getVideoInfo(){return videoInfo;}

    public static void setJpList(List<JP> jp){jpList = jp;}
    public static List<JP> getJpList() {return jpList;}

    public static void setJpListAlt(List<JP> jp){jpListAlt = jp;}
    public static List<JP> getJpListAlt() {return jpListAlt;}
}
