/*
 * Shows category names in a RecyclerView, one row per CategoryData, and inflates each row so
 * CategoryHolder can fill in the title and send taps to the given CategorySelectListener. The list
 * is held by reference, so the count and each bind read whatever it holds at that moment.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.holder.CategoryHolder;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategorySelectListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

    private final CategorySelectListener listener;
    private List<CategoryData> categories;

    public CategoryAdapter(List<CategoryData> categories, final Context context, final CategorySelectListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a NullPointerException.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_explorer, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // The holder gets the listener and the position, so a tap on this row reports the category
        // at this index.
        holder.bind(categories.get(position), position, listener);
    }
}
