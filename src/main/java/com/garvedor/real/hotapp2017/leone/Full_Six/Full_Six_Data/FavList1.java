/*
 * Plain data holder for one saved favourite, with one getter and setter per field and no logic.
 * All fields are Strings and stay null until set.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data;

public class FavList1 {

    /**
     * Shown as the row title in the favourites list and sent to the detail screen as cheese_name.
     */
    private String FavVideotitle;

    /**
     * Sent to the detail screen as cheese_img, while the row itself loads Fav_Thumb_url.
     */
    private String Fav_Img;

    private String Fav_Thumb_url;

    private String Fav_Views;

    private String Fav_sid;

    private String Fav_video_duration;

    private String id;

    public String getFavVideotitle ()
    {
        return FavVideotitle;
    }

    public void setFavVideotitle (String FavVideotitle)
    {
        this.FavVideotitle = FavVideotitle;
    }

    public String getFav_Img ()
    {
        return Fav_Img;
    }

    public void setFav_Img (String Fav_Img)
    {
        this.Fav_Img = Fav_Img;
    }

    public String getFav_Thumb_url ()
    {
        return Fav_Thumb_url;
    }

    public void setFav_Thumb_url (String Fav_Thumb_url)
    {
        this.Fav_Thumb_url = Fav_Thumb_url;
    }

    public String getFav_Views ()
    {
        return Fav_Views;
    }

    public void setFav_Views (String Fav_Views)
    {
        this.Fav_Views = Fav_Views;
    }

    public String getFav_sid ()
    {
        return Fav_sid;
    }

    public void setFav_sid (String Fav_sid)
    {
        this.Fav_sid = Fav_sid;
    }

    public String getFav_video_duration ()
    {
        return Fav_video_duration;
    }

    public void setFav_video_duration (String Fav_video_duration)
    {
        this.Fav_video_duration = Fav_video_duration;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }


}
