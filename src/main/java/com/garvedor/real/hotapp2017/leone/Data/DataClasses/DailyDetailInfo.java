/*
 * Holds the details of one video together with its owner and channel, all as strings read and
 * written through one getter and one setter per field. Nothing is checked or converted, so any
 * field that has not been set returns null.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class DailyDetailInfo {

    /**
     * The owner fields (ownervideos_total, owneravatar_120_url and ownerusername) sit beside owner
     * itself, and each has its own setter, so setting owner does not fill them.
     */
    private String ownervideos_total;
    private String description;
    private String views_total;
    private String owneravatar_120_url;
    private String ownerusername;
    private String channelid;
    private String channelname;
    private String title;
    private String owner;

    public String getchannelid() {
        return channelid;
    }


    public String getchannelname() {
        return channelname;
    }

    public String gettitle() {
        return title;
    }


    public String getowner() {
        return owner;
    }


    public String getdescription() {
        return description;
    }


    public String getviews_total() {
        return views_total;
    }


    public String getownerusername() {
        return ownerusername;
    }


    public String getowneravatar_120_url() {
        return owneravatar_120_url;
    }


    /**
     * Like views_total, the owner's video count is stored as text.
     */
    public String getownervideos_total() {
        return ownervideos_total;
    }


    /**
     * The parameter is named id, but it is stored only in channelid; this class has no separate id
     * field.
     */
    public void setchannelid(String id) {
        this.channelid = id;
    }

    public void setchannelname(String channelname) {
        this.channelname = channelname;
    }

    public void settitle(String title) {
        this.title = title;
    }


    public void setowner(String owner) {
        this.owner = owner;
    }


    public void setdescription(String description) {
        this.description = description;
    }


    /**
     * views_total stays text, so a count must be parsed by the caller before any arithmetic.
     */
    public void setviews_total(String views_total) {
        this.views_total = views_total;
    }


    public void setownerusername(String ownerusername) {
        this.ownerusername = ownerusername;
    }


    public void setowneravatar_120_url(String owneravatar_120_url) {
        this.owneravatar_120_url = owneravatar_120_url;
    }


    public void setownervideos_total(String ownervideos_total) {
        this.ownervideos_total = ownervideos_total;
    }


}
