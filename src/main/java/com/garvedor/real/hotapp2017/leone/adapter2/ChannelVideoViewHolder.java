/*
 * Binds a channel video row and sends a tap either to a playlist screen or to a video detail
 * screen. On click the adapter position selects an item from AppState.channelVideos, and every
 * field of that item is first copied into the shared AppState video fields. The item's video id
 * then picks the target. Playlist entries open VideoPlaylistDetailActivity with the playlist id.
 * All other entries set AppState.videoDetailFlag to "1" and open VideoDetailActivity with the full
 * set of extras.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Activity.VideoPlaylistDetailActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class ChannelVideoViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView viewCountView;

    public TextView channelTitleView;

    public TextView durationView;
    public ImageView thumbnail;

    /**
     * The Activity passed to the constructor; both branches start their screens from it.
     */
    private final Context context;

    public ChannelVideoViewHolder(View view, final Activity activity) {
        super(view);

        context = activity;

        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);

        channelTitleView = view.findViewById(R.id.channtitle);
        viewCountView = view.findViewById(R.id.Viewcount);

        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            int position = getAdapterPosition();
          // The value of getAdapterPosition() indexes AppState.channelVideos directly, so that list must hold
          // the same items, in the same order, as the rows the adapter shows.
          ChannelVideoDataListitem  playableVideo = AppState.channelVideos.get(position);
                // These writes come before the branch, so whichever screen opens, any code reading
                // these AppState fields afterwards sees the tapped item's values.
                AppState.videoId = playableVideo.getvideoId();
                AppState.videoTitle = playableVideo.gettitle();
                AppState.videoUrl = playableVideo.geturl();
                AppState.channelTitle = playableVideo.getchannelTitle();
                AppState.channelId = playableVideo.getchannelId();
                AppState.publishedAt = playableVideo.getpublishedAt();
                AppState.playlistId = playableVideo.getplaylistid();
                AppState.videoDescription = playableVideo.getdescription();
                // "Sampletest" marks an item that stands for a playlist
                if (playableVideo.getvideoId().equals("Sampletest"))
                {
                    Intent intent = new Intent(context, VideoPlaylistDetailActivity.class);
                    // Here the "videoid" extra carries the playlist id, so
                    // VideoPlaylistDetailActivity reads the same key whether it is opened from
                    // here or from ChannelVideoPlayViewHolder.
                    intent.putExtra("videoid", playableVideo.getplaylistid());
                    intent.putExtra("videotitle", playableVideo.gettitle());

                    context.startActivity(intent);
                }
                else {

                    // Only this branch sets the flag; the playlist branch leaves its earlier
                    // value.
                    AppState.videoDetailFlag = "1";
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("videoid", playableVideo.getvideoId());
                    intent.putExtra("videotitle", playableVideo.gettitle());
                    intent.putExtra("url", playableVideo.geturl());
                    intent.putExtra("channelTitle", playableVideo.getchannelTitle());
                    intent.putExtra("channelId", playableVideo.getchannelId());
                    intent.putExtra("publishedAt", playableVideo.getpublishedAt());
                    intent.putExtra("playlistid", playableVideo.getplaylistid());
                    intent.putExtra("desc", playableVideo.getdescription());
                    // This holder always sends "Det" as the type.
                    intent.putExtra("type", "Det");

                    context.startActivity(intent);
                }
            }
        });
    }
}
