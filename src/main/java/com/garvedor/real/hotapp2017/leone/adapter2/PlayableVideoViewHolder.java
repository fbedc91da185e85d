/*
 * Holds the views of a video row, looking up the thumbnail, title, channel and view-count views
 * for the adapter to fill. Taps go to an ItemClickListener with the row's layout position. The
 * adapter keeps the data; this holder only reports positions, with false for a tap and true from
 * onLongClick.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;

public class PlayableVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView titleView;
    public TextView viewCountView;

    public TextView channelTitleView;

    public TextView durationView;
    public ImageView thumbnail;

    private final Context context;

    public PlayableVideoViewHolder(View view) {
        super(view);

        context = view.getContext();

        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);

        channelTitleView = view.findViewById(R.id.channtitle);
        viewCountView = view.findViewById(R.id.Viewcount);

        view.setOnClickListener(this);
    }

    /**
     * Null until setClickListener runs; a tap before that throws a NullPointerException in
     * onClick.
     */
    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public void onClick(View view) {
        clickListener.onClick(view, getLayoutPosition(), false);
    }

    @Override
    public boolean onLongClick(View view) {
        clickListener.onClick(view, getLayoutPosition(), true);
        // Returns true to mark the long press as handled.
        return true;
    }
}
