/*
 * Binds one playlist video row and, when it is tapped, mirrors the entry into the static AppState
 * video fields before starting VideoDetailActivity through the Activity given to the constructor.
 * The same tap sets AppState.videoDetailFlag to "1", which RelatedVideoViewHolder reads to choose
 * between its two detail screens.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayitemDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

/**
 * Row holder for the videos of a playlist, reading its entries from AppState.playlistItems.
 */
public class PlaylistVideoViewHolder extends RecyclerView.ViewHolder {

    private final Activity activity;
    public ImageView thumbnail;
    public TextView title, channelTitle,viewCount,durationText;



    public PlaylistVideoViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        thumbnail=itemView.findViewById(R.id.thumbnail);
        title=itemView.findViewById(R.id.title);
        channelTitle=itemView.findViewById(R.id.channtitle);
        viewCount=itemView.findViewById(R.id.Viewcount);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes AppState.playlistItems directly, with no range check and no
                // catch here, so that list must match what the adapter shows; -1 from an unbound
                // row throws out of the click handler.
                int pos = getAdapterPosition();
                ChannelVideoPlayitemDataListitem listitem=AppState.playlistItems.get(pos);
                // AppState is updated before the placeholder check, so even a "Sampletest" entry
                // overwrites the shared video fields.
                AppState.videoId=listitem.getvideoId();
                AppState.videoTitle =listitem.gettitle();
                AppState.videoUrl=listitem.geturl();
                AppState.channelTitle=listitem.getchannelTitle();
                AppState.channelId=listitem.getchannelId();
                AppState.publishedAt=listitem.getpublishedAt();
                AppState.videoDescription=listitem.getdescription();


               // Placeholder entries are not opened
               if(!listitem.getvideoId().equals("Sampletest")){
                   AppState.videoDetailFlag="1";
                   Intent intent=new Intent(activity, VideoDetailActivity.class);
                   intent.putExtra("videoid",listitem.getvideoId());
                   intent.putExtra("videotitle",listitem.gettitle());
                   intent.putExtra("url",listitem.geturl());
                   intent.putExtra("channelTitle",listitem.getchannelTitle());
                   intent.putExtra("channelId",listitem.getchannelId());
                   intent.putExtra("publishedAt",listitem.getpublishedAt());
                   intent.putExtra("desc",listitem.getdescription());
                   // These extra keys match those TrendingViewHolder sends to VideoDetailActivity,
                   // except that no playlistid or duration is sent here.
                   intent.putExtra("type","Det");
                   activity.startActivity(intent);
               }
            }});


    }
}
