/*
 * Holds a single regionCode string that is null until setregionCode stores a value.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class FeedItem {
    private String regionCode;

    public String getregionCode() {
        return regionCode;
    }

    public void setregionCode(String regionCode) {
        this.regionCode = regionCode;

    }
}
