/*
 * Models a paged search response. The outer object carries the list of result items, the next and
 * previous page tokens, a total count and a PageInfoClass, and each ItemData links a Videoiddata
 * holding the video id to a VideoDetail holding the snippet text. A thumbnail URL is reached
 * through VideoDetail.getthumbnails, then Thumbnailsclass.getdefualtimage, then
 * DefultImageClass.getthumimage, and any link on that path may be null. The nested classes are
 * inner, non-static classes, so creating one outside the outer class needs an existing
 * SearcVideoTrading instance.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

import java.util.ArrayList;
import java.util.List;

public class SearcVideoTrading {

    /**
     * Starts as an empty list, so getItem returns null only if setItem was given null; setItem
     * stores the caller's list itself, so later changes to that list show here.
     */
    List<ItemData> items = new ArrayList<>();
    /**
     * The page tokens are plain strings with no checking; each stays null until set.
     */
    private String nextPageToken;
    private String prevPageToken;
    /**
     * This count is separate from PageInfoClass's own totalResults; setting one does not change
     * the other.
     */
    private String totalResults;
    private PageInfoClass pageInfo;

    public List<ItemData> getItem() {
        return items;
    }

    public void setItem(List<ItemData> itemsArrayList) {
        this.items = itemsArrayList;
    }

    public String getnextPageToken() {
        return nextPageToken;
    }


    public PageInfoClass getpageinfo() {
        return pageInfo;
    }


    public String getprevPageToken() {
        return prevPageToken;
    }


    public String gettotalResults() {
        return totalResults;
    }


    public void setnextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }


    public void setpageinfo(PageInfoClass pageInfo) {
        this.pageInfo = pageInfo;
    }


    public void setprevPageToken(String prevPageToken) {
        this.prevPageToken = prevPageToken;
    }

    public void settotalResults(String totalResults) {
        this.totalResults = totalResults;
    }


    /**
     * Package-private, so code outside this package cannot name the type, even though getpageinfo
     * and setpageinfo are public.
     */
    class PageInfoClass {


        private String resultsPerPage;
        private String totalResults;

        /**
         * The getter is spelled getotalResults with one t; it returns the page info's
         * totalResults, not the outer object's.
         */
        public String getotalResults() {
            return totalResults;
        }


        public String getresultsPerPage() {
            return resultsPerPage;
        }


        public void setresultsPerPage(String resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
        }


        public void settotalResults(String totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Shows only totalResults, for example "[value=25]"; an unset count prints as
         * "[value=null]".
         */
        @Override
        public String toString() {
            return "[value=" + totalResults + "]";
        }
    }

    public class ItemData {
        private Videoiddata id;
        private VideoDetail snippet;


        public Videoiddata getid() {
            return id;
        }


        public VideoDetail getsnippet() {
            return snippet;
        }


        public void setid(Videoiddata id) {
            this.id = id;
        }


        public void setsnippet(VideoDetail snippet) {
            this.snippet = snippet;
        }


    }

    public class Videoiddata {

        private String videoId;

        public String getvideoId() {
            return videoId;
        }


        public void setvideoId(String videoId) {
            this.videoId = videoId;
        }


    }


    public class VideoDetail {
        private String title;
        private String channelId;
        private String description;
        private String channelTitle;
        private String publishedAt;
        private Thumbnailsclass thumbnails;
        private String categoryId;
        private String liveBroadcastContent;

        public String getcategoryId() {
            return categoryId;
        }

        public String getchannelId() {
            return channelId;
        }


        public String getchannelTitle() {
            return channelTitle;
        }


        public String getdescription() {
            return description;
        }

        public String getliveBroadcastContent() {
            return liveBroadcastContent;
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


        public void setcategoryId(String categoryId) {
            this.categoryId = categoryId;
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


        public void setliveBroadcastContent(String liveBroadcastContent) {
            this.liveBroadcastContent = liveBroadcastContent;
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
         * The field is named high but is exposed through getdefualtimage and setdefualtimage, so
         * those accessors read and write this field.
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


        /**
         * getthumimage and setthumimage read and write url; the URL is neither checked nor
         * resolved here.
         */
        public String getthumimage() {
            return url;
        }


        public void setthumimage(String url) {
            this.url = url;
        }

    }
}
