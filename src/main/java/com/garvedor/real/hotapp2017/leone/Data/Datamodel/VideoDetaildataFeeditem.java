/*
 * Wraps a list of Items, a type from the DataClasses package, behind getItem and setItem. It also
 * declares two package-private inner holders of strings, one for content details and one for
 * counts. The list field is public, so it can be read or replaced directly as well as through the
 * accessors, and all values are stored and returned unchanged.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import com.garvedor.real.hotapp2017.leone.Data.DataClasses.Items;

import java.util.ArrayList;
import java.util.List;

public class VideoDetaildataFeeditem {

    /**
     * Starts empty. setItem stores the caller's list itself, so later changes to that list are
     * visible through getItem.
     */
    public  List<Items> items = new ArrayList<>();

    public List<Items> getItem() {
        return items;
    }


    public void setItem(List<Items> items) {
        this.items = items;
    }



    /**
     * Non-static and package-private, so it can only be created from a VideoDetaildataFeeditem
     * instance inside this package, e.g. feed.new ContentDetailclass().
     */
    class ContentDetailclass {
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
     * Counts are strings, so numeric use needs parsing. For example, Long.parseLong("3400") gives
     * 3400, while a null or non-numeric value throws NumberFormatException.
     */
    class StatisticClass {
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
         * No this. is needed because the parameter's case differs from the field FavouriteCount.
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
}
