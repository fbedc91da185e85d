/*
 * Shows a paged list of videos in a RecyclerView, with a spinner row for each null entry. A scroll
 * listener added in the constructor calls the LoadMoreListener when the last visible row is within
 * five rows of the end, then holds a loading flag until resetLoading is called. Binding fills each
 * video row with a Glide-loaded thumbnail, the title, the channel name and a formatted duration.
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
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.DailyVideoListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.adapter2.DailyVideoListViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.util.List;

public class DailyVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; null elements become spinner rows and a null list counts as empty.
     */
    private List<DailyVideoListModule> items;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Set even when no listener is registered, so a listener added later waits for a reset before
     * it is called.
     */
    private boolean loading;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    private LoadMoreListener loadMoreListener;
    private Context context;
    private RecyclerView recyclerView;



    /**
     * A LinearLayoutManager (or a subclass) must already be attached to recyclerView. It is cast
     * once here and reused by every scroll callback.
     */
    public DailyVideoListAdapter(Context ct,List<DailyVideoListModule> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView=recyclerView;
        context=ct;

        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        // onScrolled also runs with dx and dy of 0 after a layout changes the visible range, so a
        // short first page can request more without any user scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // More is requested whenever totalItemCount is at most lastVisiblePosition + 5, e.g.
                // 3 and 7.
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

        // Example: 3725 seconds gives SS 5, MM 62, then HH 1 and MM 2, so the result is "1:2:5".
        // Parts are not zero-padded.
        SS = seconds % 60;
        MM = (seconds - SS) / 60;

        HH = (MM - MM % 60) / 60;
        MM = MM % 60;
        hourminutesseconds = HH + ":" + MM + ":" + SS;
        return hourminutesseconds;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch; a progress holder only comes from a null entry.
        if (holder instanceof DailyVideoListViewHolder) {
            final DailyVideoListViewHolder videoHolder = (DailyVideoListViewHolder)holder;
            DailyVideoListModule video = items.get(position);
            // Glide replaces any pending load on a recycled thumbnail and caches both the source
            // and the resized image on disk.
            Glide.with(context).load(video.getthumb()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(videoHolder.thumbnail) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> transition) {
                            super.onResourceReady(resource, transition);
                        }
                    });
            videoHolder.titleView.setText(video.getTitle());
            videoHolder.channelTitleView.setText(video.getchannelname());
            // getduration must hold a whole number of seconds, or Long.parseLong throws
            // NumberFormatException.
            videoHolder.durationView.setText(formatDuration(Long.parseLong(video.getduration())));
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder userViewHolder = (ProgressViewHolder) holder;
            userViewHolder.progressBar.setIndeterminate(true);
        }
    }



    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only asked for valid positions, so the list is non-null here; null entries select the
        // loading layout.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Only the two values from getItemViewType arrive here, so holder is never left null by
        // them.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
            holder=new DailyVideoListViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_item1, parent, false);
            holder= new ProgressViewHolder(view);
        }

        return holder;
    }

    /**
     * Call this after each page arrives, even an empty one; otherwise no further load is ever
     * requested.
     */
    public void resetLoading(){
        loading=false;
    }


}
