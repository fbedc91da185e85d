/*
 * Pairs an image id with its image URL as two strings, each set and read through plain accessors
 * and null until set.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class FavListImage {

    private String imageId;
    private String image_url;


    public String getImageId() {
        return imageId;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


}
