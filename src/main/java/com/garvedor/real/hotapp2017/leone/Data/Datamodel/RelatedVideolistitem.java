/*
 * Nests a page of entries. The outer object keeps a token string and a list of ItemData; each
 * ItemData links to a VideoIdClass, with a video id and a playlist id, and to a VideoDetail with
 * text fields and a thumbnail chain ending in a URL string. Values are only stored and returned,
 * with null for anything not set and an empty list before setItem. All nested classes are
 * non-static inner classes, so each must be made from an outer instance, e.g. page.new
 * VideoIdClass().
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class RelatedVideolistitem {


    private String nextPageToken;

    /**
     * Replaced by reference in setItem and returned by reference from getItem, so callers share
     * this very list with the object.
     */
    List<ItemData> items = new ArrayList<>();

    public List<ItemData> getItem() {
        return items;
    }

    public String getnextPageToken(){
        return  nextPageToken;
    }


    public void setItem(List<ItemData> items) {
        this.items = items;
    }

    public void setnextPageToken(String nextPageToken)
    {
        this.nextPageToken=nextPageToken;
    }


    public class ItemData {

        private  VideoDetail snippet;
        private VideoIdClass id;

        public VideoIdClass getid() {
            return id;
        }

        public VideoDetail getsnippet() {
            return snippet;
        }

        public  void setid(VideoIdClass videoIdClass){this.id=videoIdClass;}
        public  void setsnippet(VideoDetail videoDetail)
        {
            this.snippet= videoDetail;
        }



    }
    /**
     * Holds both ids side by side. Setting one leaves the other as it was, so either may be null
     * when only one was set.
     */
    public class VideoIdClass
    {
        private String videoId;
        private String playlistId;

        public String getplaylistId() {
            return playlistId;
        }

        public String getvideoId() {
            return videoId;
        }

        public void setplaylistId(String playlistId) {
            this.playlistId = playlistId;
        }

        public void setvideoId(String videoId) {
            this.videoId = videoId;
        }
    }
    /**
     * Has the same fields as PlaylistIttemmain.VideoDetail but is a separate inner type, so
     * instances of the two are not interchangeable.
     */
    public class VideoDetail {
        private String publishedAt;
        private String title;
        private String description;
        private Thumbnailsclass thumbnails;
        private String channelTitle;
        private String channelId;

        public String getchannelId() {
            return channelId;
        }

        public String getchannelTitle() {
            return channelTitle;
        }

        public String getdescription() {
            return description;
        }

        public String getpublishedAt() {
            return publishedAt;
        }

        public Thumbnailsclass getthumbnails() {
            return thumbnails;
        }

        public String gettitle() {
            return title;
        }

        public void setchannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setchannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }

        public void setdescription(String description) {
            this.description = description;
        }

        public void setpublishedAt(String publishedAt) {
            this.publishedAt = publishedAt;
        }

        public void setthumbnails(Thumbnailsclass thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void settitle(String title) {
            this.title = title;
        }
    }

    public class Thumbnailsclass {
        private DefultImageClass high;

        public DefultImageClass getdefualtimage() {
            return high;
        }

        public void setdefualtimage(DefultImageClass defultImageClass) {
            this.high = defultImageClass;
        }
    }
    /**
     * A thumbnail URL is reached as
     * getItem().get(i).getsnippet().getthumbnails().getdefualtimage().getthumimage(), and any step
     * may return null.
     */
    public class DefultImageClass {
        private String url;

        public String getthumimage() {
            return url;
        }

        public void setthumimage(String thumimage) {
            this.url = thumimage;
        }

    }
}
