/*
 * Wraps a list of Videolistitem entries that starts empty; setItem replaces it with the caller's
 * list object itself, null included.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class DataFeedItem {
    List<Videolistitem> list = new ArrayList<Videolistitem>();

    public List<Videolistitem> getItem() {
        return list;
    }


    public void setItem(List<Videolistitem> list1) {
        this.list = list1;

    }
}
