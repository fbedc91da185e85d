package com.garvedor.real.hotapp2017.leone.listener;

/**
 * Set on the paged video adapters, which call onLoadMore when the list is scrolled near its end.
 * The same callback as the movie lists' LoadMoreListener.
 */
public interface LoadMoreListener extends com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.LoadMoreListener {
}
