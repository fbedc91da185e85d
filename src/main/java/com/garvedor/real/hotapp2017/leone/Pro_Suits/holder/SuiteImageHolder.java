/*
 * Fills a square tile with an image loaded by Glide and forwards taps to a listener, for either a
 * subcategory image or a tattoo image, through two matching bind overloads. Each bind shows and
 * rotates the spinner, sizes the thumbnail, starts the load and registers the click. Glide's ready
 * callback stops and hides the spinner, so bind and that callback work on the same view fields.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategoryImageSelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.TattooImageSelectListener;
import com.garvedor.real.hotapp2017.leone.R;

public class SuiteImageHolder extends RecyclerView.ViewHolder {
    private final Context context;
    /**
     * progressBar is an ImageView spun by the loading_rotation animation, not a ProgressBar
     * widget.
     */
    public ImageView progressBar, thumbnail;

    public SuiteImageHolder(View view) {
        super(view);
        context = itemView.getContext();
        thumbnail = view.findViewById(R.id.thumbnail_row_suite);
        progressBar = view.findViewById(R.id.progressBar_row_suite);
    }

    public void bind(final FinalSubcategoryimageData subcategoryImage, final int position, final int imageSize, final SubCategoryImageSelectListener listener) {
        // The spinner shows and rotates until onResourceReady clears it and hides it; a recycled
        // cell had it hidden.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        // Makes the view an imageSize square; override passes the same number, so Glide decodes
        // the image at the size it is shown.
        thumbnail.getLayoutParams().height = imageSize;
        thumbnail.getLayoutParams().width = imageSize;
        // Loads getSubThumbnail with a half-size preview first; DiskCacheStrategy.ALL caches both
        // the source and the resized result.
        Glide.with(context).load(subcategoryImage.getSubThumbnail()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).override(imageSize, imageSize).crossFade().listener(new RequestListener<String, GlideDrawable>() {
            // Stops the loading spinner once the image is ready
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide still put the drawable into the thumbnail with its
                // cross-fade.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false hands the failure to Glide's default handling for the target.
                return false;
            }
        }).into(thumbnail);
        // Replaces any listener from an earlier bind; the image and the position are fixed at bind
        // time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSubCategoryImageSelected(subcategoryImage, position);
            }
        });
    }

    /**
     * Tattoo counterpart of the subcategory bind, with the same spinner handling, loading
     * getThumbnail and reporting to a TattooImageSelectListener.
     */
    public void bind(final FinalTatooimageData tattooImage, final int position, final int imageSize, final TattooImageSelectListener listener) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotation));
        thumbnail.getLayoutParams().height = imageSize;
        thumbnail.getLayoutParams().width = imageSize;
        Glide.with(context).load(tattooImage.getThumbnail()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).override(imageSize, imageSize).crossFade().listener(new RequestListener<String, GlideDrawable>() {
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
                listener.onTattooImageSelected(tattooImage, position);
            }
        });
    }
}
