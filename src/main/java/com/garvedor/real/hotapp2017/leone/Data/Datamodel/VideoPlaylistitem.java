/*
 * Mutable holder of four strings (an id, a name, a count and a thumbnail URL) with plain getters
 * and setters. Every field is null until set, and the count is kept as text, so it must be parsed
 * before any arithmetic.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class VideoPlaylistitem {

    private String id;
    private String name;
    private String videos_total;
    private String thumbnail_360_url;

    public String getid() {
        return id;
    }

    public String getname() {
        return name;
    }

    public String getthumbnail_360_url() {
        return thumbnail_360_url;
    }

    public String getvideos_total() {
        return videos_total;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setname(String name) {
        this.name = name;
    }

    public void setthumbnail_360_url(String thumbnail_360_url) {
        this.thumbnail_360_url = thumbnail_360_url;
    }

    public void setvideos_total(String videos_total) {
        this.videos_total = videos_total;
    }
}
