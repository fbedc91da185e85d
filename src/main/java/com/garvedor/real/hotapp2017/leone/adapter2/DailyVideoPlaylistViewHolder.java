/*
 * Binds a playlist row from AppState.playlists and opens Daily_VideoDetailPalylistActivity on tap.
 * The constructor takes its context from the row view and looks up the thumbnail, title and
 * channel views. On click the tapped playlist's id is logged and AppState.dailyDetailFlag is set
 * to "1". The id is then handed to the playlist screen.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.Daily_VideoDetailPalylistActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class DailyVideoPlaylistViewHolder extends RecyclerView.ViewHolder{
    public TextView titleView;
    public TextView viewCountView;
    public TextView channelTitleView;
    public TextView durationView;
    public ImageView thumbnail;
    private final Context context;
    public DailyVideoPlaylistViewHolder(View view) {
        super(view);
        context = view.getContext();
        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);
        channelTitleView = view.findViewById(R.id.channtitle);
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            int position = getAdapterPosition();
          // The position indexes AppState.playlists, which must match the rows shown.
          Daily_ChannelVideoPlayDataListitem  playlist = AppState.playlists.get(position);
                // Logs the tapped playlist id at error level on every tap.
                Log.e("GGGGGGG", "GGGG" + playlist.getid());
                // With the flag at "1", the next tap in DailyRelatedVideoViewHolder opens
                // DailyVideoDetailNewActivity.
                AppState.dailyDetailFlag = "1";

                    Intent intent = new Intent(context, Daily_VideoDetailPalylistActivity.class);
                    intent.putExtra("Playlistid", playlist.getid());
                    // The id is passed both as the "Playlistid" extra and in
                    // AppState.currentPlaylistId, so the target can read either.
                    AppState.currentPlaylistId = playlist.getid();
                    // AppState.currentPlaylistId is written before startActivity, so it already
                    // holds this id when the intent is sent.
                    context.startActivity(intent);
                }
        });
    }
}
