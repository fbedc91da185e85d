/*
 * Pages through a list of images one full-screen page at a time, loading each page's big image URL
 * with Glide into a freshly inflated layout. Each page's root view is also the key object that
 * ViewPager tracks, so isViewFromObject compares by identity and destroyItem removes that same
 * view. Tapping an image resets the shared ad flag and closes the hosting activity.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class FullScreenPagerAdapter extends PagerAdapter {

	private Activity activity;
	private List<ImageFavist> images;
	private LayoutInflater inflater;

	// constructor
	public FullScreenPagerAdapter(Activity activity, List<ImageFavist> images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		return this.images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of layout_fullscreen_image to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imgDisplay;
		// The inflater is looked up again for every page that is created.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
		imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);
		String imageUrl = images.get(position).getBigimage();
		Glide.with(activity).load(imageUrl).into(imgDisplay);
		imgDisplay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppState.adShown=false;
				activity.finish();
			}
		});

		// The page has to be added to the container here, because ViewPager does not add it
		// itself.
		container.addView(viewLayout);

		return viewLayout;
	}
}
