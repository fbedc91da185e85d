/*
 * Holds one channel's data as plain strings, each field with its own getter and setter and no
 * checking, so every value is null until its setter runs. desc and description are separate fields
 * with separate accessors, as are thumb and avatar_120_url, so a value written through one is not
 * seen through the other.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class ChannelList {

    private String channelId;
    private String channelTitledata;
    private String desc;
    private String thumb;
    private String type;
    private String screenname;
    private String description;
    /**
     * followers_total, videos_total and views_total are kept as text, so a caller must parse them
     * before comparing or adding; as strings, "1200" sorts before "900".
     */
    private String followers_total;
    private String videos_total;
    private String views_total;
    private String avatar_120_url;

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    /**
     * setDesc writes only desc; getdescription still returns whatever setdescription stored.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * From here on, accessor names use the lower-case field name after get or set, unlike getDesc,
     * getThumb and getType above.
     */
    public String getavatar_120_url() {
        return avatar_120_url;
    }


    public String getchannelId() {
        return channelId;
    }


    public String getchannelTitledata() {
        return channelTitledata;
    }


    public String getdescription() {
        return description;
    }


    public String getfollowers_total() {
        return followers_total;
    }


    public String getscreenname() {
        return screenname;
    }

    public String getvideos_total() {
        return videos_total;
    }


    public String getviews_total() {
        return views_total;
    }

    public void setavatar_120_url(String avatar_120_url) {
        this.avatar_120_url = avatar_120_url;
    }


    public void setchannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setchannelTitledata(String channelTitledata) {
        this.channelTitledata = channelTitledata;
    }


    public void setdescription(String description) {
        this.description = description;
    }


    public void setfollowers_total(String followers_total) {
        this.followers_total = followers_total;
    }


    public void setscreenname(String screenname) {
        this.screenname = screenname;
    }


    public void setvideos_total(String videos_total) {
        this.videos_total = videos_total;
    }

    public void setviews_total(String views_total) {
        this.views_total = views_total;
    }

}
