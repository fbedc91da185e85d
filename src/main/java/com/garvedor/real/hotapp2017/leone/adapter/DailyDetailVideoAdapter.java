/*
 * Lists videos in a RecyclerView, with each row showing a thumbnail, the title, the owner's
 * username, a grouped view count and an h:m:s duration, and asks for more rows as the user nears
 * the end. The constructor adds a scroll listener on the list's LinearLayoutManager. The listener
 * calls the LoadMoreListener once the last visible row is within visibleThreshold of the item
 * count, then sets loading so no further call is made until resetLoading(). A null entry in the
 * list is drawn as a spinner row through getItemViewType.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_DetailVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.adapter2.DailyVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class DailyDetailVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes returned by getItemViewType and used by onCreateViewHolder to choose the row layout.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private Context context;
    private List<Daily_DetailVideoDataListitem> items;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    /**
     * True between a load-more call and the next resetLoading(); while true, scrolling sends no
     * request.
     */
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    public DailyDetailVideoAdapter(Context context, List<Daily_DetailVideoDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.context = context;

        // A LinearLayoutManager (or subclass) must be set on the RecyclerView before this
        // constructor runs; the cast result is reused on every scroll.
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
                    // Set even when no listener is attached, so a later listener waits for
                    // resetLoading().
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
     * Output is unpadded: 3725 seconds gives "1:2:5", whole hours, then minutes past the hour, then
     * seconds.
     */
    public String formatDuration(long durationSeconds) {
        // Negative input yields negative parts, since Java's % keeps the sign: -5 gives "0:0:-5".
        long sec = durationSeconds % 60;
        long min = (durationSeconds - sec)/60;
        long minutes = min % 60;
        // Hours are not capped at 24: 90000 seconds gives "25:0:0".
        long hours = (min - minutes) / 60;

        return  hours + ":" + minutes + ":" + sec;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int i) {
        if (viewholder instanceof DailyVideoViewHolder) {
            final DailyVideoViewHolder viewHolder = (DailyVideoViewHolder) viewholder;
            final Daily_DetailVideoDataListitem listitem = items.get(i);
            // No disk cache strategy is set here, so Glide's default caching applies.
            Glide.with(context).load(listitem.getthumbnail_360_url()).crossFade().into(new GlideDrawableImageViewTarget(viewHolder.thumbnail) {


                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }

            });

            viewHolder.title.setText(listitem.gettitle());
            viewHolder.channelTitle.setText(listitem.getownerusername());
            String views = "Views";
            // Integer.valueOf throws NumberFormatException for null, non-numeric text or values
            // beyond the int range.
            int viewcount = Integer.valueOf(listitem.getviews_total());
            // Groups digits in threes, so 1234567 shows as "1,234,567 Views".
            String result = new DecimalFormat("#,###,###").format(viewcount);
            viewHolder.viewCount.setText(result + " " + views);

            // The duration must be a whole number of seconds; text such as "12.5" makes
            // Long.parseLong throw NumberFormatException.
            viewHolder.duration.setText(formatDuration(Long.parseLong(listitem.getduration())));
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
        // Video rows inflate daily_channelvideo_list_row into a DailyVideoViewHolder, and spinner
        // rows use layout_loading_item1.
        if (i == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.daily_channelvideo_list_row, viewGroup, false);
            holder = new DailyVideoViewHolder(view);
        } else if (i == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_item1, viewGroup, false);
            holder = new ProgressBarViewHolder(view);
        }

        return holder;
    }

    /**
     * Call once the new rows are in the list so the next scroll near the end can request again.
     */
    public void resetLoading() {
        loading = false;
    }
}
