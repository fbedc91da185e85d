/*
 * Flat holder of seven strings, built in one step by a package-private constructor and changeable
 * through abbreviated accessors, e.g. setchannid writes channelId and getpubat reads publishedAt.
 * Only code in this package can construct it, and there is no no-argument constructor.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class VideoListModule {


    private String title;
    private String thumbnails;
    private String channelTitle;
    private String publishedAt;
    private String channelId;
    private String liveBroadcastContent;
    private String description;

    /**
     * Argument order is title, description, publishedAt, thumbnail, channel id, channel title,
     * liveBroadcastContent, which differs from field order. A channel title passed fifth would be
     * stored as channelId.
     */
    VideoListModule(String title, String description,String publishedAt,String thumb,String channid,String channeltitle,String live)
    {
        this.title=title;
        this.description= description;
        this.publishedAt= publishedAt;
        this.channelId= channid;
        this.thumbnails =thumb;
        this.channelTitle =channeltitle;
        this.liveBroadcastContent =live;
    }

    public String getTitle() {
        return title;
    }

    public String getchannid(){
        return  channelId;
    }
    public String getchantitle(){
        return channelTitle;
    }
    public String getdesc()
    {
        return description;
    }
    public String getliveb() {

        return liveBroadcastContent;
    }
    public String getpubat() {
        return publishedAt;
    }
    public String getthumb() {
        return thumbnails;
    }
    public void setTitle(String title1) {
        this.title = title1;
    }
    public void setchannid(String channelid){
        this.channelId= channelid;
    }

    public void setchantitle(String chantitle){
        this.channelTitle= chantitle;
    }
    public void setdesc(String des)
    {
        this.description= des;
    }
    public void setliveb(String setlive) {
        this.liveBroadcastContent= setlive;
    }
    public void setpubat(String pubtime) {
        this.publishedAt= pubtime;
    }
    public void setthumb(String thumb) {
        this.thumbnails= thumb;
    }


}
