/*
 * Lists related videos in a RecyclerView and requests more as the user nears the end of the list.
 * The constructor registers a scroll listener on the list's LinearLayoutManager. The listener
 * calls the LoadMoreListener when the last visible row is within visibleThreshold of the item
 * count, then sets loading until the caller clears it with resetLoading(). A null entry in the
 * list shows a spinner row, and every other entry shows a disk-cached Glide thumbnail, the title,
 * the owner's username, a grouped view count and the duration formatted by formatDuration.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.content.Context;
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
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyRelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.adapter2.DailyRelatedVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class DailyRelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private Context context;
    private List<DailyRelatedVideoDataListitem> items;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    /**
     * Set when a load-more call fires and cleared only by resetLoading(), so repeated scrolling
     * near the end sends one request.
     */
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    public DailyRelatedVideoAdapter(Context context, List<DailyRelatedVideoDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.context = context;
        // The RecyclerView must already use a LinearLayoutManager (or subclass), because it is
        // cast here and read on every scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With visibleThreshold 5 and lastVisiblePosition 10, a request fires while
                // totalItemCount is 15 or less.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Ask the listener for more items once, until resetLoading() is called
                if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is attached, so a listener added later is not
                    // called until resetLoading().
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Splits seconds into unpadded hours, minutes past the hour and seconds: 3725 gives 62
     * minutes, so 1 hour, 2 minutes and 5 seconds, "1:2:5"; 90000 gives "25:0:0", since hours do
     * not wrap.
     */
    public String formatDuration(long durationSeconds) {
        // Java's % keeps the sign, so -5 seconds gives "0:0:-5".
        long sec = durationSeconds % 60;
        long min = (durationSeconds - sec) / 60;
        long minutes = min % 60;
        long hours = (min - minutes) / 60;
        return  hours + ":" + minutes + ":" + sec;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int i) {
        if (viewholder instanceof DailyRelatedVideoViewHolder) {
            final DailyRelatedVideoViewHolder viewHolder = (DailyRelatedVideoViewHolder) viewholder;
            final DailyRelatedVideoDataListitem listitem = items.get(i);
            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk.
            Glide.with(context).load(listitem.getthumbnail_360_url()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(new GlideDrawableImageViewTarget(viewHolder.thumbnail) {


                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }

            });

            viewHolder.titleView.setText(listitem.gettitle());
            viewHolder.channelTitleView.setText(listitem.getownerusername());
            String views = "Views";
            // Integer.valueOf throws NumberFormatException for null, non-numeric text or a value
            // beyond the int range.
            int viewcount = Integer.valueOf(listitem.getviews_total());
            // Groups digits in threes: 1234567 becomes "1,234,567".
            String result = new DecimalFormat("#,###,###").format(viewcount);
            viewHolder.viewCountView.setText(result + " " + views);
            // The duration must be whole seconds as text; anything else makes Long.parseLong throw
            // NumberFormatException.
            viewHolder.durationView.setText(formatDuration(Long.parseLong(listitem.getduration())));
        } else if (viewholder instanceof ProgressBarViewHolder) {
            ((ProgressBarViewHolder) viewholder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row; the position must be in range, since items.get is
        // called unchecked.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // Video rows inflate daily_video_list_row into a DailyRelatedVideoViewHolder, and spinner
        // rows use layout_loading_item1.
        if (i == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.daily_video_list_row, viewGroup, false);
            holder = new DailyRelatedVideoViewHolder(view);
        } else if (i == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_item1, viewGroup, false);
            holder = new ProgressBarViewHolder(view);
        }

        return holder;
    }

    /**
     * Call after the new rows are added so the next scroll near the end can send another request.
     */
    public void resetLoading() {
        loading = false;
    }
}
