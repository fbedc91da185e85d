/*
 * Shows a playlist's videos in a RecyclerView, mixing video rows with progress rows and asking for
 * more data as the user nears the end. The constructor attaches a scroll listener to the given
 * view. On each scroll, the listener compares the layout manager's item count with the last
 * visible position, calls the LoadMoreListener once, and then holds the loading flag until
 * resetLoading is called. getItemViewType picks the row kind from whether the list entry is null,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the thumbnail,
 * titles and the date part of publishedAt.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayitemDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.adapter2.PlaylistVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, not copied; a null entry marks a position that shows the progress row.
     */
    private List<ChannelVideoPlayitemDataListitem> items;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    /**
     * True from the moment a load-more request fires until resetLoading clears it, so a burst of
     * scroll events produces only one request per batch.
     */
    private boolean loading;
    /**
     * How many rows short of the end the request fires.
     */
    private int visibleThreshold = 5;
    /**
     * Written by the scroll listener on every scroll event; the binding code does not read them.
     */
    private int totalItemCount, lastVisiblePosition;
    private Activity activity;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because its layout manager is cast
     * here and the scroll listener calls it on every event.
     */
    public PlaylistAdapter(Activity activity,List<ChannelVideoPlayitemDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.activity=activity;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The load-more call triggers when totalItemCount is at most lastVisiblePosition +
                // visibleThreshold. For example, position 3 fires at a count of 8 or less.
                totalItemCount = linearLayoutManager
                        .getItemCount();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // End has been reached
                if (!loading
                        && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so with no listener nothing fires
                    // again until resetLoading.
                    loading = true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (null == items ? 0 : items.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PlaylistVideoViewHolder) {

            PlaylistVideoViewHolder rowHolder = (PlaylistVideoViewHolder) holder;
            final ChannelVideoPlayitemDataListitem item = items.get(position);
            // Bind it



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

            rowHolder.title.setText(item.gettitle());
            rowHolder.channelTitle.setText(item.getchannelTitle());

            // Any exception in this block, such as a null publishedAt, is caught and the date text
            // is left as it was.
            try {
                // Only the text before the first "T" is kept for display.
                String[] dateParts=item.getpublishedAt().split("T");

                    // When the string starts with "T", the first part is empty and the view keeps
                    // its previous text.
                    if (!dateParts[0].isEmpty()) {
                        rowHolder.viewCount.setText("PublishedAt: " + dateParts[0]);
                    }

            }catch (Exception e){}

        } else if(holder instanceof ProgressBarViewHolder) {

            ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);

        }

    }

    /**
     * Until a listener is set, a trigger still sets loading but calls nothing.
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress row and any other entry the video row; an index past
        // the list throws.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only the two types handled below, so this is always replaced
        // before returning.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == viewTypeItem) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.channelvideo_list_row,
                            parent, false);

            viewHolder = new PlaylistVideoViewHolder(v,activity);

        } else if(viewType == viewTypeLoading) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_loading_item1,
                            parent, false);

            viewHolder = new ProgressBarViewHolder(v);

        }

        return viewHolder;
    }

    /**
     * Call once a requested batch has been handled so that scrolling near the end can fire the
     * next request.
     */
    public void resetLoading(){
        this.loading=false;
    }

}
