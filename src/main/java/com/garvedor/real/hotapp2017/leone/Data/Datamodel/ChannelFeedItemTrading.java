/*
 * Models a list of channel entries, each with an id, a detail object and a statistics object, and
 * defines its own nested detail, thumbnail, image and statistics types. The nested types are inner
 * (non-static) classes, so code that builds one directly needs an enclosing ChannelFeedItemTrading
 * instance, for example outer.new ItemData(). They share names with types elsewhere in the package
 * tree but are distinct types. This StatisticClass carries subscriberCount and videoCount instead
 * of like counts, and values cannot be passed between the two.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class ChannelFeedItemTrading {

    /**
     * Starts as an empty list, so getItem returns an empty list rather than null until setItem is
     * called; setItem(null) makes later getItem calls return null.
     */
    List<ItemData> items = new ArrayList<ItemData>();

    public List<ItemData> getItem() {
        return items;
    }


    /**
     * Stores the given list object itself, so later changes made through the caller's reference
     * show up in getItem.
     */
    public void setItem(List<ItemData> list) {
        this.items = list;

    }

    public class ItemData {



        private String id;
        private Channeldetail snippet;
        private StatisticClass statistics;


        public String getid() {
            return id;
        }

        public Channeldetail getsnippet() {
            return snippet;
        }


        public StatisticClass getstatistics() {
            return statistics;
        }

        public void setid( String id) {
            this.id = id;
        }
        public void setsnippet( Channeldetail snippet) {
            this.snippet = snippet;

        }
        public void setstatistics( StatisticClass statistics) {
            this.statistics = statistics;
        }

    }

    public class Channeldetail {

        /**
         * The channel identifier lives in the field id, which getchannelId and setchannelId read
         * and write; there is no accessor named getid here.
         */
        private String title, description, publishedAt, id;
        private Thumbnailsclass thumbnails;

        public String getchannelId() {
            return id;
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
            this.id = channelId;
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
    public  class StatisticClass {
        /**
         * All four counts are strings, so parsing and null handling fall to the caller.
         */
        private String viewCount,subscriberCount,videoCount,commentCount;



        public  String getcommentCount() {
            return commentCount;
        }

        public  String getsubscriberCount() {
            return subscriberCount;
        }


        public  String getvideoCount() {
            return videoCount;
        }

        public  String getviewCount() {
            return viewCount;
        }



        public void setcommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setsubscriberCount(String subscriberCount) {
            this.subscriberCount = subscriberCount;
        }

       public void setvideoCount(String videoCount) {
            this.videoCount = videoCount;
        }

        public void setviewCount(String viewCount) {
            this.viewCount = viewCount;
        }
    }


}
