/*
 * Holds one playlist entry (playlist name, video id, duration, title, user, channel, type and
 * thumbnail) as strings behind plain accessors, each null until set.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class PlayListData {

    private String playlistname;
    private String videoid;
    /**
     * vduration is text, so a caller must parse it before using it as a length of time.
     */
    private String vduration;
    private String videotitle;
    private String userid;
    private String channelid;
    private String channelname;
    /**
     * type is free text; no fixed set of values is checked here.
     */
    private String type;
    private String thumburl;


    public String getChannelid() {
        return channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    public String getPlaylistname() {
        return playlistname;
    }

    public String getThumburl() {
        return thumburl;
    }

    public String getType() {
        return type;
    }


    public String getUserid() {
        return userid;
    }


    public String getVduration() {
        return vduration;
    }


    public String getVideoid() {
        return videoid;
    }

    public String getVideotitle() {
        return videotitle;
    }


    /**
     * setChannelid, setUserid and setVideoid all name their parameter id, but each stores only
     * into its own field, so the three ids stay independent.
     */
    public void setChannelid(String id) {
        this.channelid = id;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }


    public void setPlaylistname(String playlistname) {
        this.playlistname = playlistname;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setUserid(String id) {
        this.userid = id;
    }


    public void setVduration(String vduration) {
        this.vduration = vduration;
    }


    public void setVideoid(String id) {
        this.videoid = id;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }


}
