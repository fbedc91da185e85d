/*
 * Mutable holder of seven strings, with the implicit no-argument constructor and one getter and
 * setter per field; values start as null and are stored and returned unchanged. It carries the
 * same seven fields as RelatedVideoDataListitem, but it is built empty and filled through setters
 * rather than by a constructor.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class Videolistitem {

    private String id;
    private String thumbnail_360_url;
    private String duration;
    private String title;
    private String owner;
    private String ownerusername;
    /**
     * Kept as text, so sorting or summing needs parsing first: as strings, "1200" sorts before
     * "300", the reverse of their numeric order.
     */
    private String views_total;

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
