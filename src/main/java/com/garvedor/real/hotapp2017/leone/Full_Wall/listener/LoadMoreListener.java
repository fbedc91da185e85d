package com.garvedor.real.hotapp2017.leone.Full_Wall.listener;

/**
 * Set on the image adapters. The same callback as the movie lists' LoadMoreListener: onLoadMore is
 * where the caller adds a loading row and fetches the next page.
 */
public interface LoadMoreListener extends com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.LoadMoreListener {
}
