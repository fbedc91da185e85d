package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

/**
 * A playlist row of a Dailymotion channel: the parsed VideoPlaylistitem, built from its values in
 * the order the channel's Playlists tab passes them.
 */
public class Daily_ChannelVideoPlayDataListitem extends VideoPlaylistitem {

    public Daily_ChannelVideoPlayDataListitem(String thumbnail_360_url, String videos_total, String id, String name) {
        setthumbnail_360_url(thumbnail_360_url);
        setvideos_total(videos_total);
        setid(id);
        setname(name);
    }
}
