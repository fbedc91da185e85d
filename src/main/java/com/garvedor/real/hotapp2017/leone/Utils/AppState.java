package com.garvedor.real.hotapp2017.leone.Utils;

import com.garvedor.real.hotapp2017.leone.Data.DataClasses.ChannelList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyRelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.RelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayitemDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.DailyVideoListModule;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_DetailVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ListVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.YoutubeTrandListModule;

import java.util.List;

/**
 * State the video screens share for the life of the process: the stored region, the open channel
 * and video, the lists the screens show (their row holders read the same lists) and the page
 * tokens for loading more.
 */
public class AppState {

    // The region code SplashActivity stores; the most popular videos are asked for this region.
    public static String currentRegionCode;

    // The channel whose screen is open; its tabs build their requests from it.
    public static String channelId;

    // The video whose screen is open; its INFO and RELATED tabs build their requests from it.
    public static String currentVideoId;

    // The last video or channel row tapped.
    public static String videoId, videoTitle, videoUrl, videoDescription, channelTitle, publishedAt, playlistId;
    public static String youtubeFromFavorites;
    public static String videoDuration;

    // "1" when the next related row opens VideoDetailActivityActivity, else VideoDetailActivity.
    public static String videoDetailFlag = "1";

    // The Dailymotion video row last tapped (in a list, the favourites or a playlist); its owner
    // is also the channel whose screen is open, and the views are the video's, or the channel's
    // when it was opened from the subscriptions.
    public static String dailyVideoTitle, dailyVideoId, dailyThumbUrl, dailyOwnerId, dailyChannelName;
    public static String dailyDuration, dailyViewsTotal;

    // "1" when the next related row opens DailyVideoDetailNewActivity, else
    // DailyVideoDetailActivity.
    public static String dailyDetailFlag = "1";

    // The Dailymotion channel whose screen is open, as its opener knows it; followersTotal and
    // subscribeText are known to none of them.
    public static String channelDescription, channelVideoCount, followersTotal, subscribeText;

    // The Dailymotion playlist whose screen is open.
    public static String currentPlaylistId;

    // The lists on screen and the tokens of their next pages (null when there is none).
    public static List<YoutubeTrandListModule> videos;
    public static String feedPageToken, searchPageToken;
    public static List<ChannelVideoDataListitem> channelVideos;
    public static String nextPageToken;
    public static List<ChannelVideoPlayDataListitem> channelPlaylistList;
    public static String channelPlaylistPageToken;
    public static List<ChannelVideoPlayitemDataListitem> playlistItems;
    public static String playlistItemsPageToken;
    public static List<RelatedVideoDataListitem> relatedVideos;
    public static String relatedNextPageToken;
    public static List<ChannelList> subscribedChannels;
    public static List<DailyVideoListModule> dailyVideos;
    public static List<DailyRelatedVideoDataListitem> relatedVideoList;
    public static List<Daily_DetailVideoDataListitem> videoList;
    public static List<Daily_ChannelVideoPlayDataListitem> playlists;
    public static List<Daily_ListVideoDataListitem> dailyVideoList;
}
