/*
 * Shows a paged list of video entries in a RecyclerView, and draws a spinner row for each null
 * entry in the list. The constructor adds a scroll listener. It calls the LoadMoreListener once
 * the last visible row is within five rows of the end, then sets a loading flag that blocks
 * further calls until the owner calls resetLoading. Binding fills each video row with a
 * Glide-loaded thumbnail, the title, the owner name, a grouped view count and a formatted
 * duration.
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
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ListVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.adapter2.DailyListVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.text.DecimalFormat;
import java.util.List;

public class DailyChannelVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes show on the next bind. A null
     * element selects the spinner row, and a null list counts as empty.
     */
    private List<Daily_ListVideoDataListitem> items;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Set to true as soon as a load is requested, even when no listener is registered. A listener
     * set later therefore waits for resetLoading before it is ever called.
     */
    private boolean loading;
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll callback and used only by the threshold check.
     */
    private int totalItemCount, lastVisiblePosition;
    private LoadMoreListener loadMoreListener;
    private Activity activity;


    /**
     * The RecyclerView must already have a LinearLayoutManager (or a subclass such as
     * GridLayoutManager) attached. The manager is read and cast once here and reused by every
     * scroll callback.
     */
    public DailyChannelVideoAdapter(final Activity activity, List<Daily_ListVideoDataListitem> items, RecyclerView recyclerView) {
        this.items = items;
        this.activity = activity;

        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        // RecyclerView also calls onScrolled with dx and dy of 0 after a layout changes the
        // visible range, so the check can run without any user scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The check below passes whenever totalItemCount is at most lastVisiblePosition + 5.
                // For example, position 10 and count 14 passes; position 10 and count 16 does not.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition=layoutManager.findLastVisibleItemPosition();

                // ask for more items only once until resetLoading() is called
                if (!loading
                        && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // formats a number of seconds as hours:minutes:seconds
    public String formatDuration(long seconds) {
        String hourminutesseconds = "";
        long HH = 0;
        long MM = 0;
        long SS = 0;

        // Splits off the seconds, then whole hours, with no zero padding. For example, 3725 gives
        // SS 5, MM 62, HH 1, then MM 2, so the result is "1:2:5". Under an hour the hour is still
        // shown, as in "0:1:5" for 65.
        SS = seconds % 60;
        MM = (seconds - SS) / 60;

        HH = (MM - MM % 60) / 60;
        MM = MM % 60;
        hourminutesseconds = HH + ":" + MM + ":" + SS;
        return hourminutesseconds;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the branch; getItemViewType pairs the
        // progress holder only with null entries.
        if (holder instanceof DailyListVideoViewHolder) {
            final DailyListVideoViewHolder videoHolder = (DailyListVideoViewHolder)holder;
            Daily_ListVideoDataListitem video = items.get(position);
            // Because into() targets the holder's ImageView, binding a recycled row replaces its
            // earlier load. DiskCacheStrategy.ALL keeps both the downloaded image and the resized
            // result on disk.
            Glide.with(activity).load(video.getthumbnail_360_url())
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(videoHolder.thumbnail) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> transition) {
                            super.onResourceReady(resource, transition);
                        }
                    });
            videoHolder.titleView.setText(video.gettitle());
            videoHolder.channelTitleView.setText(video.getownerusername());
            // views_total must be a decimal string within int range. Anything else throws
            // NumberFormatException out of the bind.
            int m=Integer.valueOf(video.getviews_total());
            // Groups digits in threes with the default locale's separator, so 1234567 becomes
            // "1,234,567".
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String yourFormattedString = formatter.format(m);
            videoHolder.viewCountView.setText(yourFormattedString+" Views");
            // duration must parse as a whole number of seconds, or NumberFormatException is
            // thrown.
            videoHolder.durationView.setText(formatDuration(Long.parseLong(video.getduration())));
        } else if (holder instanceof ProgressBarViewHolder) {
            ProgressBarViewHolder userViewHolder = (ProgressBarViewHolder) holder;
            userViewHolder.progressBar.setIndeterminate(true);
        }
    }



    /**
     * Can be set after construction, because the scroll listener reads this field at each check.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so the list is non-null here.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // getItemViewType yields only these two values, so the null fallback is not reached
        // through it.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.daily_channelvideo_list_row, parent, false);
            holder=new DailyListVideoViewHolder(view,activity);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item1, parent, false);
            holder= new ProgressBarViewHolder(view);
        }

        return holder;
    }

    /**
     * Call this after each load finishes, whether or not items were added; until then scrolling
     * requests nothing more.
     */
    public void resetLoading(){
        loading=false;
    }


}
