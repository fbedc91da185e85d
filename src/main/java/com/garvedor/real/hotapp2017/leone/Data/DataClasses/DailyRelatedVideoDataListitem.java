/*
 * Holds one related-video entry as seven strings, all supplied at once through the only
 * constructor and changeable afterwards through setters.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class DailyRelatedVideoDataListitem {

    private String title;
    private String id;
    private String duration;
    private String owner;
    private String views_total;
    private String thumbnail_360_url;
    private String ownerusername;

    /**
     * Arguments come in a different order from the fields: duration, owner, thumbnail_360_url,
     * ownerusername, views_total, id, title. Because all seven are String, swapped arguments still
     * compile; for example, passing a title where id is expected leaves getid returning the title.
     */
    public DailyRelatedVideoDataListitem(
            String duration,
            String owner,
            String thumbnail_360_url,
            String ownerusername,
            String views_total,
            String id,
            String title) {
        this.duration = duration;
        this.owner = owner;
        this.thumbnail_360_url = thumbnail_360_url;
        this.ownerusername = ownerusername;
        this.views_total = views_total;
        this.id = id;
        this.title = title;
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
     * ownerusername is held apart from owner, so both must be passed to the constructor, or set,
     * for each to be filled.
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
