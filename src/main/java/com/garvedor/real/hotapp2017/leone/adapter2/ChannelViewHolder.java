/*
 * Keeps the thumbnail, title and description views of one channel row, and hands each row tap to
 * whichever listener setListener stored last; ChannelAdapter stores a new one on every bind.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;

/**
 * Row holder for a channel entry. Clicks are forwarded to the ItemClickListener with the index
 * from getLayoutPosition().
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

    public ImageView thumbnail;
    public TextView title,desc;
    private ItemClickListener listener;
    private final Context context;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        context=this.itemView.getContext();
        thumbnail=itemView.findViewById(R.id.thumbnail);
        title=itemView.findViewById(R.id.title);
        desc=itemView.findViewById(R.id.desc);
        this.itemView.setOnClickListener(this);

    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // false marks a short tap, the only kind ChannelAdapter acts on.
        listener.onClick(v, getLayoutPosition(),false);
    }

    @Override
    public boolean onLongClick(View v) {
        // true marks the long press as consumed; ChannelAdapter ignores calls flagged as long
        // clicks.
        listener.onClick(v, getLayoutPosition(),true);
        return true;
    }
}
