/*
 * Wraps a list of VideoPlaylistitem entries that starts empty; setItem stores the caller's list
 * object itself, so passing null makes getItem return null.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

import java.util.ArrayList;
import java.util.List;

public class DataPlayFeedItem {
    List<VideoPlaylistitem> list = new ArrayList<VideoPlaylistitem>();

    public List<VideoPlaylistitem> getItem() {
        return list;
    }
    public void setItem(List<VideoPlaylistitem> list1) {
     this.list = list1;
    }

}
