/*
 * Lists trending videos in a RecyclerView and asks for more when the user scrolls near the end.
 * The constructor first clears every scroll listener on the view, then adds its own. That listener
 * calls the LoadMoreListener and sets a loading flag, which resetLoading clears. A null list entry
 * becomes a progress row; other entries bind thumbnail, titles, a shortened view count from
 * formatCount and a duration string rebuilt into colon form.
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
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.YoutubeTrandListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.adapter2.ProgressBarViewHolder;
import com.garvedor.real.hotapp2017.leone.adapter2.TrendingViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as given; a null entry makes getItemViewType return the loading type.
     */
    private List<YoutubeTrandListModule> items;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    /**
     * Set when a request fires and cleared only by resetLoading, so only one request is made per
     * batch.
     */
    private boolean loading;
    /**
     * Distance from the end, in rows, at which the request fires.
     */
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    private Activity activity;

    /**
     * The view must already use a LinearLayoutManager, because it is cast here and queried on
     * every scroll.
     */
    public VideoAdapter(Activity activity,List<YoutubeTrandListModule> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.activity=activity;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        // The list gets a new adapter on every refresh and search; only this one may load more.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The load-more call fires when totalItemCount is at most lastVisiblePosition + 5.
                // For example, lastVisiblePosition 20 fires at totalItemCount 25 or less.
                totalItemCount = linearLayoutManager
                        .getItemCount();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // End has been reached
                if (!loading
                        && totalItemCount <= (lastVisiblePosition + visibleThreshold) ) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Also set when no listener is registered, which blocks further triggers until
                    // resetLoading.
                    loading = true;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (null == items ? 0 : items.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TrendingViewHolder) {

            TrendingViewHolder rowHolder = (TrendingViewHolder) holder;
            final YoutubeTrandListModule item = items.get(position);
            // Bind it

            Glide.with(activity)
                    .load(item.getthumb())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL )
                    .into(new GlideDrawableImageViewTarget(rowHolder.thumbnail) {

                        @Override
                        public void onResourceReady(GlideDrawable loadedImage, GlideAnimation<? super GlideDrawable> anim) {
                            super.onResourceReady(loadedImage, anim);
                        }


                    });

            rowHolder.title.setText(item.getTitle());
            rowHolder.channelTitle.setText(item.getchantitle());

            // The view count must be an integer string, and is shortened by formatCount, for
            // example 15300 to 15K.
            String view = formatCount(Integer.valueOf(item.getviewCount()));
            rowHolder.viewCount.setText(view+" Views");

            String dur=item.getduration();
            // An empty duration hides the duration badge altogether.
            if(dur.equals(""))
            {
                rowHolder.durationLayout.setVisibility(View.GONE);
            }
            else {
                rowHolder.durationLayout.setVisibility(View.VISIBLE);
                // Turn an ISO 8601 duration such as PT4M13S into 4:13
                String duration = dur;
                // A value with no seconds gets "00" appended, so PT5M becomes PT5M00 and finally
                // 5:00.
                if (duration.indexOf("S") == -1) {
                    duration = duration + "00";
                }
                // Without minutes, PT becomes "00:" before the plain PT removal, so PT45S becomes
                // 00:45; with hours, "00M" follows the H, so PT1H4S becomes PT1H00M4S.
                if (duration.indexOf("M") == -1) {
                    // Hours-only input works as well: PT2H becomes PT2H00, then PT2H00M00, and
                    // finally 2:00:00.
                    duration = duration.indexOf("H") == -1 ? duration.replace("PT", "00:") : duration.replace("H", "H00M");
                }
                // A single digit after H, M or ":" gets a leading 0, so PT4M5S becomes PT4M05S.
                duration = duration.replaceAll("(?<=[HM:])(\\d)(?!\\d)", "0$1");
                // After the padding, the letters are removed or turned into colons in this order;
                // PT1H00M04S ends as 1:00:04.
                duration = duration.replace("S", "");
                duration = duration.replace("PT", "");
                duration = duration.replace("M", ":");
                duration = duration.replace("H", ":");
                rowHolder.duration.setText(duration);
            }

        } else if(holder instanceof ProgressBarViewHolder){

            ((ProgressBarViewHolder) holder).progressBar.setIndeterminate(true);

        }

    }

    /**
     * Until this is called, triggers set the flag but call nothing.
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws for a position beyond the list; otherwise nullness alone picks the row kind.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types returned by getItemViewType are handled, so this is always set before return.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == viewTypeItem) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.trading_list_row,
                            parent, false);

            viewHolder = new TrendingViewHolder(v,activity);

        } else if(viewType == viewTypeLoading) {
            View v = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_loading_item1,
                            parent, false);

            viewHolder = new ProgressBarViewHolder(v);

        }

        return viewHolder;
    }

    /**
     * Call once the requested batch is handled so that the next approach to the end fires again.
     */
    public void resetLoading(){
        this.loading=false;
    }

    /**
     * Shortens a count by truncating, not rounding: 1999 gives 1K, 2500000 gives 2M, and values of
     * 1000000000 or more, like negatives, are returned as plain digits.
     */
    public String formatCount(int number) {


        String finalString="";
        if (number==0){
            finalString= String.valueOf(0);
        }else if (number<=999) {
            finalString= String.valueOf(number);
        }else if (number>=1000&&number<=999999){
            int thousands=number/1000;
            finalString =String.valueOf(thousands)+"K";
        }else if (number>=1000000&&number<=999999999){
            int millions=number/1000000;
            finalString =String.valueOf(millions)+"M";
        }else {
            finalString= String.valueOf(number);
        }
        return finalString;
    }

}
