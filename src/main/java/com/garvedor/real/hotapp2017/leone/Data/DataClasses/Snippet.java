/*
 * Holds one item's text details as plain strings plus a Thumbnails reference. Every accessor reads
 * or writes one field with no checks, so a value never set stays null and null or empty input is
 * stored as given. Accessor names are lowercase after get and set, such as getchannelId, and
 * callers must use those exact spellings.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class Snippet {

    /**
     * publishedAt is kept as an unparsed string, so any date ordering or formatting is left to the
     * caller.
     */
    private String title,channelTitle,description,publishedAt ,channelId,liveBroadcastContent,categoryId ;
    private Thumbnails thumbnails;

    public String getcategoryId() {
        return categoryId;
    }

    public  String getchannelId() {
        return channelId;
    }

    public String getchannelTitle() {
        return channelTitle;
    }

    public  String getdescription() {
        return description;
    }

    public  String getliveBroadcastContent() {
        return liveBroadcastContent;
    }

    public  String getpublishedAt() {
        return publishedAt;
    }

    public  Thumbnails getthumbnails() {
        return thumbnails;
    }

    public String gettitle() {
        return title;
    }

    public void setcategoryId( String categoryId) {
        this.categoryId = categoryId;
    }
    public void setchannelId( String channelId) {
        this.channelId = channelId;
    }
    public void setchannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
    public void setdescription( String description) {
        this.description = description;
    }
    public void setliveBroadcastContent( String liveBroadcastContent) {
        this.liveBroadcastContent = liveBroadcastContent;
    }

    public void setpublishedAt( String publishedAt) {
        this.publishedAt = publishedAt;

    }
    public void setthumbnails( Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }
    public void settitle(String title) {
        this.title = title;

    }


}
