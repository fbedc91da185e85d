/*
 * Holds a nested, mutable tree of string values. The outer object has two page tokens, a total, a
 * page-info holder and a list of item holders; each item points to content-detail, statistic and
 * detail holders, and the detail holder reaches a single image URL through two more levels.
 * Nothing is computed or checked, so each getter returns what the matching setter last stored, or
 * null (or the initial empty list) if it was never set. Every nested class is a non-static inner
 * class, so each instance is tied to an outer FeedItemTrading and must be created through one,
 * e.g. feed.new ItemData().
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class FeedItemTrading {

    /**
     * Both page tokens are stored and returned exactly as given; nothing here reads or interprets
     * their contents.
     */
    private String nextPageToken;

    private String prevPageToken;

    /**
     * Kept apart from the totalResults inside PageInfoClass; setting one leaves the other
     * unchanged.
     */
    private String  totalResults;

    /**
     * Starts as an empty list and is reassigned only by setItem, so getItem returns null only
     * after setItem(null). It is package-private, so classes in this package can also reach it
     * directly.
     */
    List<ItemData> items = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * object's items.
     */
    public List<ItemData> getItem() {
        return items;
    }
    public String getnextPageToken()
    {
        return  nextPageToken;
    }
    /**
     * Returns null until setpageinfo is called.
     */
    public PageInfoClass getpageinfo()
    {
        return  pageInfo;
    }
    private PageInfoClass pageInfo;

    /**
     * Package-private, so code outside this package cannot name this type, even though getpageinfo
     * and setpageinfo are public.
     */
    class PageInfoClass
    {
        private String totalResults;
        private String resultsPerPage;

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
         * Shows only totalResults, e.g. a value of "25" prints as [value=25]; resultsPerPage is
         * left out.
         */
        @Override
        public String toString() {
            return "[value="  + totalResults + "]";
        }

    }

    public  String getprevPageToken()
    {
        return   prevPageToken;
    }

    public  String gettotalResults()
    {
        return  totalResults;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getItem.
     */
    public void setItem(List<ItemData> items) {
        this.items = items;
    }

    public void setnextPageToken(String next)
    {
        this.nextPageToken =next;
    }

    public void setpageinfo(PageInfoClass pagei)
    {
    this.pageInfo=pagei;
    }

    public void setprevPageToken(String prev)
    {
       this.prevPageToken=prev;
    }

    public void settotalResults(String total)
    {
        this.totalResults=total;
    }


    /**
     * One entry of the items list; its four parts are set independently and any of them may be
     * null.
     */
    public class ItemData {
        private ContentDetailclass contentDetails;
        private  StatisticClass statistics;
        private  VideoDetail snippet;
        private String id;

        /**
         * Reads and writes the field contentDetails, despite the shorter accessor name.
         */
        public ContentDetailclass getContent() {
            return contentDetails;
        }

        public String getid() {
            return id;
        }

        public VideoDetail getsnippet() {
            return snippet;
        }

        public void setContent(ContentDetailclass content) {
            this.contentDetails = content;
        }

        public  void setid(String id)
        {
            this.id=id;
        }
        public  void setsnippet(VideoDetail videoDetail)
        {
            this.snippet= videoDetail;
        }
        public StatisticClass getstatistics(){ return statistics;
        }
        public void setstatistics(StatisticClass statistics) {
            this.statistics = statistics;
        }
    }


    public class ContentDetailclass {
        private String duration;
        private String dimension;
        private String definition;
        private String caption;
        private String licensedContent;

        public String getcaption() {
            return caption;
        }

        public String getdefinition() {
            return definition;
        }

        public String getdimension() {
            return dimension;
        }

        public String getduration() {
            return duration;
        }
        public String getlicensedContent()
        {
            return  licensedContent;
        }

        public void setcaption(String caption) {
            this.caption = caption;
        }

        public void setdefinition(String definition) {
            this.definition = definition;
        }

        public void setdimension(String dimension) {
            this.dimension = dimension;
        }

        public void setduration(String duration) {
            this.duration = duration;
        }
        public  void setlicensedContent(String licensedContent)
        {
            this.licensedContent=licensedContent;
        }
    }

    /**
     * All counts are kept as unparsed strings, so callers must convert them. For example,
     * Integer.parseInt on "1200" gives 1200, while a null or non-numeric value makes it throw
     * NumberFormatException.
     */
    public class StatisticClass {
        private String commentCount;
        private String FavouriteCount;
        private String dislikeCount;
        private String likeCount;
        private String viewCount;

        public String getFavouriteCount() {
            return FavouriteCount;
        }

        public String getcommentCount() {
            return commentCount;
        }

        public String getdislikeCount() {
            return dislikeCount;
        }

        public String getlikeCount() {
            return likeCount;
        }

        public String getviewCount() {
            return viewCount;
        }

        /**
         * No this. is needed here because the parameter differs in case from the field
         * FavouriteCount.
         */
        public void setFavouriteCount(String favouriteCount) {
            FavouriteCount = favouriteCount;
        }

        public void setcommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setdislikeCount(String dislikeCount) {
            this.dislikeCount = dislikeCount;
        }

        public void setlikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setviewCount(String viewCount) {
            this.viewCount = viewCount;
        }
    }

    /**
     * A thumbnail URL is read as
     * getItem().get(i).getsnippet().getthumbnails().getdefualtimage().getthumimage(), and any step
     * may return null.
     */
    public class VideoDetail {
        private String publishedAt;
        private String title;
        private String description;
        private Thumbnailsclass thumbnails;
        private String channelTitle;
        private String categoryId;
        private String liveBroadcastContent;
        private String channelId;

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

    /**
     * Its accessors read and write the field high, whatever object was last passed to
     * setdefualtimage.
     */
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
     * The accessors getthumimage and setthumimage map to the field url.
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
