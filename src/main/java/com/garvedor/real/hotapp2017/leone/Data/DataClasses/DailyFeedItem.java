/*
 * Wraps a list of DailyItems that starts empty; getItem hands back the stored list itself, and
 * setItem swaps in the caller's list.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

import java.util.ArrayList;
import java.util.List;

public class DailyFeedItem {

    List<DailyItems> list = new ArrayList<>();

    public List<DailyItems> getItem() {
        return list;
    }

    public void setItem(List<DailyItems> itemsArrayList) {
        this.list = itemsArrayList;
    }

}
