/*
 * Models one page of video entries plus a nextPageToken. Each entry pairs an id object with a
 * detail object, which in turn points to a thumbnail wrapper holding one image URL. All nested
 * types are inner classes, so building one directly needs an enclosing ChannelVideoIttem instance.
 * These nested types are separate from the same-named ones in other model classes and are not
 * interchangeable with them.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class ChannelVideoIttem {

    /**
     * An entry's id is an object rather than a string, carrying both a videoId and a playlistId;
     * either one is null if it was never set.
     */
    public  class VideoIdClass{

        private String videoId, playlistId;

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
    public class ItemData {
        private VideoIdClass id;
        private VideoDetail snippet;

        public VideoIdClass getid() {
            return id;
        }


        public  VideoDetail getsnippet() {
            return snippet;
        }

        public void setid( VideoIdClass id) {
            this.id = id;
        }

        public void setsnippet( VideoDetail snippet) {
            this.snippet = snippet;

        }
    }

    /**
     * Starts as an empty list, so getItem returns null only after setItem(null); setItem keeps the
     * caller's list object rather than a copy.
     */
    List<ChannelVideoIttem.ItemData> items = new ArrayList<ChannelVideoIttem.ItemData>();

    /**
     * Null until setnextPageToken is called; the getter returns whatever was stored, including
     * null.
     */
    private String nextPageToken;

    public List<ChannelVideoIttem.ItemData> getItem() {
        return items;
    }


    public void setItem(List<ChannelVideoIttem.ItemData> list) {
        this.items = list;

    }

    public String getnextPageToken() {
        return nextPageToken;
    }

    public void setnextPageToken( String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public class VideoDetail {

        private String channelId, title, channelTitle, description, publishedAt;
        private Thumbnailsclass thumbnails;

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

        public void setchannelId( String channelId) {
            this.channelId = channelId;
        }

        public void setchannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }
        public void setdescription( String description) {
            this.description = description;
        }

        public void setpublishedAt( String publishedAt) {
            this.publishedAt = publishedAt;

        }
        public void setthumbnails( Thumbnailsclass thumbnails) {
            this.thumbnails = thumbnails;
        }
        public void settitle(String title) {
            this.title = title;

        }

    }

    public class Thumbnailsclass
    {
        /**
         * To reach a URL from an entry, call getsnippet, getthumbnails, getdefualtimage and then
         * getthumbimage. Any of these steps can return null.
         */
        private DefultImageClass high;

        public  DefultImageClass getdefualtimage()
        {
            return high;
        }
        public void setdefualtimage( DefultImageClass high)
        {
            this.high = high;

        }
    }

    public class  DefultImageClass{
        private String url;
        public String getthumimage()
        {
            return url;
        }
        public void setthumimage( String url)
        {
            this.url = url;
        }
    }
}
