/*
 * Shows a channel's videos in a RecyclerView and asks for the next page as the user scrolls near
 * the end. The constructor attaches a scroll listener that reads the list's LinearLayoutManager.
 * When the last visible row is within visibleThreshold rows of the end, the listener calls the
 * LoadMoreListener and sets loading, which blocks further calls until resetLoading(). Through
 * getItemViewType, a null entry in the item list is drawn as a spinner row, and every other entry
 * becomes a row with a Glide thumbnail, the title, the channel title and the publish date.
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.adapter2.ChannelVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;

import java.util.List;

public class ChannelVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes: getItemViewType returns them, and onCreateViewHolder chooses a layout and
     * holder from them.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private Activity activity;
    private List<ChannelVideoDataListitem> items;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    /**
     * True from the moment a load-more request is made until resetLoading(), so further scrolling
     * near the end sends no repeat request.
     */
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    public ChannelVideoListAdapter(Activity activity, List<ChannelVideoDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.activity = activity;
        // The RecyclerView must already have a LinearLayoutManager (or a subclass) set before this
        // adapter is built, because the cast happens here and the scroll listener keeps using this
        // reference.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-read on every scroll: with visibleThreshold 5 and lastVisiblePosition 10, a
                // request fires while totalItemCount is 15 or less.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Ask the listener for more items once, until resetLoading() is called
                if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is attached, so a listener added later gets no
                    // call until resetLoading() runs.
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int i) {
        if (viewholder instanceof ChannelVideoViewHolder) {
            final ChannelVideoViewHolder viewHolder = (ChannelVideoViewHolder) viewholder;
            final ChannelVideoDataListitem listitem = items.get(i);
            Log.e("smple save etag", listitem.geturl());
            Glide.with(activity).load(listitem.geturl()).crossFade().into(new GlideDrawableImageViewTarget(viewHolder.thumbnail) {


                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }

            });

            viewHolder.titleView.setText(listitem.gettitle());
            viewHolder.channelTitleView.setText(listitem.getchannelTitle());
            String pub = listitem.getpublishedAt();
            // Keeps the text before the first "T", which is the date part of a date-T-time stamp;
            // with no "T" the whole string is kept.
            String text[] = pub.split("T");
            // When the part before "T" is empty, the view keeps whatever text it already had.
            if (!text[0].isEmpty()) {
                viewHolder.viewCountView.setText("PublishedAt: " + text[0]);
            }
        } else if (viewholder instanceof ProgressBarViewHolder) {
            ((ProgressBarViewHolder) viewholder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * The field is read on each qualifying scroll, so the listener may be set after construction.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; the position must lie inside the list, since
        // items.get is called with no check.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // Only the two codes from getItemViewType are handled: item rows use
        // channelvideo_list_row, and the spinner uses layout_loading_item1.
        if (i == viewTypeItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.channelvideo_list_row, viewGroup, false);
            holder = new ChannelVideoViewHolder(view, activity);
        } else if (i == viewTypeLoading) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item1, viewGroup, false);
            holder = new ProgressBarViewHolder(view);
        }
        return holder;
    }

    /**
     * Call once the requested page has been added, so the next scroll near the end can send a new
     * request.
     */
    public void resetLoading() {
        loading = false;
    }
}
