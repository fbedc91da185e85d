/*
 * Holds the details of one YouTube video as plain strings. These cover listing fields such as
 * title, channel and thumbnail, content fields such as duration and definition, the statistics
 * counts, and a pair of page tokens. All values, counts included, are kept as text, so callers
 * parse numbers themselves. The constructor sets every field at once, and each getter or setter
 * reads or replaces a single field. Only the title and favourite count accessors follow the usual
 * getX capitalisation; the rest use shortened or lower-case names.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class YoutubeTrandListModule {


    /**
     * Reads the capitalised FavouriteCount field, which holds whatever the constructor or
     * setFavouriteCount last stored.
     */
    public String getFavouriteCount() {
        return FavouriteCount;
    }

    public void setFavouriteCount(String favouriteCount) {
        FavouriteCount = favouriteCount;
    }

    private String title;
    private String description;
    private String publishedAt;
    /**
     * One string per video, so only a single thumbnail reference fits on an item.
     */
    private String thumbnails;
    private String channelId;
    private String channelTitle;
    private String liveBroadcastContent;
    /**
     * The page tokens are per-item fields rather than list fields, so any item given them can
     * supply the cursor for the neighbouring page.
     */
    private String nextPageToken;
    private String prevPageToken;



    private String vid;

    private String categoryId;
    private String duration;
    private String dimension;
    private String definition;
    private String caption;
    private String licensedContent;
    /**
     * Counts are strings as received: a value such as "12345" must be parsed before arithmetic,
     * and a null passed in stays null.
     */
    private String viewCount;
    private String likeCount;
    private String dislikeCount;
    /**
     * This field is capitalised unlike its siblings. The constructor therefore assigns it without
     * this., because the parameter favouriteCount differs only in case and so does not shadow it.
     */
    private String FavouriteCount;
    private String commentCount;



    /**
     * The arguments are positional and all of type String. Swapping two of them, say viewCount and
     * likeCount, still compiles and stores each value in the other's field, so keep callers in the
     * declared order.
     */
    public YoutubeTrandListModule(String title, String description, String publishedAt, String thumbnails, String channelId, String channelTitle, String liveBroadcastContent, String nextPageToken, String prevPageToken, String vid, String categoryId, String duration, String dimension, String definition, String caption, String licensedContent, String viewCount, String likeCount, String dislikeCount, String favouriteCount, String commentCount) {
        this.title = title;
        this.description = description;
        this.publishedAt = publishedAt;
        this.thumbnails = thumbnails;
        this.channelId = channelId;
        this.channelTitle = channelTitle;
        this.liveBroadcastContent = liveBroadcastContent;
        this.nextPageToken = nextPageToken;
        this.prevPageToken = prevPageToken;
        this.vid = vid;
        this.categoryId = categoryId;
        this.duration = duration;
        this.dimension = dimension;
        this.definition = definition;
        this.caption = caption;
        this.licensedContent = licensedContent;
        this.viewCount = viewCount;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        FavouriteCount = favouriteCount;
        this.commentCount = commentCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The shortened accessor names below read and write the full-named fields shown in each body.
     */
    public String getdesc() {
        return description;
    }

    public void setdesc(String description) {
        this.description = description;
    }

    public String getpubat() {
        return publishedAt;
    }

    public void setpubat(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getthumb() {
        return thumbnails;
    }

    public void setthumb(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getchannid() {
        return channelId;
    }

    public void setchannid(String channelId) {
        this.channelId = channelId;
    }

    public String getchantitle() {
        return channelTitle;
    }

    public void setchantitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getnextPageToken() {
        return nextPageToken;
    }

    public void setnextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public String getprevPageToken() {
        return prevPageToken;
    }

    public void setprevPageToken(String prevPageToken) {
        this.prevPageToken = prevPageToken;
    }

    public String getvid() {
        return vid;
    }

    public void setvid(String vid) {
        this.vid = vid;
    }

    public String getcategoryId() {
        return categoryId;
    }

    public void setcategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getduration() {
        return duration;
    }

    public void setduration(String duration) {
        this.duration = duration;
    }

    public String getcaption() {
        return caption;
    }

    public void setcaption(String caption) {
        this.caption = caption;
    }

    public String getdimension() {
        return dimension;
    }

    public void setdimension(String dimension) {
        this.dimension = dimension;
    }

    public String getdefinition() {
        return definition;
    }

    public void setdefinition(String definition) {
        this.definition = definition;
    }

    public String getlicensedContent() {
        return licensedContent;
    }

    public void setlicensedContent(String licensedContent) {
        this.licensedContent = licensedContent;
    }

    public String getviewCount() {
        return viewCount;
    }

    public void setviewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getlikeCount() {
        return likeCount;
    }

    public void setlikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getdislikeCount() {
        return dislikeCount;
    }

    public void setdislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getcommentCount() {
        return commentCount;
    }

    public void setcommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
