/*
 * Holds five counters as strings rather than numbers, so a caller must parse them and handle null,
 * an empty value or non-numeric text before doing arithmetic.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class StatisticClass {
    /**
     * FavouriteCount starts with a capital letter unlike the other fields, and its accessors are
     * getFavouriteCount and setFavouriteCount.
     */
    private String viewCount,likeCount,dislikeCount,FavouriteCount,commentCount;

   public String getFavouriteCount() {
        return FavouriteCount;
    }

    public  String getcommentCount() {
        return commentCount;
    }

    public  String getdislikeCount() {
        return dislikeCount;
    }

    public  String getlikeCount() {
        return likeCount;
    }

    public  String getviewCount() {
        return viewCount;
    }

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
