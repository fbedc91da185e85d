/*
 * A callback the list adapters use to ask their owner for more items.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

public interface LoadMoreListener {
    public void onLoadMore();
}
