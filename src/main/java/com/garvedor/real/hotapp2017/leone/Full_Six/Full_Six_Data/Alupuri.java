/*
 * Plain data holder for one list item, with a public getter and setter per field and no logic or
 * validation. Every field is a String and stays null until it is set.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data;

public class Alupuri {
    private String embed;

    private String id;

    /**
     * Row thumbnail URL, loaded by CheeseAdapter with Glide; imgthumb320x240 is the value passed
     * on to the detail screen instead.
     */
    private String imgthumb;

    private String imgthumb320x240;

    private String keywords;

    /**
     * The duration is held as two separate strings, one for minutes and one for seconds, with no
     * parsing or range check here.
     */
    private String lenghtmin;

    private String lenghtsec;

    private String loc;

    private String sid;

    private String title;

    /**
     * Kept as text, so any counting or sorting needs parsing by the caller.
     */
    private String views;

    public String getEmbed ()
    {
        return embed;
    }

    public void setEmbed (String embed)
    {
        this.embed = embed;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getImgthumb ()
    {
        return imgthumb;
    }

    public void setImgthumb (String imgthumb)
    {
        this.imgthumb = imgthumb;
    }

    public String getImgthumb320x240 ()
    {
        return imgthumb320x240;
    }

    public void setImgthumb320x240 (String imgthumb320x240)
    {
        this.imgthumb320x240 = imgthumb320x240;
    }

    public String getKeywords ()
    {
        return keywords;
    }

    public void setKeywords (String keywords)
    {
        this.keywords = keywords;
    }

    public String getLenghtmin ()
    {
        return lenghtmin;
    }

    public void setLenghtmin (String lenghtmin)
    {
        this.lenghtmin = lenghtmin;
    }

    public String getLenghtsec ()
    {
        return lenghtsec;
    }

    public void setLenghtsec (String lenghtsec)
    {
        this.lenghtsec = lenghtsec;
    }

    public String getLoc ()
    {
        return loc;
    }

    public void setLoc (String loc)
    {
        this.loc = loc;
    }

    public String getSid ()
    {
        return sid;
    }

    public void setSid (String sid)
    {
        this.sid = sid;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public String getViews ()
    {
        return views;
    }

    public void setViews (String views)
    {
        this.views = views;
    }

}
