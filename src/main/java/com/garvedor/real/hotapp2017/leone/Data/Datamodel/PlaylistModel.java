/*
 * Mutable holder of four strings (Title, Userid, v_total, image). The fields are public, so direct
 * field access and the getters and setters read and write the same values, all null until set.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class PlaylistModel {

    public  String Title;
    public  String Userid;
    public  String v_total;
    public  String image;

    public String getImage()
    {
        return image;
    }
    public String getTitle()
    {
        return Title;
    }
    public String getUserid()
    {
        return Userid;
    }
    public String getV_total()
    {
        return  v_total;
    }

    public void setImage(String image)
    {
        this.image=image;
    }
    public void setTitle(String Title)
    {
        this.Title=Title;
    }
    public void setUserid(String Userid)
    {
        this.Userid= Userid;
    }
    public void setV_total(String v_total)
    {
        this.v_total= v_total;
    }
}
