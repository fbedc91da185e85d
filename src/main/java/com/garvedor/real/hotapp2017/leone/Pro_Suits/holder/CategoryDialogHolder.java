/*
 * Fills a dialog row with a title and a square thumbnail loaded by Glide, and forwards taps to a
 * listener. The two bind overloads treat a CategoryData and a SubCategoryData the same way: start
 * the rotating spinner, set the title, size the thumbnail, start the image load and register the
 * click. Glide's ready callback stops and hides the spinner, so bind and that callback work on the
 * same view fields.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategoryTapListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategorySelectListener;
import com.garvedor.real.hotapp2017.leone.R;

public class CategoryDialogHolder extends RecyclerView.ViewHolder {
    /**
     * Taken once from the row view, so every bind can load animations and start Glide requests
     * without a context argument.
     */
    private final Context context;
    /**
     * progressBar is an ImageView turned by the loading_rotation animation, not a ProgressBar
     * widget.
     */
    public ImageView progressBar, thumbnail;
    public TextView title;

    public CategoryDialogHolder(View view) {
        super(view);
        context = view.getContext();
        progressBar = view.findViewById(R.id.progressBar_row_category_dialog);
        thumbnail = view.findViewById(R.id.thumbnail_row_category_dialog);
        title = view.findViewById(R.id.title_row_category_dialog);
    }

    public void bind(final CategoryData category, final int position, int thumbSize, final CategoryTapListener tapListener) {
        progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        title.setText(category.getCategoryName());
        // Writing the layout params makes the view a thumbSize square; override gets the same
        // number, so Glide decodes the image at the size it is shown.
        thumbnail.getLayoutParams().height = thumbSize;
        thumbnail.getLayoutParams().width = thumbSize;
        // thumbnail(0.5f) shows a half-size load while the full one finishes.
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk for later
        // binds.
        Glide.with(context).load(category.getImage()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).override(thumbSize, thumbSize).crossFade().listener(new RequestListener<String, GlideDrawable>() {
            // Stops the loading spinner once the image is ready
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on to put the drawable into the thumbnail with the
                // cross-fade.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's default handling for the target.
                return false;
            }
        }).into(thumbnail);
        // The new listener replaces the one from any earlier bind of this recycled row; the
        // category and position are fixed at bind time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapListener.onCategoryTapped(category, position);
            }
        });
    }

    /**
     * Same steps as the category overload, reading the subcategory's name and image and reporting
     * to a SubCategorySelectListener.
     */
    public void bind(final SubCategoryData subCategory, final int position, int thumbSize, final SubCategorySelectListener subCategoryListener) {
        progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        title.setText(subCategory.getSub_CategoryName());
        thumbnail.getLayoutParams().height = thumbSize;
        thumbnail.getLayoutParams().width = thumbSize;
        Glide.with(context).load(subCategory.getSub_Image()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().override(thumbSize, thumbSize).listener(new RequestListener<String, GlideDrawable>() {
            // Stops the loading spinner once the image is ready
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(thumbnail);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subCategoryListener.onSubCategorySelected(subCategory, position);
            }
        });
    }
}
