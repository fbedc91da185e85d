package com.garvedor.real.hotapp2017.leone.listener;

/**
 * The name most of the paged video adapters use for LoadMoreListener.
 */
public interface LoadMoreListener2 extends LoadMoreListener {
}
