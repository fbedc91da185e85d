/*
 * Shows ImageItemsData in a RecyclerView and asks for more items when the user scrolls near the
 * end. A null entry in the list is drawn as a loading row and any other entry as a square image
 * cell; clicking a cell opens ImageActivity with the whole list serialized to JSON. The scroll
 * listener and resetLoading share the loading flag: the listener calls onLoadMore once and sets
 * the flag, and the caller must call resetLoading after adding the next page, or no further
 * requests are made.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.ImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.ImageViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.LoadingViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.listener.ItemClickListener;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageItemsData> images;
    private RecyclerView recyclerView;
    private com.garvedor.real.hotapp2017.leone.Full_Wall.listener.LoadMoreListener listener;
    private Context context;
    /**
     * Refreshed on each scroll event for the near-end test.
     */
    private int totalItems, lastVisibleItem;
    /**
     * True from the moment a request fires until resetLoading; while it is true the listener asks
     * for nothing.
     */
    private boolean loading;

    private final int TYPE_IMAGE = 0;
    private final int TYPE_LOADING = 1;

    /**
     * How close to the end, in rows, the last visible row must come before a request fires.
     */
    private int threshold = 5;

    public ImageAdapter(Context context, List<ImageItemsData> images, final RecyclerView rv) {
        this.images = images;
        this.recyclerView = rv;
        this.context = context;
        // The RecyclerView must already have a LinearLayoutManager or a subclass attached, or this
        // cast fails.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                totalItems = layoutManager.getItemCount();
                                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                // Ask for more items once the end of the list comes near
                                if (!loading && (totalItems <= (lastVisibleItem + threshold))) {
                                    if (listener != null) {
                                        listener.onLoadMore();
                                    }
                                    // Set even when no listener is attached, so no request is made
                                    // until resetLoading.
                                    loading = true;
                                }
                            }
                        }
        );


    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.image_list_row, parent, false);
            holder = new ImageViewHolder(view);

        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_loading_item, parent, false);
            // The view type comes from getItemViewType, so a null list entry gets this loading
            // row.
            holder = new LoadingViewHolder(view, context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vH, int position) {
        if (vH instanceof ImageViewHolder) {
            final ImageViewHolder imageHolder = (ImageViewHolder) vH;
            // The cell is square at half the screen width, e.g. 1080 px gives 540 by 540, and the
            // same size is Glide's target size.
            int cellWidth = AppState.screenWidth / 2;
            imageHolder.ripple.getLayoutParams().height = cellWidth;
            imageHolder.ripple.getLayoutParams().width = cellWidth;
            ImageItemsData imgData = images.get(position);
            imageHolder.progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
            // The grid loads the big image URL, scaled down to the cell size.
            String imgHQ = imgData.getBigimage();
            Glide.with(context).load(imgHQ).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).override(cellWidth, cellWidth).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageHolder.thumbnail) {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                    super.onResourceReady(resource, animation);
                }
            });

            // A new listener is set on each bind, and it uses the position the holder reports for
            // the click.
            imageHolder.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos, boolean isLongClick) {
                    if (!isLongClick) {
                        try {
                            Intent intent = new Intent(context, ImageActivity.class);
                            AppState.fromHome = false;
                            intent.putExtra("ImageName", images.get(pos).getBigimage());
                            intent.putExtra("ImagePosition", pos);
                            // The viewer gets the current list as one JSON string, and
                            // ImagePosition indexes into it.
                            intent.putExtra("list_as_string",new Gson().toJson(images));
                            // NEW_TASK lets the start work when the context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            // Any exception from building or starting the intent is caught and
                            // dropped, so the click then has no visible effect.
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }

                    }
                }
            });
        } else if (vH instanceof LoadingViewHolder) {
            ((LoadingViewHolder) vH).progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        }
    }

    public void setListener(com.garvedor.real.hotapp2017.leone.Full_Wall.listener.LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; this choice decides which holder onCreateViewHolder
        // builds.
        return images.get(position) == null ? TYPE_LOADING : TYPE_IMAGE;
    }

    /**
     * Called once the requested page has been added; the next near-end scroll can then request
     * again.
     */
    public void resetLoading() {
        loading = false;
    }
}
