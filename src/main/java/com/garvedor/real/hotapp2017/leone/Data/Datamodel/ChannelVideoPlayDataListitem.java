/*
 * Holds one video's display values as seven strings set by the constructor and replaceable by
 * setters, with no checks, so null passes through.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class ChannelVideoPlayDataListitem {

    public String getchannelId() {
        return channelId;
    }

    public String getchannelTitle() {
        return channelTitle;
    }

    public String getdescription() {
        return description;
    }

    public String getpublishedAt() {
        return publishedAt;
    }

    public String gettitle() {
        return title;
    }

    public String geturl() {
        return url;
    }

    public String getvideoId() {
        return videoId;
    }

    public void setchannelId(String id) {
        this.channelId = id;
    }

    public void setchannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public void setpublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public void setvideoId(String videoId) {
        this.videoId = videoId;
    }


    /**
     * This field order differs from the constructor's parameter order.
     */
    private String videoId, description, publishedAt, channelId, title, channelTitle, url;


    /**
     * Arguments are positional strings in the order videoId, description, publishedAt, channelId,
     * title, channelTitle, vid, and the last is stored in url; a swapped pair still compiles.
     * Unlike ChannelVideoDataListitem, this class has no playlist id and writes nothing to the
     * log.
     */
    public ChannelVideoPlayDataListitem(String videoId, String description, String publishedAt, String channelId, String title, String channelTitle, String vid) {
        this.videoId = videoId;
        this.publishedAt = publishedAt;
        this.description = description;

        this.channelId = channelId;
        this.title = title;
        this.channelTitle = channelTitle;
        this.url = vid;

    }

}
