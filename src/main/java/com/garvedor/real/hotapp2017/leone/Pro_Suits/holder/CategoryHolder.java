/*
 * Puts a category name into a text row and reports taps, with the bound category and its position,
 * to a CategorySelectListener.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategorySelectListener;
import com.garvedor.real.hotapp2017.leone.R;

public class CategoryHolder extends RecyclerView.ViewHolder {

    private Context context;
    public TextView title;

    public CategoryHolder(View view) {
        super(view);
        context = view.getContext();
        title = view.findViewById(R.id.cat_title);
    }

    public void bind(final CategoryData category, final int position, final CategorySelectListener listener) {
        title.setText(category.getCategoryName());
        // Each bind replaces the click listener, so a recycled row reports the category it shows
        // now rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCategorySelected(category, position);
            }
        });
    }
}
