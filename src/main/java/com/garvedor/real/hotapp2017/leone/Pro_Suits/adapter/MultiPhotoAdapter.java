/*
 * Shows local photo files as RecyclerView rows, decoding each one downscaled to the row's height,
 * and opens DownloadImageActivity with the tapped photo's path. The activity is used to start that
 * screen. The RecyclerView is kept so that a click can find which row the tapped view holds at
 * that moment.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.DownloadImageActivity;
import com.garvedor.real.hotapp2017.leone.R;

public class MultiPhotoAdapter extends RecyclerView.Adapter<MultiPhotoAdapter.PhotoHolder> {
    private Activity activity;
    /**
     * File paths, one row per path; getItemCount reads the length, so the array must not be null.
     */
    private String[] paths;
    private RecyclerView recyclerView;


    public MultiPhotoAdapter(RecyclerView recyclerView, Activity activity, String[] paths) {
        this.paths = paths;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiphoto_item, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time rather than captured when the view is
                // created, because this listener is attached once per created view and the view is
                // reused for other rows.
                activity.startActivity(new Intent(activity, DownloadImageActivity.class).putExtra("path", paths[recyclerView.getChildAdapterPosition(view)]));
            }
        });
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // ARGB_8888 uses 4 bytes per pixel, so the photo is decoded at a power-of-two fraction of
        // its size whose shorter side still covers the row's height: a 1080x1920 capture for a
        // 360 px row at half size, 540x960. decodeFile returns null for an unreadable file, which
        // leaves the row without an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's width and height into outWidth and outHeight, and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.paths[position], options);
        // The layout height is in pixels, the same unit as the decoded dimensions it is compared
        // against.
        int rowHeight = holder.imageView.getLayoutParams().height;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= rowHeight) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen inSampleSize.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.paths[position], options));
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView1);
        }
    }
}
