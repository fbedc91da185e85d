/*
 * Holds the loading row that the adapters show for null entries, and starts a rotation animation
 * on its spinner as soon as the holder is created.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garvedor.real.hotapp2017.leone.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
	// A View, not an ImageView: the shared layout_loading_item1 holds a ProgressBar here.
	public View progressBar;

	public LoadingViewHolder(View itemView,Context context) {
		super(itemView);
		progressBar=itemView.findViewById(R.id.progressBar1);
		// The animation starts once per holder in the constructor, not again on each bind.
		progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
	}
}
