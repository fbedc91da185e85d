/*
 * Holds one page of results: three count values kept as strings and the list of Items on that
 * page. Each has a getter and setter pair.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

import java.util.ArrayList;
import java.util.List;

public class Body {
    String numfound;
    String numrequested;
    String numreturned;
    /**
     * Starts as an empty list, so getItem returns a non-null list unless setItem is passed null;
     * getItem hands back this same list, not a copy.
     */
    List<Items> items = new ArrayList<>();


    public List<Items> getItem() {
        return items;
    }

    public String getNumfound() {
        return numfound;
    }

    public String getNumrequested() {
        return numrequested;
    }

    public String getNumreturned() {
        return numreturned;
    }

    public void setItem(List<Items> items) {
        this.items = items;
    }

    public void setNumfound(String numfound) {
        this.numfound = numfound;
    }

    public void setNumrequested(String numrequested) {
        this.numrequested = numrequested;
    }


    public void setNumreturned(String numreturned) {
        this.numreturned = numreturned;
    }
}
