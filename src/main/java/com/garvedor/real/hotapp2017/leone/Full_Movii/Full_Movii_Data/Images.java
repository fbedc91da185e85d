/*
 * Holds the image links for one item as sixteen string fields, read and written through getter and
 * setter pairs with no checks. Several names carry a numeric suffix such as 480x192 or 230x332
 * that tells variants of the same picture apart; nothing here checks or uses those numbers. Every
 * field is package-private, so classes in this package can also read them directly.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class Images {
    /**
     * Base variant with no suffix; the suffixed fields below are separate values, not derived from
     * it, so setting poster leaves them unchanged.
     */
    String poster;
    String poster_480x192;
    String poster_300x120;
    String dvdcover_460x664;
    String dvdcover_230x332;
    String posterXLW;

    /**
     * posterXL and posterXLW are distinct fields; a caller wanting one must read that exact
     * getter, as there is no fallback to another variant here.
     */
    String posterXL;
    String poster_thumb;
    String thumb_160x90;
    String thumb_120x67;
    String thumb_85x48;
    /**
     * player, player_m, player_s and player_491x230 are four independent strings; nothing ties
     * them together or fills one from another.
     */
    String player;
    String player_m;
    String player_s;
    String player_491x230;
    String thumb_230x129;

    /**
     * Getters return the stored value as is, so a field never set reads as null and a caller
     * picking a size must handle that.
     */
    public String getDvdcover_230x332() {
        return dvdcover_230x332;
    }

    public String getDvdcover_460x664() {
        return dvdcover_460x664;
    }

    public String getPlayer() {
        return player;
    }

    public String getPlayer_491x230() {
        return player_491x230;
    }

    public String getPlayer_m() {
        return player_m;
    }

    public String getPlayer_s() {
        return player_s;
    }

    public String getPoster() {
        return poster;
    }

    public String getPosterXL() {
        return posterXL;
    }

    public String getPosterXLW() {
        return posterXLW;
    }

    public String getPoster_300x120() {
        return poster_300x120;
    }

    public String getPoster_480x192() {
        return poster_480x192;
    }

    public String getPoster_thumb() {
        return poster_thumb;
    }

    public String getThumb_120x67() {
        return thumb_120x67;
    }

    public String getThumb_160x90() {
        return thumb_160x90;
    }

    public String getThumb_230x129() {
        return thumb_230x129;
    }

    public String getThumb_85x48() {
        return thumb_85x48;
    }

    public void setDvdcover_230x332(String dvdcover_230x332) {
        this.dvdcover_230x332 = dvdcover_230x332;
    }

    public void setDvdcover_460x664(String dvdcover_460x664) {
        this.dvdcover_460x664 = dvdcover_460x664;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlayer_491x230(String player_491x230) {
        this.player_491x230 = player_491x230;
    }

    public void setPlayer_m(String player_m) {
        this.player_m = player_m;
    }

    public void setPlayer_s(String player_s) {
        this.player_s = player_s;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPosterXL(String posterXL) {
        this.posterXL = posterXL;
    }

    public void setPosterXLW(String posterXLW) {
        this.posterXLW = posterXLW;
    }

    public void setPoster_300x120(String poster_300x120) {
        this.poster_300x120 = poster_300x120;
    }

    public void setPoster_480x192(String poster_480x192) {
        this.poster_480x192 = poster_480x192;
    }

    public void setPoster_thumb(String poster_thumb) {
        this.poster_thumb = poster_thumb;
    }

    public void setThumb_120x67(String thumb_120x67) {
        this.thumb_120x67 = thumb_120x67;
    }

    public void setThumb_160x90(String thumb_160x90) {
        this.thumb_160x90 = thumb_160x90;
    }

    public void setThumb_230x129(String thumb_230x129) {
        this.thumb_230x129 = thumb_230x129;
    }

    public void setThumb_85x48(String thumb_85x48) {
        this.thumb_85x48 = thumb_85x48;
    }
}
