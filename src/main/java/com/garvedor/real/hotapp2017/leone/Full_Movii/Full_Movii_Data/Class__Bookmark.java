/*
 * Holds one bookmarked movie as eleven private string fields, each read and written only through
 * its own getter and setter with no checks, so any field may be null. It implements Serializable,
 * and every field is a String, so an instance can be written out and restored whole.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming a field changes it, and copies serialized before the change can no longer be read back.
 */
public class Class__Bookmark implements Serializable {

    private String Title;
    private String ImageUrl;
    private String cast;
    private String desc;
    private String Released;
    private String Duration;
    private String languange;
    private String movie_genre;
    private String director;
    private String Id;
    private String VideoUrl;

    public String getCast() {
        return cast;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return Duration;
    }

    public String getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLanguange() {
        return languange;
    }

    public String getMovie_genre() {
        return movie_genre;
    }

    public String getReleased() {
        return Released;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * Duration = duration needs no this. because the capitalised field and the lowercase parameter
     * are different names; the same holds for the other capitalised fields.
     */
    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLanguange(String languange) {
        this.languange = languange;
    }

    public void setMovie_genre(String movie_genre) {
        this.movie_genre = movie_genre;
    }

    public void setReleased(String released) {
        Released = released;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}
