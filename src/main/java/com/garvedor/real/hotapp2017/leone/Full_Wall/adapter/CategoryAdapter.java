package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Holders.CategoryHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

/**
 * Shows category cards in square cells half the screen wide.
 */
public class CategoryAdapter extends RecyclerView.a {
    private List<ItemsData> items;
    private Context context;

    public CategoryAdapter(Context context, List<ItemsData> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int a() {
        // A null list is shown as empty.
        int count = items == null ? 0 : items.size();
        return count;
    }

    @Override
    public RecyclerView.v b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void a(RecyclerView.v vH, int position) {
        CategoryHolder listHolder = (CategoryHolder) vH;
        bindCategoryHolder(listHolder, position);
    }

    public CategoryHolder createHolder(ViewGroup parent, int type) {
        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_row, parent, false);
        CategoryHolder listHolder = new CategoryHolder(mainGroup);
        return listHolder;
    }

    public void bindCategoryHolder(CategoryHolder holder, int position) {
        ItemsData categoryData = items.get(position);
        holder.title.setText(categoryData.getTitle());
        // The rotation restarts on every bind, including rebinds of recycled holders.
        holder.progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        // Two cells per row: a 1080 px wide screen gives 540 x 540 px cells.
        int itemWidth = AppState.screenWidth / 2;
        holder.ripple.getLayoutParams().height = itemWidth;
        holder.ripple.getLayoutParams().width = itemWidth;
        l.c(context).a(categoryData.getImage()).a(0.5f).a(c_2.ALL).e(itemWidth, itemWidth).f().b(new com.bumptech.glide.f.b.e(holder.thumbnail) {
            @Override
            public void a(com.bumptech.glide.load.resource.b.b resource, com.bumptech.glide.f.a.c animation) {
                super.a(resource, animation);
            }
        });
    }
}
