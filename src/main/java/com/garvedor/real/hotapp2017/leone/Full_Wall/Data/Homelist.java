/*
 * Holds one home-list entry for a category: its id (the feed URL in SecondActivity), its display
 * name and its backdrop image URL, through plain getters and setters.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Data;

public class Homelist {

    private String Cat_id;
    private String Cat_Name;
    private String Back_url;

    public String getCat_id() {
        return Cat_id;
    }

    public String getCat_Name() {
        return Cat_Name;
    }

    public String getBack_url() {
        return Back_url;
    }

    public void setCat_id(String catid) {
        this.Cat_id = catid;
    }

    public void setCat_Name(String catName) {
        this.Cat_Name = catName;
    }

    public void setBack_url(String backUrl) {
        this.Back_url = backUrl;
    }
}
