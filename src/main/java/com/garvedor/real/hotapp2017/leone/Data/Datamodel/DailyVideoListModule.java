/*
 * Holds one video's listing values as strings: channel id and name, owner, title, duration, id,
 * total views and thumbnail URLs. The two constructors differ only in whether they set
 * thumbnail_240_url. Neither sets thumbnail_360_url, which stays null until setThumbnail_360_url
 * is called.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class DailyVideoListModule {
    /**
     * ViewsTotal is a string and is not parsed, so displaying or sorting it as a number needs a
     * conversion by the caller.
     */
    private String channelid,id,channelname,thumb,owner,duration,ViewsTotal,title,thumbnail_240_url,thumbnail_360_url;

    /**
     * Arguments are positional strings in the order channelid, channelname, thumb, owner, title,
     * duration, id, ViewsTotal, which differs from the field order. This constructor leaves
     * thumbnail_240_url null.
     */
    public DailyVideoListModule(String channelid, String channelname, String thumb, String owner, String title, String duration, String id, String ViewsTotal) {
        this.ViewsTotal = ViewsTotal;
        this.channelid = channelid;
        this.id = id;
        this.channelname = channelname;
        this.thumb = thumb;
        this.owner = owner;
        this.duration = duration;
        this.title = title;
    }


    /**
     * Takes the same first eight arguments as the other constructor, plus a ninth stored in
     * thumbnail_240_url.
     */
    public DailyVideoListModule(String channelid, String channelname, String thumb, String owner, String title, String duration, String id, String ViewsTotal,String thumbnail_240_url) {
        this.ViewsTotal = ViewsTotal;
        this.channelid = channelid;
        this.id = id;
        this.channelname = channelname;
        this.thumb = thumb;
        this.owner = owner;
        this.duration = duration;
        this.title = title;
        this.thumbnail_240_url = thumbnail_240_url;
    }

    public String getThumbnail_240_url() {
        return thumbnail_240_url;
    }

    public String getThumbnail_360_url() {
        return thumbnail_360_url;
    }

    /**
     * getTitle and gettitle both return the same title field, and setTitle and settitle both write
     * it, so either spelling sees changes made through the other.
     */
    public String getTitle() {
        return title;
    }

    public String getViewsTotal() {
        return ViewsTotal;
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

    public String getthumb() {
        return thumb;
    }

    public String gettitle() {
        return title;
    }


    public void setThumbnail_240_url(String thumbnail_240_url) {
        this.thumbnail_240_url = thumbnail_240_url;
    }

    public void setThumbnail_360_url(String thumbnail_360_url) {
        this.thumbnail_360_url = thumbnail_360_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewsTotal(String ViewsTotal) {
        this.ViewsTotal = ViewsTotal;
    }

    public void setchannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setchannelname(String channelname) {
        this.channelname = channelname;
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
        this.thumb = thumb;
    }

    public void settitle(String title) {
        this.title = title;
    }


}
