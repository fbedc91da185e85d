/*
 * Holds one image entry of a category feed, used as the rows of the image grids; fields are public
 * and the getters and setters pass values through unchecked.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Data;

public class ImageItemsData {

    public String image, bigimage, resolution, titledata;

    public String getBigimage() {
        return bigimage;
    }

    public String getImage() {
        return image;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTitledata() {
        return titledata;
    }

    public void setBigimage(String bigimage) {
        this.bigimage = bigimage;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTitledata(String titledata) {
        this.titledata = titledata;
    }
}
