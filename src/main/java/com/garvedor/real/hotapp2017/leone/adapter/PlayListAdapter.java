/*
 * Shows the user's playlists, each row with a thumbnail, name and video count, and opens a
 * playlist's videos on tap. There is one row type, so creation and binding delegate to
 * createItemHolder and bindItemHolder. A tap copies that playlist's video list into the static
 * PlaylistStore.playlistItems, then starts PlaylistVideoActivity with only the playlist name as an
 * extra.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garvedor.real.hotapp2017.leone.Activity.PlaylistVideoActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayList;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.PlaylistStore;
import com.garvedor.real.hotapp2017.leone.adapter2.PlayableChannelViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; each PlayList carries its own video list from getPdata, whose size
     * becomes the row's subtitle.
     */
    private List<PlayList> playLists;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private boolean loading;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    private Activity activity;
    private RecyclerView recyclerView;

    public PlayListAdapter(Activity activity, List<PlayList> playLists, RecyclerView recyclerView) {
        this.playLists = playLists;
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return playLists == null ? 0 : playLists.size();
    }

    /**
     * viewType is ignored because all rows share one layout.
     */
    public PlayableChannelViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.play_list_row, parent, false);
        return new PlayableChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders only come from createItemHolder, so the cast holds.
        bindItemHolder((PlayableChannelViewHolder) holder, position);
    }

    public void bindItemHolder(PlayableChannelViewHolder playableChannelViewHolder, final int position) {

        final PlayList channel = playLists.get(position);
        Glide.with(activity).load(channel.getThumburl())
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new GlideDrawableImageViewTarget(playableChannelViewHolder.thumbnail) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                    }
                });
        playableChannelViewHolder.titleView.setText(channel.getPname());

        // getPdata must be non-null. A size of 1 gives "1 Video", while 0 gives "0 Videos" and 3
        // gives "3 Videos".
        if (channel.getPdata().size() == 1)
            playableChannelViewHolder.channelTitleView.setText(String.valueOf(channel.getPdata().size()) + " Video");
        else
            playableChannelViewHolder.channelTitleView.setText(String.valueOf(channel.getPdata().size()) + " Videos");
        // Each bind installs a new listener that looks up the playlist by the position passed to
        // onClick.
        playableChannelViewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                // Long clicks are ignored; only a plain tap opens the playlist.
                if (!isLongClick) {
                    final PlayList video = playLists.get(position);
                    Intent i = new Intent(activity, PlaylistVideoActivity.class);
                    // The new ArrayList copies the list, so later adds or removes on the
                    // playlist's own list don't reach PlaylistStore.playlistItems. The video
                    // objects inside are still shared.
                    PlaylistStore.playlistItems=new ArrayList<>(video.getPdata());
                    // Only the name travels in the Intent; the videos are handed over through the
                    // static field set just above, before startActivity.
                    i.putExtra("playlistname",video.getPname());
                    activity.startActivity(i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
