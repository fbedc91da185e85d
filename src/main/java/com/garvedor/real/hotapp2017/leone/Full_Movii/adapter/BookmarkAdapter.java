/*
 * Shows a list of bookmarks in a RecyclerView, one row per Class__Bookmark with its title and an
 * image that Glide loads from the bookmark's image URL. onCreateViewHolder inflates a row and
 * records that view's Context, and bindBookmark later hands this context to Glide. Binding
 * therefore relies on a holder having been created first, which RecyclerView always does before
 * binding. Tapping a row passes the bookmark it currently shows to the OnBookmarkClickListener
 * given to the constructor.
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

public class BookmarkAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, and its size drives getItemCount. Changes the caller makes to
     * this list appear once the adapter is notified.
     */
    private ArrayList<Class__Bookmark> bookmarks;
    private Context context;
    /**
     * Receives the bookmark of a tapped row. It is called without a null check, so it must be
     * non-null before any row is tapped.
     */
    private final OnBookmarkClickListener listener;

    public BookmarkAdapter(ArrayList<Class__Bookmark> bookmarks, OnBookmarkClickListener listener) {
        this.listener=listener;
        this.bookmarks = bookmarks;
    }

    public interface OnBookmarkClickListener {

        void onBookmarkClick(Class__Bookmark bookmark);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only BookmarkViewHolder instances,
        // whatever the view type.
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
        viewHolder.bindBookmark(bookmarks.get(position),listener);
    }

    @Override
    public   RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createBookmarkViewHolder(parent, viewType);
    }

    public BookmarkViewHolder createBookmarkViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.j_row_places_chart, parent, false);
        // Overwritten on every inflation with the newest row's context, which every later
        // bindBookmark call passes to Glide.
        context = view.getContext();
        return new BookmarkViewHolder(view);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView placeName;
        public ImageView placeImage;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            placeName = (TextView) itemView.findViewById(R.id.placeName_chart);
            placeImage = (ImageView) itemView.findViewById(R.id.placeImage_chart);
        }

        public void bindBookmark(final Class__Bookmark bookmark, final OnBookmarkClickListener listener) {
            String imageurl=bookmark.getImageUrl();

            // The title is set before the image request, so text shows at once while the image
            // loads behind the launcher placeholder.
            placeName.setText(bookmark.getTitle());

            Glide.with(context).load(imageurl).centerCrop().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(placeImage){
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }
            });
            // The listener is set again on every bind, so a recycled row reports the bookmark it
            // shows now and not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBookmarkClick(bookmark);
                }
            });
        }
    }


}
