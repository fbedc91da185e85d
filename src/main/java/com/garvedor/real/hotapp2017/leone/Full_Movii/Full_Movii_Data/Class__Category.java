/*
 * Pairs a name and a URL string with an int image id; the id reads 0 and the strings read null
 * until their setters are called.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class Class__Category {
    int imageid;
    String url;
    String Name;


    public int getImageid() {
        return imageid;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return url;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
