/*
 * Shows a list of ItemsData as square cells, each with a title and a thumbnail loaded by Glide.
 * The list is held as given, and there is only one row type, so every holder comes from
 * createHolder and is filled by bindCategoryHolder.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.ItemViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List<ItemsData> items;
    private Context context;

    public CategoryAdapter(Context context, List<ItemsData> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter is declared without a holder type, so the view type is ignored here and
        // onBindViewHolder casts the holder back to ItemViewHolder.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vH, int position) {
        ItemViewHolder listHolder = (ItemViewHolder) vH;
        bindCategoryHolder(listHolder, position);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int type) {
        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_row, parent, false);
        return new ItemViewHolder(mainGroup);
    }

    public void bindCategoryHolder(ItemViewHolder holder, int position) {
        ItemsData categoryData = items.get(position);
        holder.title.setText(categoryData.getTitle());
        // The spinner animation restarts on every bind.
        holder.progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        // Each cell is square at half the screen width, e.g. 1080 px gives 540 by 540, and the
        // same size is passed to Glide's override so the decoded image matches the cell.
        int itemWidth = AppState.screenWidth / 2;
        holder.ripple.getLayoutParams().height = itemWidth;
        holder.ripple.getLayoutParams().width = itemWidth;
        // A half-size thumbnail shows first, and Glide caches both the source and the resized
        // result on disk.
        Glide.with(context).load(categoryData.getImage()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).override(itemWidth, itemWidth).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(holder.thumbnail) {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                super.onResourceReady(resource, animation);
            }
        });
    }
}
