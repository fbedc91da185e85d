/*
 * Holds one feed video entry (title, id, duration, owner, view count, two thumbnail URLs and
 * channel) as strings behind plain accessors.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class DailyItems {

    private String title;
    private String id;
    private String duration;
    private String owner;
    /**
     * views_total and duration are text, so a caller must parse them before any arithmetic.
     */
    private String views_total;
    private String thumbnail_240_url;
    private String thumbnail_360_url;
    private String channelname;
    private String channelid;

    public String getThumbnail_240_url() {
        return thumbnail_240_url;
    }


    public String getchannelid() {
        return channelid;
    }

    public String getchannelname() {
        return channelname;
    }


    public String getduration() {
        return duration;
    }


    public String getid() {
        return id;
    }

    public String getowner() {
        return owner;
    }

    /**
     * getthumb returns thumbnail_360_url and setthumb writes it, so "thumb" here means the 360
     * thumbnail; the 240 thumbnail is reached only through getThumbnail_240_url and
     * setThumbnail_240_url.
     */
    public String getthumb() {
        return thumbnail_360_url;
    }


    public String gettitle() {
        return title;
    }


    public String getviews_total() {
        return views_total;
    }

    public void setThumbnail_240_url(String thumbnail_240_url) {
        this.thumbnail_240_url = thumbnail_240_url;
    }

    /**
     * The argument is stored as the channel id, not the video id, which setid handles.
     */
    public void setchannelid(String id) {
        this.channelid = id;
    }

    public void setchannelname(String name) {
        this.channelname = name;
    }


    public void setduration(String duration) {
        this.duration = duration;
    }


    public void setid(String id) {
        this.id = id;
    }

    public void setowner(String owner) {
        this.owner = owner;
    }

    public void setthumb(String thumb) {
        this.thumbnail_360_url = thumb;
    }


    public void settitle(String title) {
        this.title = title;
    }


    public void setviews_total(String views_total) {
        this.views_total = views_total;
    }
}
