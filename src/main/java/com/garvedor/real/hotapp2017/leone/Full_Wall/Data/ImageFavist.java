/*
 * Holds one image's thumbnail, title, large-image URL and resolution; the fields are public and
 * the getters and setters read and write them without any checks.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Data;

public class ImageFavist {

    public String image, titledata, bigimage, resolution;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitledata(String titledata) {
        this.titledata = titledata;
    }

    public void setBigimage(String bigimageurl) {
        this.bigimage = bigimageurl;
    }

    public String getImage() {
        return image;
    }


    public String getTitledata() {
        return titledata;
    }


    public String getBigimage() {
        return bigimage;
    }

    public String getResolution() {
        return resolution;
    }



    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
