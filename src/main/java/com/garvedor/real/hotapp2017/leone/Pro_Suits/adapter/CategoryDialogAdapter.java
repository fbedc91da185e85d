/*
 * Feeds a RecyclerView of thumbnail rows from either a list of categories or a list of
 * subcategories, depending on which constructor is called. Each constructor sets one list and its
 * matching listener and leaves the other pair null. getItemCount and onBindViewHolder test for
 * null to choose the list. CategoryDialogHolder draws each row and makes every thumbnail a
 * thumbSize-pixel square.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.holder.CategoryDialogHolder;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategoryTapListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategorySelectListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class CategoryDialogAdapter extends RecyclerView.Adapter<CategoryDialogHolder> {

    private Context context;
    private List<SubCategoryData> subcategories;
    private List<CategoryData> categories;
    /**
     * Side length in pixels, passed to the holder both for the square thumbnail view and for
     * Glide's decode size.
     */
    private int thumbSize;
    private CategoryTapListener categoryListener;
    private SubCategorySelectListener subcategoryListener;

    /**
     * Subcategory mode: categories and categoryListener stay null, so rows bind through the
     * subcategory branch.
     */
    public CategoryDialogAdapter(List<SubCategoryData> subcategories, final Context context, int thumbSize, final SubCategorySelectListener listener) {
        this.subcategories = subcategories;
        this.thumbSize = thumbSize;
        this.subcategoryListener = listener;
    }

    /**
     * Taps on category rows go to the CategoryTapListener.
     */
    public CategoryDialogAdapter(List<CategoryData> categories, final Context context, int thumbSize, final CategoryTapListener listener) {
        this.categories = categories;
        this.thumbSize = thumbSize;
        this.categoryListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null subcategories list means the category constructor was used, so the count comes
        // from categories.
        return subcategories == null ? categories.size() : subcategories.size();
    }

    @Override
    public CategoryDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes share one row layout, and the holder's two bind overloads fill it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_category_dialog, parent, false);
        context = view.getContext();
        return new CategoryDialogHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryDialogHolder holder, int position) {
        // Only one of the two lists is set, depending on the constructor used
        if (subcategories == null) {
            holder.bind(categories.get(position), position, thumbSize, categoryListener);
        } else if (categories == null) {
            holder.bind(subcategories.get(position), position, thumbSize, subcategoryListener);
        }
    }
}
