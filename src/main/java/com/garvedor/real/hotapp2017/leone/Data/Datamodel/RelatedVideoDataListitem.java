/*
 * Holder of seven strings that the constructor fills all at once and setters can change
 * afterwards; nothing is parsed or validated. There is no no-argument constructor, so every
 * instance is built with all seven values, any of which may be null.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class RelatedVideoDataListitem {
    private String ownerusername;
    private String owner;
    private String views_total;
    private String duration;
    private String thumbnail_360_url;
    private String id;
    private String title;

    /**
     * Parameter order differs from field order: duration comes first and ownerusername fourth. So
     * new RelatedVideoDataListitem("3:10", "o1", "u.jpg", "name", "500", "x1", "T") sets duration
     * to "3:10", ownerusername to "name" and title to "T". Swapping two string arguments still
     * compiles.
     */
    public RelatedVideoDataListitem(String duration, String owner, String thumbnail_360_url, String ownerusername, String views_total, String id, String title) {
        this.ownerusername = ownerusername;
        this.owner = owner;
        this.views_total = views_total;
        this.duration = duration;
        this.thumbnail_360_url = thumbnail_360_url;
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
