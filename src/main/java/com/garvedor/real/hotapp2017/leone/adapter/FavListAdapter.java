/*
 * Lists saved favorites from two video sources in one row layout and opens the matching detail
 * screen on tap. Every position uses one view type, so onCreateViewHolder and onBindViewHolder
 * just delegate to createItemHolder and bindItemHolder. Each favorite's type drives both the
 * subtitle and navigation. For "Youtube" the subtitle shows the text before the "T" in publishedAt
 * and a tap starts VideoDetailActivity. For any other type the same field is shown as a view count
 * and a tap starts DailyVideoDetailActivity. Before each launch the item's details are copied into
 * static AppState fields alongside the Intent extras.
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
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.FavList;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter2.PlayableVideoViewHolder;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.text.DecimalFormat;
import java.util.List;

public class FavListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; binds and clicks both read it directly, so callers that change it must
     * notify the adapter.
     */
    private List<FavList> favorites;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private boolean loading;
    private int visibleThreshold = 5;
    private int totalItemCount, lastVisiblePosition;
    private LoadMoreListener loadMoreListener;
    private Activity activity;
    private RecyclerView recyclerView;


    public FavListAdapter(Activity activity,List<FavList> favorites, RecyclerView recyclerView) {
        this.favorites = favorites;
        this.recyclerView=recyclerView;
        this.activity=activity;
    }

    @Override
    public int getItemCount() {
        return favorites == null ? 0 : favorites.size();
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public PlayableVideoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.channelvideo_list_row, parent, false);
        return new PlayableVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from createItemHolder, so this cast holds.
        bindItemHolder((PlayableVideoViewHolder) holder, position);
    }

    public void bindItemHolder(PlayableVideoViewHolder playableVideoViewHolder, final int position) {
        final FavList favorite = favorites.get(position);
        Glide.with(activity).load(favorite.getThumb())
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new GlideDrawableImageViewTarget(playableVideoViewHolder.thumbnail) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                    }
                });
        playableVideoViewHolder.titleView.setText(favorite.gettitle());
        playableVideoViewHolder.channelTitleView.setText(favorite.getchannelTitledata());
        // Any exception here, such as a null publishedAt or type or a non-numeric count, is
        // swallowed, and viewCountView keeps the text it already had.
        try {
            String str=favorite.getpublishedAt();
            // parts[0] is the text before the first "T"; without a "T" it is the whole string.
            String[] parts = str.split("T");

            // equals is case-sensitive and called on the type, so a null type throws and ends in
            // the catch.
            if(favorite.getType().equals("Youtube"))
            {
                if(!parts[0].isEmpty())
                    playableVideoViewHolder.viewCountView.setText("PublishedAt : "+parts[0]);
            }
            else
            {
                // for other sources the field holds the view count
                int m=Integer.valueOf(str);
                // Groups digits in threes with the default locale's separator, e.g. 1234567
                // becomes "1,234,567".
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                String yourFormattedString = formatter.format(m);
                playableVideoViewHolder.viewCountView.setText(yourFormattedString+" Views");
            }
        }
        catch (Exception w)
        {

        }
        // Each bind replaces the holder's listener. The item is looked up by the position passed
        // to onClick, and long clicks take the same path as taps.
        playableVideoViewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                FavList video=favorites.get(position);
                if(video.getType().equals("Youtube")){
                    // Marks in AppState that this launch came from the favorites list; nothing
                    // here clears it.
                    AppState.youtubeFromFavorites="1";
                    Intent intent = new Intent(activity, VideoDetailActivity.class);

                    // The "videoid" extra carries getvideoaddress, while AppState.videoId below
                    // gets getVideoid; these are different FavList fields.
                    intent.putExtra("videoid", video.getvideoaddress());
                    intent.putExtra("videotitle", video.gettitle());
                    intent.putExtra("url", video.getThumb());
                    intent.putExtra("channelTitle", video.getchannelTitledata());
                    intent.putExtra("channelId", video.getchannelId());
                    intent.putExtra("publishedAt", video.getpublishedAt());
                    intent.putExtra("playlistid", video.getplaylistid());
                    intent.putExtra("desc", video.getDesc());
                    intent.putExtra("type", "Fav");

                    AppState.videoId=video.getVideoid();
                    AppState.videoTitle=video.gettitle();
                    AppState.videoUrl=video.getThumb();
                    AppState.channelTitle=video.getchannelTitledata();
                    AppState.channelId=video.getchannelId();
                    AppState.publishedAt=video.getpublishedAt();
                    AppState.playlistId=video.getplaylistid();
                    AppState.videoDescription=video.getDesc();
                    activity.startActivity(intent);

                }else{
                    // The details go into AppState before the launch. The Intent carries only the
                    // address, owner id and title.
                    AppState.dailyDetailFlag="1";
                    AppState.dailyVideoTitle=video.gettitle();
                    AppState.dailyVideoId=video.getVideoid();
                    AppState.dailyThumbUrl=video.getThumb();
                    AppState.dailyOwnerId=video.getchannelId();
                    AppState.dailyChannelName=video.getchannelTitledata();

                    Intent intent = new Intent(activity, DailyVideoDetailActivity.class);
                    intent.putExtra("videoid",video.getvideoaddress());
                    intent.putExtra("Ownerid",video.getchannelId());
                    intent.putExtra("videotitle",video.gettitle());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
