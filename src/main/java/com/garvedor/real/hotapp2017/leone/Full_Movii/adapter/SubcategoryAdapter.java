/*
 * Lists bookmarks as numbered rows in a RecyclerView, each showing a one-based position label, the
 * bookmark's title and an image that Glide loads from its image URL. onCreateViewHolder inflates
 * the subcategory row layout and saves the view's Context. bindBookmark then uses that context for
 * Glide and wires the row's tap to the OnSubcategoryClickListener supplied at construction. Every
 * view type maps to the same holder.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Bookmark;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.ArrayList;

public class SubcategoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the caller's later edits appear once the adapter is notified. The
     * list's size is the row count.
     */
    private ArrayList<Class__Bookmark> bookmarks;
    private Context context;
    /**
     * Must be non-null, because each row's click handler calls it without a check.
     */
    private final OnSubcategoryClickListener listener;

    public interface OnSubcategoryClickListener {
        void onSubcategoryClick(Class__Bookmark bookmark);
    }

    public SubcategoryAdapter(ArrayList<Class__Bookmark> bookmarks, OnSubcategoryClickListener listener) {
        this.listener = listener;
        this.bookmarks = bookmarks;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createSubcategoryViewHolder is the only source of holders for this
        // adapter.
        SubcategoryViewHolder viewHolder = (SubcategoryViewHolder) holder;
        viewHolder.bindBookmark(bookmarks.get(position), listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubcategoryViewHolder(parent, viewType);
    }

    public SubcategoryViewHolder createSubcategoryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.j_row_places_subcategory, parent, false);
        // Replaced on each inflation, and every later bind passes this latest context to Glide.
        context = view.getContext();
        return new SubcategoryViewHolder(view);
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView placeName, placeNumber;
        public ImageView placeImage;

        public SubcategoryViewHolder(View itemView) {
            super(itemView);
            placeName = (TextView) itemView.findViewById(R.id.placeName_subcategory);
            placeNumber = (TextView) itemView.findViewById(R.id.placeNumber_subcategory);
            placeImage = (ImageView) itemView.findViewById(R.id.placeImage_subcategory);
        }

        public void bindBookmark(final Class__Bookmark bookmark, final OnSubcategoryClickListener listener) {
            String imageurl = bookmark.getImageUrl();
            placeName.setText(bookmark.getTitle());
            // getAdapterPosition() + 1 makes a one-based label: the first row reads "1 ]" and the
            // fifth reads "5 ]".
            String plNum = (getAdapterPosition() + 1) + " ]";
            placeNumber.setText(plNum);
            // A centre-cropped image is cached on disk and shown behind the launcher icon until it
            // arrives.
            Glide.with(context).load(imageurl).centerCrop().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(placeImage) {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }
            });
            // Re-registered on every bind, so a recycled row reports the bookmark it currently
            // displays.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubcategoryClick(bookmark);
                }
            });
        }
    }


}
