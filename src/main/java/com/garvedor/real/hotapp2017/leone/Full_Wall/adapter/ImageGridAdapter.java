/*
 * Shows local image files in a RecyclerView grid, with file paths and display names given as two
 * parallel arrays. Each file is decoded by Glide at half the app's thumb size. A null name marks a
 * row as a loading row. Any tap on a tile opens DownloadImageActivity with both whole arrays and
 * the tapped position, so the next screen can page through the same files.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.ImageViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.LoadingViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.listener.ItemClickListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.io.File;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String[] imagePaths;
    String[] imageNames;

    private final int itemViewType = 0;
    private final int loadingViewType = 1;
    private Activity activity;

    private boolean loading;
    private int threshold = 5;

    private int totalItems, lastVisibleItem;

    /**
     * The two arrays must share indexes. The item count comes from imagePaths while the view type
     * is read from names, so names must be at least as long as imagePaths. The RecyclerView must
     * already have a LinearLayoutManager or a subclass of it.
     */
    public ImageGridAdapter(Activity activity, String[] imagePaths, String[] names, RecyclerView recyclerView) {
        this.imagePaths = imagePaths;
        this.imageNames = names;
        this.activity = activity;

        // onScroll on RecyclerView
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event only stores the item count and the last visible position.
                // Nothing else here reacts to it.
                totalItems  = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null paths array counts as zero rows.
        return imagePaths == null ? 0 : imagePaths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder item = (ImageViewHolder)holder;
            // Starts the spinner on the image row; nothing in this method stops it.
            item.progressBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_rotation));
            // Each path is read as a file on the device, not as a URL.
            File imgFile = new File(imagePaths[position]);
            // Both sides are half the thumb size, so a thumb size of 400 gives a 200 by 200
            // decode.
            Glide.with(activity).load(imgFile).diskCacheStrategy(DiskCacheStrategy.ALL).override(AppState.getThumbSize(activity)/2,
                    AppState.getThumbSize(activity)/2).into(item.thumbnail);
            // Unlike the favorites adapter, this one opens the viewer on both short and long
            // presses, because isLongClick is not checked.
            item.setItemClickListener(new ItemClickListener() {

                @Override
                public void onItemClick(View view, int pos, boolean isLongClick) {
                    Intent i = new Intent(activity, DownloadImageActivity.class);
                    AppState.adShown=false;
                    i.putExtra("names", imageNames);
                    i.putExtra("ImagePosition", pos);
                    // The paths go under "list_as_string" as a raw String array, not as JSON.
                    i.putExtra("list_as_string", imagePaths);
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing DownloadImageActivity
                    // in the task. It clears any activities above it and delivers the intent to
                    // that instance instead of creating a new one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null name selects the loading type; for example, names {"a", null} make position 1 a
        // loading row.
        return imageNames[position] == null ? loadingViewType : itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types leave the holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.image_list_row_tab, parent, false);
            holder = new ImageViewHolder(view);
        } else if (viewType == loadingViewType) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.layout_loading_item1, parent, false);
            holder = new LoadingViewHolder(view,activity);
        }
        return holder;
    }

    public void resetLoading() {
        loading = false;
    }
}
