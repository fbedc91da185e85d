package com.garvedor.real.hotapp2017.leone.Full_Wall.Data;

/**
 * One category of the categories feed: its title, its thumbnail link and the link of its image
 * feed.
 */
public class ItemsData {

    public String title, image, url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
