/*
 * Holds the views for one image tile. Taps and long presses on the whole row go to a single
 * ItemClickListener, together with the holder's current layout position and a long-press flag. The
 * adapter must set that listener during binding before the row can be tapped.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.garvedor.real.hotapp2017.leone.Full_Wall.listener.ItemClickListener;
import com.garvedor.real.hotapp2017.leone.R;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

	public ImageView thumbnail, progressBar;
	public MaterialRippleLayout ripple;
	private ItemClickListener clickListener;

	public ImageViewHolder(View view) {
		super(view);
		thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
		progressBar = (ImageView) view.findViewById(R.id.progressBar1);
		ripple=(MaterialRippleLayout)view.findViewById(R.id.ripple);

		// perform onClick
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	@Override
	public void onClick(View v) {
		// getLayoutPosition gives the row's position as currently laid out on screen.
		clickListener.onItemClick(v, getLayoutPosition(), false);
	}

	@Override
	public boolean onLongClick(View view) {
		this.clickListener.onItemClick(view, getLayoutPosition(), true);
		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}
}
