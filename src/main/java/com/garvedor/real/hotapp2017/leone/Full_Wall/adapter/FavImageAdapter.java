/*
 * Shows a list of favorite images as square tiles in a RecyclerView, each loaded by Glide at half
 * the screen width. A null entry in the list is shown as a loading row instead of an image. A
 * normal tap on a tile opens FavImageActivity with the tapped image URL, its position and the
 * whole list serialized to JSON, so the next screen can rebuild the same list. The adapter works
 * on the caller's list reference rather than a copy.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.FavImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.ImageViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.holder.LoadingViewHolder;
import com.garvedor.real.hotapp2017.leone.Full_Wall.listener.ItemClickListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class FavImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<ImageFavist> favorites;

	private final int itemViewType = 0;
	private final int loadingViewType = 1;
	private Context context;

	private boolean loading;
	private int threshold = 5;

	private int totalItems, lastVisibleItem;

	/**
	 * The RecyclerView must already have a LinearLayoutManager, or a subclass such as
	 * GridLayoutManager, because its layout manager is cast to that type.
	 */
	public FavImageAdapter(Context context, List<ImageFavist> list, RecyclerView recyclerView) {
		favorites = list;
		this.context = context;

		// onScroll on RecyclerView
		final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// Each scroll stores the layout manager's item count and last visible position in the
		// adapter's fields.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				totalItems  = layoutManager.getItemCount();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return favorites == null ? 0 : favorites.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ImageViewHolder) {
			final ImageViewHolder item = (ImageViewHolder)holder;
			// Both sides are half the screen width, which gives square tiles; for example, a
			// 1080-pixel-wide screen gives 540 by 540.
			final int width  = AppState.screenWidth/2;
			final int height = AppState.screenWidth/2;

			// The ripple container is sized here, so the tile size follows the screen width rather
			// than the layout file.
			item.ripple.getLayoutParams().height = height;
			item.ripple.getLayoutParams().width = width;

			final ImageFavist favist = favorites.get(position);
			item.progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
			// Glide first shows a half-resolution thumbnail of the same image, caches both the
			// source and the resized data on disk, and decodes at the tile size. The
			// onResourceReady override only calls through to the default behavior.
			Glide.with(context).load(favist.getBigimage()).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(width,height).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(item.thumbnail) {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable,
                                                   com.bumptech.glide.request.animation.GlideAnimation animation) {
                    super.onResourceReady(drawable, animation);
                }
            });
			// A new listener is set on every bind, so a recycled holder reports taps for its
			// current row; pos is the holder's layout position at the moment of the tap.
			item.setItemClickListener(new ItemClickListener() {

				@Override
				public void onItemClick(View view, int pos, boolean isLongClick) {
					if(!isLongClick){
						Intent i = new Intent(context, FavImageActivity.class);
						// Resets the shared ad flag and records the tapped position in AppState
						// before the activity starts.
						AppState.adShown=false;
						ImageFavist favist = favorites.get(pos);
						AppState.clickedPosition=pos;
						i.putExtra("ImageName", favist.getBigimage());
						i.putExtra("ImagePosition", pos);
						i.putExtra("list_as_string",new Gson().toJson(favorites));
						// NEW_TASK lets the activity start from a Context that is not an Activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				}
			});
		}
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry selects the loading layout; for example, a null item at position 3 returns
		// 1.
		return favorites.get(position) == null ? loadingViewType : itemViewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any view type other than 0 or 1 leaves the holder null.
		RecyclerView.ViewHolder holder = null;
		if (viewType == itemViewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.image_list_row_tab, parent, false);
			holder = new ImageViewHolder(view);
		} else if (viewType == loadingViewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.layout_loading_item1, parent, false);
			holder = new LoadingViewHolder(view,context);
		}
		return holder;
	}

	public void resetLoading() {
		loading = false;
	}
}
