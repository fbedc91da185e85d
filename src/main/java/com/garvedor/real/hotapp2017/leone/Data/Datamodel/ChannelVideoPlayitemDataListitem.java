/*
 * Holds seven strings for one video with the same fields, constructor parameter order and
 * accessors as ChannelVideoPlayDataListitem, but as a separate type, so an instance of one cannot
 * be used where the other is expected.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class ChannelVideoPlayitemDataListitem {

    /**
     * Fills every field from positional string arguments, and the seventh, vid, goes into url.
     * Because all parameters are strings, a call that swaps, say, title and channelTitle compiles
     * and stores them reversed.
     */
    public ChannelVideoPlayitemDataListitem(String videoId, String description, String publishedAt, String channelId, String title, String channelTitle, String vid) {
        this.videoId = videoId;
        this.publishedAt = publishedAt;
        this.description = description;

        this.channelId = channelId;
        this.title = title;
        this.channelTitle = channelTitle;
        this.url = vid;

    }

    /**
     * Fields take the constructor's values; setters replace them later without checks.
     */
    private String videoId,description,publishedAt,channelId,title,channelTitle,url;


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



}
