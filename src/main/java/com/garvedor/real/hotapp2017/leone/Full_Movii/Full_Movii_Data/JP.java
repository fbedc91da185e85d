/*
 * Holds one movie entry as four strings and a list of image strings, each behind a getter and
 * setter with no checks. It implements Serializable, so the whole entry, image list included, can
 * be written out and restored.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

import java.io.Serializable;
import java.util.ArrayList;

public class JP implements Serializable {
    private String category;
    private String movie_name;
    private String details;
    private String down_link;
    private ArrayList<String> image;
    public String getCategory ()
    {
        return category;
    }

    public String getDetails ()
    {
        return details;
    }

    public String getDown_link ()
    {
        return down_link;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this entry; it is null
     * until setImage is called.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public String getMovie_name ()
    {
        return movie_name;
    }

    public void setCategory (String category)
    {
        this.category = category;
    }

    public void setDetails (String details)
    {
        this.details = details;
    }

    public void setDown_link (String down_link)
    {
        this.down_link = down_link;
    }



    public void setImage(ArrayList<String> image) {
        this.image = image;
    }



    public void setMovie_name (String movie_name)
    {
        this.movie_name = movie_name;
    }


}
