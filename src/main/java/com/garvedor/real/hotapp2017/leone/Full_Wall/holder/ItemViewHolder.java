/*
 * Finds the views of one category row and, on a tap, starts SecondActivity with that row's title,
 * image and URL as extras. The holder stores no row data itself; it reads AppState.categoryList at
 * click time using the adapter position. The Context comes from the row view, so it is whatever
 * context inflated the layout.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.SecondActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.R;

/**
 * Category row. A tap opens SecondActivity with that row's data taken from AppState.categoryList.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

	public TextView title;
	public ImageView progressBar;
	public ImageView thumbnail;
	public MaterialRippleLayout ripple;
	private final Context context;

	public ItemViewHolder(View itemView) {
		super(itemView);
		// Taken once from the row view and reused for every tap.
		context = itemView.getContext();
		progressBar = (ImageView) itemView.findViewById(R.id.progressBar1);
		thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
		title = (TextView) itemView.findViewById(R.id.title);
		ripple = (MaterialRippleLayout) itemView.findViewById(R.id.ripple);

		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter position takes pending data changes into account, unlike the layout
				// position.
				final int pos = getAdapterPosition();
				// The index is used directly on AppState.categoryList, so that list must be in the
				// same order as the rows the adapter shows.
				ItemsData data = AppState.categoryList.get(pos);
				Intent intent = new Intent(context, SecondActivity.class);
				intent.putExtra("title", data.getTitle());
				// The image goes under "Backurl" and the URL field under "catID"; these extra
				// names must match what SecondActivity reads.
				intent.putExtra("Backurl", data.getImage());
				intent.putExtra("catID", data.getUrl());
				// NEW_TASK allows starting from a Context that is not an Activity, and SINGLE_TOP
				// reuses SecondActivity if it is already on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(intent);
			}

		});
	}
}
