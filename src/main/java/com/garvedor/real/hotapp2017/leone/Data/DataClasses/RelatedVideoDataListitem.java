/*
 * Holds one related video's id, description, publish time, channel, title, URL and playlist id as
 * strings, all given at once through the only constructor and changeable later through setters.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class RelatedVideoDataListitem {

    private String videoId;
    private String description;
    /**
     * publishedAt is text with no parsing here, so a caller must convert it before comparing
     * times.
     */
    private String publishedAt;
    private String channelId;
    private String url;
    private String title;
    private String channelTitle;
    /**
     * playlistid is separate from videoId and keeps whatever the constructor was given, which may
     * be null.
     */
    private String playlistid;

    /**
     * Argument order differs from field order: url is the seventh argument, after title and
     * channelTitle, although it is declared fifth among the fields. All eight are String, so a
     * swap still compiles; passing url fifth would make gettitle return the URL.
     */
    public RelatedVideoDataListitem(String videoId,
                                    String description,
                                    String publishedAt,
                                    String channelId,
                                    String title,
                                    String channelTitle,
                                    String url,
                                    String playlistid) {
        this.videoId = videoId;
        this.description = description;
        this.publishedAt = publishedAt;
        this.channelId = channelId;
        this.title = title;
        this.channelTitle = channelTitle;
        this.url = url;
        this.playlistid = playlistid;
    }

    public String getchannelId() {
        return channelId;
    }

    public String getchannelTitle() {
        return channelTitle;
    }

    public String getdescription() {
        return description;
    }

    public String getplaylistid() {
        return playlistid;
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

    public void setchannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setchannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public void setplaylistid(String playlistid) {
        this.playlistid = playlistid;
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


}
