/*
 * Lists a channel's playlists in a RecyclerView and requests more as the user nears the end. A
 * scroll listener added in the constructor compares the adapter's item count with the last visible
 * position on the LinearLayoutManager. It calls the LoadMoreListener once and then sets loading,
 * and the caller must clear that flag with resetLoading() before another request can fire. A null
 * entry in the list is shown as a spinner row, and other entries show a disk-cached Glide
 * thumbnail, the title and the channel title.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.adapter2.ChannelVideoPlayViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.util.List;

public class ChannelVideoPlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChannelVideoPlayDataListitem> items;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    /**
     * Guards against repeat load-more calls: set when a call fires, cleared only by
     * resetLoading().
     */
    private boolean loading;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    private Activity activity;

    public ChannelVideoPlayListAdapter(Activity activity,List<ChannelVideoPlayDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.activity=activity;

        // The list's layout manager must be a LinearLayoutManager (or subclass) when this
        // constructor runs, because findLastVisibleItemPosition is read from it on every scroll.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The load-more call fires when totalItemCount is at most lastVisiblePosition +
                // visibleThreshold. With lastVisiblePosition 10 and threshold 5, it fires at
                // totalItemCount 15 or less.
                totalItemCount = linearLayoutManager
                        .getItemCount();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // End has been reached
                if (!loading
                        && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set whether or not a listener exists, so a listener attached afterwards
                    // stays silent until resetLoading().
                    loading = true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows.
        return (null == items ? 0 : items.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChannelVideoPlayViewHolder) {

            ChannelVideoPlayViewHolder rowHolder = (ChannelVideoPlayViewHolder) holder;
            final ChannelVideoPlayDataListitem item = items.get(position);
            // Bind it
            Log.e("smple save etag",item.geturl());



            // DiskCacheStrategy.ALL keeps both the downloaded image and the resized version on
            // disk, so rebinding a recycled row can load from cache; crossFade fades the image in.
            Glide.with(activity)
                    .load(item.geturl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL )
                    .into(new GlideDrawableImageViewTarget(rowHolder.thumbnail) {

                        @Override
                        public void onResourceReady(GlideDrawable loadedImage, GlideAnimation<? super GlideDrawable> anim) {
                            super.onResourceReady(loadedImage, anim);
                        }


                    });

            // Rows here show only the title and channel title; no date or count is bound.
            rowHolder.titleView.setText(item.gettitle());
            rowHolder.channelTitleView.setText(item.getchannelTitle());


        } else if(holder instanceof ProgressBarViewHolder) {

            ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);

        }

    }

    /**
     * Read on each qualifying scroll, so it can be set any time after construction.
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder; the position must be in range, since items.get
        // is called directly.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Playlist rows inflate channelvideo_playlist_row, and the spinner row inflates
        // layout_loading_item1; no other code comes from getItemViewType.
        if(viewType == viewTypeItem) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.channelvideo_playlist_row,
                            parent, false);

            viewHolder = new ChannelVideoPlayViewHolder(v,activity);

        } else if(viewType == viewTypeLoading) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_loading_item1,
                            parent, false);

            viewHolder = new ProgressBarViewHolder(v);

        }

        return viewHolder;
    }

    /**
     * Call after the new page is in the list so the next scroll near the end can request again.
     */
    public void resetLoading(){
        this.loading=false;
    }

}
