/*
 * Holds one favourite entry (video id, channel, description, thumbnail, type, address, playlist
 * id, publish time and title) as strings with no checking, each null until set.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class FavList {

    private String videoid;
    private String channelId;
    private String channelTitledata;
    private String desc;
    private String thumb;
    private String type;
    private String videoaddress;
    private String playlistid;
    /**
     * publishedAt is kept as text, so ordering favourites by time needs parsing; string order
     * matches time order only when every value uses one fixed-width format.
     */
    private String publishedAt;
    private String title;


    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * getTitle and gettitle both return the same title field, and setTitle and settitle both write
     * it, so either pair can be used and they never disagree.
     */
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    /**
     * From here on, the accessors use the lower-case field name after get or set, unlike getDesc
     * through setVideoid above.
     */
    public String getchannelId() {
        return channelId;
    }


    public String getchannelTitledata() {
        return channelTitledata;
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


    public String getvideoaddress() {
        return videoaddress;
    }


    public void setchannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setchannelTitledata(String channelTitledata) {
        this.channelTitledata = channelTitledata;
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


    public void setvideoaddress(String videoaddress) {
        this.videoaddress = videoaddress;
    }

}
