package com.garvedor.real.hotapp2017.leone.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener2;
import com.garvedor.real.hotapp2017.leone.adapter2.ChannelVideoPlayViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;

import java.util.List;

/**
 * Playlist rows plus one progress row per null entry; items is held by reference, so the caller
 * edits it and then calls resetLoading().
 */
public class ChannelVideoPlayListAdapter extends RecyclerView.a<RecyclerView.v> {
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private Activity activity;
    private List<ChannelVideoPlayDataListitem> items;
    private int visibleThreshold = 5;
    private int lastVisibleItem, firstVisibleItem;
    private boolean loading;
    private LoadMoreListener2 loadMoreListener;
    private RecyclerView recyclerView;


    /**
     * The RecyclerView needs a LinearLayoutManager before this runs; another type fails the cast,
     * and none leaves layoutManager null for the scroll callback.
     */
    public ChannelVideoPlayListAdapter(Activity activity, List<ChannelVideoPlayDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.activity = activity;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.a(new RecyclerView.l() {
            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                super.a(recyclerView, dx, dy);

                // Re-read on every scroll: with visibleThreshold 5 and firstVisibleItem 10, a
                // request fires while lastVisibleItem is 15 or less.
                lastVisibleItem = layoutManager.S();
                firstVisibleItem = layoutManager.t();
                // Ask the listener for more items once, until resetLoading() is called
                if (!loading && lastVisibleItem <= (firstVisibleItem + visibleThreshold)) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is attached, so one set later waits for
                    // resetLoading().
                    loading = true;
                }
            }
        });
    }

    @Override
    public int a() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void a(final RecyclerView.v viewholder, int i) {
        if (viewholder instanceof ChannelVideoPlayViewHolder) {
            final ChannelVideoPlayViewHolder viewHolder = (ChannelVideoPlayViewHolder) viewholder;
            final ChannelVideoPlayDataListitem listitem = items.get(i);
            Log.e("smple save etag", listitem.geturl());
            com.bumptech.glide.l.a(activity).a(listitem.geturl()).f().b(new com.bumptech.glide.f.b.e(viewHolder.thumbnail) {


                @Override
                public void a(com.bumptech.glide.load.resource.b.b resource, com.bumptech.glide.f.a.c animation) {
                    super.a(resource, animation);
                }

            });

            viewHolder.titleView.setText(listitem.gettitle());
            viewHolder.channelTitleView.setText(listitem.getchannelTitle());
        } else if (viewholder instanceof ProgressBarViewHolder) {
            ((ProgressBarViewHolder) viewholder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoadMoreListener(LoadMoreListener2 loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int b(int position) {
        // A null entry is the only source of viewTypeLoading.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.v b(ViewGroup viewGroup, int i) {
        RecyclerView.v holder = null;
        if (i == viewTypeItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.channelvideo_playlist_row, viewGroup, false);
            holder = new ChannelVideoPlayViewHolder(view, activity);
        } else if (i == viewTypeLoading) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item1, viewGroup, false);
            holder = new ProgressBarViewHolder(view);
        }

        // Null for any type besides the two constants.
        return holder;
    }

    /**
     * Without this call after a load finishes, scrolling never asks for more.
     */
    public void resetLoading() {
        loading = false;
    }
}
