/*
 * Lists related videos in a RecyclerView, with a progress row wherever the list holds null and a
 * load-more request when scrolling nears the end. The constructor adds a scroll listener to the
 * given view. That listener reads the LinearLayoutManager's item count and last visible position,
 * calls the LoadMoreListener, and sets the loading flag so no further call happens until
 * resetLoading. Row kinds come from getItemViewType, layouts from onCreateViewHolder, and
 * onBindViewHolder fills the thumbnail, titles and publish date.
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
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.RelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.RelatedVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.util.List;

public class RelatedVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given, not copied; null entries become progress rows.
     */
    private List<RelatedVideoDataListitem> items;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    /**
     * Guards against repeated requests: set when a request fires, cleared only by resetLoading.
     */
    private boolean loading;
    /**
     * Rows left before the end at which a request is made.
     */
    private int visibleThreshold = 5;
    /**
     * Updated on each scroll event and used only inside the listener.
     */
    private int totalItemCount, lastVisiblePosition;
    private Activity activity;

    /**
     * Requires the RecyclerView to have a LinearLayoutManager set beforehand, since the
     * constructor casts it and the listener calls it on every scroll.
     */
    public RelatedVideoListAdapter(Activity activity,List<RelatedVideoDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.activity=activity;

        // The cast fails with ClassCastException for any other layout manager type.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The load-more call fires when totalItemCount is at most lastVisiblePosition + 5.
                // Position 0 fires at a count of 5 or less.
                totalItemCount = linearLayoutManager
                        .getItemCount();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // End has been reached
                if (!loading
                        && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set whether or not a listener exists, so without one no request is made
                    // until resetLoading.
                    loading = true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return (null == items ? 0 : items.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RelatedVideoViewHolder) {

            RelatedVideoViewHolder rowHolder = (RelatedVideoViewHolder) holder;
            final RelatedVideoDataListitem item = items.get(position);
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

            // Unlike the playlist adapter, there is no try block here, so a null value throws from
            // the split below.
            String publish=item.getpublishedAt();
            // split always returns at least one element, so dateParts[0] exists even for an empty
            // string.
            // Only the text before the first "T" is shown.
            String[] dateParts=publish.split("T");

            // Writes each part of the split value to the error log.
            for (int a=0;a<dateParts.length;a++){
                Log.e("publishhhhhhhh",dateParts[a]);
            }
            // An empty first part leaves the view with whatever text it had before.
            if (!dateParts[0].isEmpty()) {
                rowHolder.viewCount.setText("PublishedAt: " + dateParts[0]);
            }

        } else if(holder instanceof ProgressBarViewHolder) {

            ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);

        }

    }

    /**
     * Without a listener the flag still toggles, but no request is made.
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the row kind from nullness: null gives the progress row, any other entry the
        // video row.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two view types are ever produced, and both are handled, so this is never returned
        // as null.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == viewTypeItem) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.channelvideo_list_row,
                            parent, false);

            viewHolder = new RelatedVideoViewHolder(v,activity);

        } else if(viewType == viewTypeLoading) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_loading_item1,
                            parent, false);

            viewHolder = new ProgressBarViewHolder(v);

        }

        return viewHolder;
    }

    /**
     * Clear after a requested batch is in so that the next scroll near the end can trigger another
     * request.
     */
    public void resetLoading(){
        this.loading=false;
    }

}
