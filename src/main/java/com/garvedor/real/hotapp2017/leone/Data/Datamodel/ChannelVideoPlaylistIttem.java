/*
 * Models one page of playlist entries plus a nextPageToken. Each entry holds a string id and a
 * detail object whose thumbnail wrapper holds one image URL. Its shape matches ChannelVideoIttem,
 * except that the entry id here is a plain string rather than an object with videoId and
 * playlistId. The nested types are inner classes and need an enclosing ChannelVideoPlaylistIttem
 * instance to be constructed directly.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class ChannelVideoPlaylistIttem {

    public class ItemData {

        /**
         * A plain string, not an id object; code moving between this model and ChannelVideoIttem
         * must account for that difference.
         */
        private String id;

        private VideoDetail snippet;

        public String getid() {
            return id;
        }


        public VideoDetail getsnippet() {
            return snippet;
        }

        public void setid(String id) {
            this.id = id;
        }

        public void setsnippet(VideoDetail snippet) {
            this.snippet = snippet;

        }
    }

    /**
     * Starts empty, so getItem returns an empty list rather than null until setItem replaces it;
     * setItem stores the caller's list object itself.
     */
    List<ChannelVideoPlaylistIttem.ItemData> items = new ArrayList<ChannelVideoPlaylistIttem.ItemData>();

    /**
     * Null until set; the getter returns exactly what was stored.
     */
    private String nextPageToken;

    public List<ChannelVideoPlaylistIttem.ItemData> getItem() {
        return items;
    }


    public void setItem(List<ChannelVideoPlaylistIttem.ItemData> list) {
        this.items = list;

    }

    public String getnextPageToken() {
        return nextPageToken;
    }

    public void setnextPageToken(String nextPageToken) {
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
        /**
         * To reach a URL, call getsnippet, getthumbnails, getdefualtimage and then getthumimage.
         * Any of these steps can return null if that part was never set.
         */
        private DefultImageClass high;

        public DefultImageClass getdefualtimage() {
            return high;
        }

        public void setdefualtimage(DefultImageClass high) {
            this.high = high;

        }
    }

    public class DefultImageClass {
        private String url;

        public String getthumimage() {
            return url;
        }

        public void setthumimage(String url) {
            this.url = url;
        }
    }
}
