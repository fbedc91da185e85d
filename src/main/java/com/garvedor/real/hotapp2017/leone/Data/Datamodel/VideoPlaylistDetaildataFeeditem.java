/*
 * Nests a page of entries. The outer object keeps a list of ItemData, a token string and a
 * PageinfoClass; each ItemData links to a VideoDetail, and each VideoDetail holds text fields, a
 * ResourceClass with a video id, and a thumbnail chain ending in a URL string. A video id is read
 * as getItem().get(i).getsnippet().getresourceId().getvideoId(), and any step may return null if
 * it was not set. Every nested class is a non-static inner class, so instances are made from an
 * outer object, e.g. feed.new ResourceClass().
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class VideoPlaylistDetaildataFeeditem {

    /**
     * Starts empty and is shared by reference: setItem stores the given list and getItem returns
     * it without copying.
     */
    List<ItemData> items = new ArrayList<>();
    private String nextPageToken;
    /**
     * Null until setpageInfo is called, so page totals are unavailable before then.
     */
    private PageinfoClass pageInfo;

    public List<ItemData> getItem() {
        return items;
    }

    public String getnextPageToken(){
        return  nextPageToken;
    }

    public PageinfoClass getpageInfo()
    {
        return  pageInfo;
    }

    public void setItem(List<ItemData> items) {
        this.items = items;
    }

    public void setnextPageToken(String nextPageToken)
    {
        this.nextPageToken=nextPageToken;
    }

    public void setpageInfo(PageinfoClass pageInfo)
    {
        this.pageInfo=pageInfo;
    }

    /**
     * Unlike the other item holders in this package it has no id part; the video id sits inside
     * the snippet's resourceId.
     */
    public class ItemData {

        private  VideoDetail snippet;

        public VideoDetail getsnippet() {
            return snippet;
        }

        public  void setsnippet(VideoDetail videoDetail)
        {
            this.snippet= videoDetail;
        }
    }


    public class VideoDetail {
        private String publishedAt;
        private String title;
        private String description;
        private Thumbnailsclass thumbnails;
        private String channelTitle;
        private String channelId;
        private ResourceClass resourceId;
        public ResourceClass getresourceId()
        {
            return  resourceId;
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

        public void setresourceId(ResourceClass resourceId) {
            this.resourceId = resourceId;
        }

        public void setthumbnails(Thumbnailsclass thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void settitle(String title) {
            this.title = title;
        }
    }

    public class ResourceClass
    {
        private String videoId;

        public String getvideoId() {

            return videoId;
        }

        public void setvideoId(String videoId) {
            this.videoId = videoId;
        }
    }

    public class Thumbnailsclass {
        /**
         * The accessors named defualtimage read and write this field high.
         */
        private DefultImageClass high;

        public DefultImageClass getdefualtimage() {
            return high;
        }

        public void setdefualtimage(DefultImageClass defultImageClass) {
            this.high = defultImageClass;
        }
    }
    public class DefultImageClass {
        private String url;

        public String getthumimage() {
            return url;
        }

        public void setthumimage(String thumimage) {
            this.url = thumimage;
        }

    }
    /**
     * Both values are strings. The total field is spelled totalResult, and its accessors are
     * gettotalResult and settotalResult.
     */
    public class PageinfoClass {

        private String resultsPerPage;
        private String totalResult;

        public String getresultsPerPage() {
            return resultsPerPage;
        }

        public String gettotalResult() {
            return totalResult;
        }

        public void setresultsPerPage(String resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
        }

        public void settotalResult(String totalResult) {
            this.totalResult = totalResult;
        }
    }
}
