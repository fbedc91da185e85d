/*
 * Binds a channel playlist row and, on tap, opens VideoPlaylistDetailActivity for the tapped
 * entry. The constructor looks up the thumbnail, title and channel-title views for the adapter to
 * fill, and installs the click listener. On click the adapter position picks an item from the
 * shared AppState.channelPlaylistList. That item's video id and title go to the new screen as the
 * "videoid" and "videotitle" extras.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.VideoPlaylistDetailActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class ChannelVideoPlayViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView viewCountView;

    public TextView channelTitleView;

    public TextView durationView;
    public ImageView thumbnail;

    /**
     * The Activity given to the constructor, so the detail screen is started from an Activity
     * context.
     */
    private final Context context;

    public ChannelVideoPlayViewHolder(View view, final Activity activity) {
        super(view);

        context = activity;

        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);

        channelTitleView = view.findViewById(R.id.channtitle);

        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            int position = getAdapterPosition();
          // The value of getAdapterPosition() indexes AppState.channelPlaylistList, which must line up with the
          // displayed rows.
          ChannelVideoPlayDataListitem  playlist = AppState.channelPlaylistList.get(position);

                    Intent intent = new Intent(context, VideoPlaylistDetailActivity.class);
                    intent.putExtra("videoid", playlist.getvideoId());
                    intent.putExtra("videotitle", playlist.gettitle());

                    // Nothing in AppState is written here; the playlist screen gets only the two
                    // extras.
                    context.startActivity(intent);
                }
        });
    }
}
