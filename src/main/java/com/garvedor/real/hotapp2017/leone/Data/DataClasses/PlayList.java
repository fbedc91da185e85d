/*
 * Holds a named playlist, its list of PlayListData entries and a thumbnail URL.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

import java.util.ArrayList;
import java.util.List;

public class PlayList {
    String pname;
    List<PlayListData> pdata;
    String thumburl;

    /**
     * With this constructor pdata starts null, so getPdata returns null until addItem or setPdata
     * is called.
     */
    public PlayList() {
    }

    public PlayList(String pname, List<PlayListData> pdata) {
        this.pname = pname;
        this.pdata = pdata;
    }


    /**
     * Creates the list on first use, so addItem works on a playlist built without data; duplicate
     * entries are kept.
     */
    public void addItem(PlayListData item) {
        if (null == pdata) {
            pdata = new ArrayList<>();
        }
        this.pdata.add(item);
    }

    public List<PlayListData> getPdata() {
        return pdata;
    }

    public String getPname() {
        return pname;
    }


    public String getThumburl() {
        return thumburl;
    }


    public void setPdata(List<PlayListData> pdata) {
        this.pdata = pdata;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
