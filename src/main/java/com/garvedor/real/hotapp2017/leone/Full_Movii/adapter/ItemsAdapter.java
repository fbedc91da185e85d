/*
 * Drives a numbered list of Items in a RecyclerView that grows as the user scrolls. Non-null
 * entries become rows showing a one-based position label, a title and a Glide image, and null
 * entries become progress-bar rows. The constructor hooks a scroll listener onto the given
 * RecyclerView. That listener asks the LoadMoreListener for more data once the last visible row is
 * within loadThreshold rows of the end, then holds off until resetLoading is called. The caller
 * therefore owns the list: it appends or removes null placeholders and new items, then notifies
 * the adapter. Taps on item rows go to the OnItemClickListener set through setOnItemClickListener.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Items;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.LoadingViewHolder;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself and not a copy, so the caller's edits show up here after a notify
     * call. A null element means a loading row.
     */
    private List<Items> items;
    /**
     * loadThreshold sets the trigger distance from the end of the list. The other two values are
     * overwritten on each scroll event and only feed the check in onScrolled.
     */
    private int loadThreshold = 5, totalItems, lastVisibleItem;
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;
    private LoadMoreListener loadMoreListener;
    private OnItemClickListener clickListener;
    /**
     * Set when a load is requested and cleared only by resetLoading, so each trigger produces one
     * onLoadMore call.
     */
    private boolean loading;
    private Context context;

    public ItemsAdapter(RecyclerView recyclerView, List<Items> items) {
        this.items = items;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read on each scroll: a grid/list switch gives the view a new layout manager.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Counts every row the layout manager knows about, placeholder rows included. The
                // cast above it fails unless a GridLayoutManager is in use.
                totalItems = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example: 30 rows with row 24 last visible gives 30 <= 29, so a load starts,
                // while row 23 gives 30 <= 28 and nothing happens. loading is set even when no
                // listener is registered.
                if (!loading && totalItems <= lastVisibleItem + loadThreshold) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Null selects the loading layout, and every non-null entry uses the item layout.
        return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Left null only when viewType is neither of the two values returned by getItemViewType.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            // Item rows use the subcategory layout, which has the extra number label that
            // ItemViewHolder fills.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.j_row_places_subcategory, parent, false);
            // This context is what bindItem gives to Glide, and it is updated each time an item
            // row is inflated.
            context = view.getContext();
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.j_layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(loadingView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.bindItem(items.get(position), clickListener);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            // Only loading rows reach this branch, and they show an indeterminate spinner with no
            // data bound.
            viewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as zero rows.
        return items == null ? 0 : items.size();
    }

    public void resetLoading() {
        // The caller must call this after each page arrives to re-arm the scroll trigger.
        loading = false;
    }

    public interface OnItemClickListener {
        void onItemClick(Items item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView placeName, placeNumber;
        public ImageView placeImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            placeNumber = (TextView) itemView.findViewById(R.id.placeNumber_subcategory);
            placeName = (TextView) itemView.findViewById(R.id.placeName_subcategory);
            placeImage = (ImageView) itemView.findViewById(R.id.placeImage_subcategory);
        }

        public void bindItem(final Items item, final OnItemClickListener listener) {
            // Uses getPlayer, not getPlayer_m, appended to AppState.firstUrl. The item's images
            // must be non-null.
            String imageurl = AppState.firstUrl.concat(item.getImages().getPlayer());
            placeName.setText(item.getObject_title());
            // getAdapterPosition() + 1 gives a one-based label, so the first row shows "1 ]" and
            // the eleventh shows "11 ]". Placeholder rows occupy positions too, so they are
            // counted in the numbering of rows after them.
            String plNum = (getAdapterPosition() + 1) + " ]";
            placeNumber.setText(plNum);
            Glide.with(context).load(imageurl).centerCrop().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(placeImage) {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }
            });
            // Rebound on every bind so a recycled row reports the item it now holds. clickListener
            // must be set before a tap because it is called unchecked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }


}
