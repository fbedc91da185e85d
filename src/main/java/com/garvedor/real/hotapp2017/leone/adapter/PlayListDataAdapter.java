/*
 * Shows the videos of one playlist and opens the right detail screen on tap. There is one row
 * type, so creation and binding delegate to createItemHolder and bindItemHolder. Each video's type
 * chooses the target. "Youtube" starts VideoDetailActivity with every detail as an Intent extra.
 * Any other type first fills the daily fields of AppState, then starts DailyVideoDetailActivity
 * with a few extras.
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
import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayListData;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter2.PlayableVideoGridViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.util.List;

public class PlayListDataAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and read again at click time, so a changed list must be followed by a
     * notify call.
     */
    private List<PlayListData> videos;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private boolean loading;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    private LoadMoreListener loadMoreListener;
    private Activity activity;
    private RecyclerView recyclerView;

    public PlayListDataAdapter(Activity activity, List<PlayListData> videos, RecyclerView recyclerView) {
        this.videos = videos;
        this.recyclerView = recyclerView;
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * viewType is ignored; every row uses the same layout and grid holder.
     */
    public PlayableVideoGridViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.channelvideo_list_row, parent, false);
        return new PlayableVideoGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // All holders come from createItemHolder, so the cast holds.
        bindItemHolder((PlayableVideoGridViewHolder) holder, position);
    }

    public void bindItemHolder(PlayableVideoGridViewHolder playableVideoViewHolder, final int position) {
        final PlayListData playlistVideo = videos.get(position);
        Glide.with(activity).load(playlistVideo.getThumburl())
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new GlideDrawableImageViewTarget(playableVideoViewHolder.thumbnail) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                    }
                });
        playableVideoViewHolder.titleView.setText(playlistVideo.getVideotitle());
        playableVideoViewHolder.channelTitleView.setText(playlistVideo.getChannelname());
        // A fresh listener per bind replaces the old one and reads the item at the position passed
        // to onClick.
        playableVideoViewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                // Long clicks do nothing here.
                if (!isLongClick) {

                    final PlayListData video = videos.get(position);
                    // The comparison is case-sensitive and called on the type, so a null type
                    // throws inside the click.
                    if(video.getType().equals("Youtube")){
                        // publishedAt, playlistid, type and desc get fixed values ("", "sample",
                        // "Det", ""), and unlike the other branch nothing is written to AppState.
                        Intent intent = new Intent(activity, VideoDetailActivity.class);
                        intent.putExtra("videoid", video.getVideoid());
                        intent.putExtra("videotitle", video.getVideotitle());
                        intent.putExtra("url", video.getThumburl());
                        intent.putExtra("channelTitle", video.getChannelname());
                        intent.putExtra("channelId", video.getChannelid());
                        intent.putExtra("publishedAt", "");
                        intent.putExtra("playlistid", "sample");
                        intent.putExtra("duration", video.getVduration());
                        intent.putExtra("type", "Det");
                        intent.putExtra("desc", "");
                        activity.startActivity(intent);

                    }else{
                        // AppState is filled before the launch and also keeps the duration, which
                        // the Intent does not carry.
                        AppState.dailyDetailFlag="1";
                        AppState.dailyVideoTitle=video.getVideotitle();
                        AppState.dailyVideoId=video.getVideoid();
                        AppState.dailyThumbUrl=video.getThumburl();
                        AppState.dailyOwnerId=video.getChannelid();
                        AppState.dailyChannelName=video.getChannelname();
                        AppState.dailyDuration=video.getVduration();
                        Intent intent = new Intent(activity, DailyVideoDetailActivity.class);
                        intent.putExtra("videoid",video.getVideoid());
                        intent.putExtra("Ownerid",video.getChannelid());
                        intent.putExtra("videotitle",video.getVideotitle());
                        activity.startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
