package com.garvedor.real.hotapp2017.leone.Full_Wall.listener;

/**
 * Set on the image adapters. onLoadMore is where the caller adds a loading row and fetches the
 * next page.
 */
public interface LoadMoreListener {
    public void onLoadMore();
}
