/*
 * Lists playlists in a RecyclerView, showing each one's name and its number of videos, and asks
 * for more rows as the user nears the end. The constructor attaches a scroll listener to the
 * list's LinearLayoutManager. When the last visible row comes within visibleThreshold rows of the
 * item count, the listener calls the LoadMoreListener and sets loading until resetLoading() clears
 * it. Null entries are drawn as spinner rows, and other entries get a disk-cached Glide thumbnail
 * from the 360 thumbnail URL, the name and a grouped video count. formatDuration turns a count of
 * seconds into an h:m:s string.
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
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.adapter2.DailyVideoPlaylistViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class DailyChannelVideoPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private Context context;
    private List<Daily_ChannelVideoPlayDataListitem> items;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    /**
     * Set when a load-more call fires and cleared only by resetLoading(), so one scroll burst
     * sends one request.
     */
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    public DailyChannelVideoPlayAdapter(Context context, List<Daily_ChannelVideoPlayDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.context = context;
        // The RecyclerView needs a LinearLayoutManager (or subclass) already set, because this
        // cast runs in the constructor and the result is used on every scroll.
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
                    // Set even without a listener, so a listener attached later is not called
                    // until resetLoading().
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Unpadded: 3725 seconds gives "1:2:5", whole hours, then minutes past the hour, then seconds.
     */
    public String formatDuration(long durationSeconds) {
        // Java's % keeps the sign, so negative input gives negative parts: -5 gives "0:0:-5".
        long sec = durationSeconds % 60;
        long min = (durationSeconds - sec)/60;
        long minutes = min % 60;
        // Hours are not wrapped: 90000 seconds gives 1500 minutes, 0 past the hour and 25 hours,
        // so "25:0:0".
        long hours = (min - minutes) / 60;

        return  hours + ":" + minutes + ":" + sec;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int i) {
        if (viewholder instanceof DailyVideoPlaylistViewHolder) {
            final DailyVideoPlaylistViewHolder viewHolder = (DailyVideoPlaylistViewHolder) viewholder;
            final Daily_ChannelVideoPlayDataListitem listitem = items.get(i);
            // DiskCacheStrategy.ALL stores both the source image and the resized result on disk.
            Glide.with(context).load(listitem.getthumbnail_360_url()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(new GlideDrawableImageViewTarget(viewHolder.thumbnail) {


                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }

            });

            viewHolder.titleView.setText(listitem.getname());

            // Integer.valueOf throws NumberFormatException for null, non-numeric text or values
            // outside the int range.
            int viewcount = Integer.valueOf(listitem.getvideos_total());
            // Groups digits in threes: 1234567 becomes "1,234,567" and 950 stays "950".
            String result = new DecimalFormat("#,###,###").format(viewcount);
            viewHolder.channelTitleView.setText(result + " Videos");

        } else if (viewholder instanceof ProgressBarViewHolder) {
            ((ProgressBarViewHolder) viewholder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; the position must be inside the list, since
        // items.get is called unchecked.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // Playlist rows reuse the channelvideo_playlist_row layout with
        // DailyVideoPlaylistViewHolder; the spinner uses layout_loading_item1.
        if (i == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.channelvideo_playlist_row, viewGroup, false);
            holder = new DailyVideoPlaylistViewHolder(view);
        } else if (i == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_item1, viewGroup, false);
            holder = new ProgressBarViewHolder(view);
        }

        return holder;
    }

    /**
     * Call after the requested rows are added so the next scroll near the end can request again.
     */
    public void resetLoading() {
        loading = false;
    }
}
