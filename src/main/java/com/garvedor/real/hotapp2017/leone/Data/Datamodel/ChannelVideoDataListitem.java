/*
 * Holds one video's display values as strings: video id, title, channel, description, publish
 * time, a URL and a playlist id. They are set through one eight-argument constructor and can be
 * changed afterwards through per-field setters. Getters and setters do no checks, so null passes
 * through unchanged.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import android.util.Log;

public class ChannelVideoDataListitem {

    public String getchannelId()
    {
        return channelId;
    }

    public String getchannelTitle()
    {
        return channelTitle;
    }

    public String getdescription()
    {
        return description;
    }

    public String getpublishedAt()
    {
        return publishedAt;
    }

    public String gettitle()
    {
        return title;
    }

    public String getplaylistid()
    {
        return playlistid;
    }
    public String geturl()
    {
        return url;
    }

    public String getvideoId()
    {
        return videoId;
    }

    public void setchannelId(String id)
    {
        this.channelId = id;
    }

    public void setchannelTitle(String channelTitle)
    {
        this.channelTitle = channelTitle;
    }
    public void setdescription(String description)
    {
        this.description = description;
    }

    public void setplaylistid(String playlistid)
    {
        this.playlistid =  playlistid;
    }

    public void setpublishedAt(String publishedAt)
    {
        this.publishedAt =  publishedAt;
    }

    public void settitle(String title)
    {
        this.title =  title;
    }

    public void seturl(String url)
    {
        this.url = url;
    }
    public void setvideoId(String videoId)
    {
        this.videoId = videoId;
    }


    /**
     * Declared after the accessors; this field order differs from the constructor's parameter
     * order, which is the order callers must follow.
     */
    private String videoId,description,publishedAt,channelId,title,channelTitle,url,playlistid;


    /**
     * Arguments are positional and all strings, so swapping two still compiles. The call (v, d, p,
     * c, t, ct, u, pl) stores v as videoId, d as description and so on, with the seventh argument
     * vid going into url and the eighth into playlistid.
     */
    public ChannelVideoDataListitem(String videoId, String description, String publishedAt, String channelId, String title, String channelTitle, String vid, String playlistid) {
        this.videoId = videoId;
        this.publishedAt = publishedAt;
        this.description = description;

        this.channelId = channelId;
        this.title = title;
        this.channelTitle = channelTitle;
        this.url = vid;
        this.playlistid =  playlistid;

        // Every construction writes five of the values to the error log under tag "haint", a
        // missing one as "null". Description and playlistid are not logged.
        Log.e("haint",String.valueOf(videoId));
        Log.e("haint",String.valueOf(publishedAt));
        Log.e("haint",String.valueOf(title));
        Log.e("haint",String.valueOf(channelTitle));
        Log.e("haint",String.valueOf(vid));

    }
}
