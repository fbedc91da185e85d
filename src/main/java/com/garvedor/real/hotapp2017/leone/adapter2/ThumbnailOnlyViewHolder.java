/*
 * Holds a row that shows only a thumbnail and forwards taps to an ItemClickListener with the row's
 * layout position. The constructor registers this holder as the row's click listener. The adapter
 * must set the listener with setClickListener before the first tap, since onClick uses it without
 * a null check.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;

public class ThumbnailOnlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public ImageView thumbnail;

    private final Context context;

    public ThumbnailOnlyViewHolder(View view) {
        super(view);

        context = view.getContext();

        thumbnail = view.findViewById(R.id.thumbnail);


        view.setOnClickListener(this);
    }

    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public void onClick(View view) {
        // The third argument false marks a plain tap; onLongClick passes true for the same
        // position.
        clickListener.onClick(view, getLayoutPosition(), false);
    }

    @Override
    public boolean onLongClick(View view) {
        clickListener.onClick(view, getLayoutPosition(), true);
        return true;
    }
}
