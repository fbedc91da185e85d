/*
 * Wraps a list of RelatedDAtalistitem entries that starts empty; getItem returns that same list,
 * and setItem replaces it with the caller's.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

import java.util.ArrayList;
import java.util.List;

public class DailyRelatedFeedItem {

    List<RelatedDAtalistitem> list = new ArrayList<>();

    public List<RelatedDAtalistitem> getItem() {
        return list;
    }

    public void setItem(List<RelatedDAtalistitem> itemsArrayList) {
        this.list = itemsArrayList;
    }

}
