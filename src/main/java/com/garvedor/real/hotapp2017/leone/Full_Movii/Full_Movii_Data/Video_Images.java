/*
 * Holds two image links, player and poster_thumb, for one video as plain strings with a getter and
 * setter each; both are null until set.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class Video_Images {
    private String player;

    private String poster_thumb;

    public String getPlayer() {
        return player;
    }

    public String getPoster_thumb() {
        return poster_thumb;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPoster_thumb(String poster_thumb) {
        this.poster_thumb = poster_thumb;
    }
}
