/*
 * Holds one related-video entry as seven strings set and read through plain accessors. Unlike
 * DailyRelatedVideoDataListitem, it has no constructor with arguments, so an empty object is built
 * first and filled field by field.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class RelatedDAtalistitem {

    private String title;
    private String id;
    private String duration;
    private String owner;
    /**
     * views_total and duration are text and need parsing before any numeric use.
     */
    private String views_total;
    private String thumbnail_360_url;
    private String ownerusername;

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
     * ownerusername is kept apart from owner, so each has to be set on its own.
     */
    public String getownerusername() {
        return ownerusername;
    }


    public String getthumbnail_360_url() {
        return thumbnail_360_url;
    }

    public String gettitle() {
        return title;
    }

    public String getviews_total() {
        return views_total;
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

    public void setownerusername(String ownerusername) {
        this.ownerusername = ownerusername;
    }


    public void setthumbnail_360_url(String thumbnail_360_url) {
        this.thumbnail_360_url = thumbnail_360_url;
    }


    public void settitle(String title) {
        this.title = title;
    }

    public void setviews_total(String views_total) {
        this.views_total = views_total;
    }


}
