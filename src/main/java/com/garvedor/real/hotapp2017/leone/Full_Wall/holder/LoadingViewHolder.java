package com.garvedor.real.hotapp2017.leone.Full_Wall.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garvedor.real.hotapp2017.leone.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
	public ImageView progressBar;

	public LoadingViewHolder(View itemView,Context context) {
		super(itemView);
		progressBar=(ImageView)itemView.findViewById(R.id.progressBar1);
		// The adapters never rebind this holder. The rotation is started only here, once per
		// created view.
		progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
	}
}
