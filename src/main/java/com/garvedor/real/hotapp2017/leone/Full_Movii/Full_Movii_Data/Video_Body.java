/*
 * Carries the full details of one video: text metadata, a Video_Images object and a StreamInfo
 * object with its stream links. VideoInfo holds one of these, so a caller reaches streams through
 * getBody, then getStreamInfo, then getStreams or getStreamlabel, checking each step for null.
 * Every field has a plain getter and setter.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class Video_Body {
    private String release_date;

    private String cast;

    private String director;

    private String movie_title;

    private String release_year;

    private String description_short;

    private String object_title;

    private String language_text;

    private String description;

    /**
     * duration is a string, so any arithmetic on it needs parsing by the caller.
     */
    private String duration;

    public String getCast() {
        return cast;
    }

    /**
     * Getters that read fields declared further down compile because Java lets methods use
     * instance fields declared anywhere in the class body.
     */
    public String getClip_parental_guidance() {
        return clip_parental_guidance;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_short() {
        return description_short;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getLanguage_text() {
        return language_text;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getObject_title() {
        return object_title;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getRelated_video() {
        return related_video;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getRelease_year() {
        return release_year;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * These six fields are ordinary instance fields like those at the top; since none has an
     * initialiser, their place after the getters changes nothing.
     */
    private String clip_parental_guidance;

    private String related_video;

    private String genre;

    /**
     * Video_Images holds only player and poster_thumb, a smaller set than the Images used by
     * Items.
     */
    private Video_Images images;

    private String objectid;

    /**
     * Null until setStreamInfo is called; getStreamInfo returns this reference unchanged, so code
     * chaining into getStreams must check it first.
     */
    private StreamInfo streamInfo;

    public Video_Images getImages() {
        return images;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setClip_parental_guidance(String clip_parental_guidance) {
        this.clip_parental_guidance = clip_parental_guidance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setImages(Video_Images images) {
        this.images = images;
    }

    public void setLanguage_text(String language_text) {
        this.language_text = language_text;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setRelated_video(String related_video) {
        this.related_video = related_video;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }
}
