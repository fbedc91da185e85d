package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

import android.content.Context;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static holder shared by the wallpaper screens. Values last only as long as the
 * process.
 */
public class AppState {

    /**
     * The categories feed and the home feed (the second tab). Both come from the push message
     * ("URL" and "URL1"), which SplashActivity stores and copies here on every start.
     */
    public static String categoriesUrl = "";
    public static String imageListUrl = "";

    /**
     * The next page link of the last feed ImageListParser read. It is empty on the last page.
     */
    public static String nextPageUrl;

    public static List<ItemsData> categoryList = new ArrayList<>();
    /**
     * The categories pinned to home, one tab each after the two fixed tabs.
     */
    public static List<Homelist> homelists = new ArrayList<>();
    /**
     * Set when a category is pinned or unpinned, so the home screen rebuilds its tabs on return.
     */
    public static boolean homeChanged;
    public static int screenWidth;

    public static boolean adShown, fromHome, isOpen, showAdOnReturn, singleImageOpenFromOtherOption;
    public static int clickedPosition;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The grids show two cells a row, so half of this is a cell's width.
     */
    public static int getThumbSize(Context context) {
        return getScreenWidth(context);
    }
}
