/*
 * Binds one trending video row with two tap targets: the channel area opens ChannelActivity for
 * the video's channel, and the rest of the row opens VideoDetailActivity for the video itself.
 * Both read the entry from AppState.videos at the row's adapter position, so that list must match
 * the adapter's, and both record the video id in AppState.videoId. Only the row tap sets
 * AppState.videoDetailFlag.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.YoutubeTrandListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class TrendingViewHolder extends RecyclerView.ViewHolder {

    private final Activity activity;
    public ImageView thumbnail;
    public TextView title, channelTitle,viewCount,duration;
    public LinearLayout durationLayout,channelLayout;



    public TrendingViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        thumbnail=itemView.findViewById(R.id.thumbnail);
        title=itemView.findViewById(R.id.title);
        channelTitle=itemView.findViewById(R.id.channtitle);
        viewCount=itemView.findViewById(R.id.Viewcount);
        duration=itemView.findViewById(R.id.txtduration);
        durationLayout=itemView.findViewById(R.id.txtdurationlay);
        channelLayout=itemView.findViewById(R.id.channel);
        // The channel area has its own listener, so a tap there is handled here and not by the row
        // listener below.
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the row has no position in the list, e.g. as the list changes, does
                // nothing. The row tap below swallows the same error.
                int pos = getAdapterPosition();
                if (pos < 0 || pos >= AppState.videos.size()) return;
                YoutubeTrandListModule listModule= AppState.videos.get(pos);
                // The channel tap also records the video id, although it opens a channel screen.
                AppState.videoId=listModule.getvid();

                Intent intent = new Intent(activity, ChannelActivity.class);
                // The extra keys match those ChannelAdapter sends to ChannelActivity for a Youtube
                // channel.
                intent.putExtra("channelID", listModule.getchannid());
                intent.putExtra("channelTitle", listModule.getchantitle());
                intent.putExtra("desc", listModule.getdesc());
                intent.putExtra("thumb", listModule.getthumb());
                activity.startActivity(intent);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int pos = getAdapterPosition();
                    YoutubeTrandListModule listModule= AppState.videos.get(pos);
                    AppState.videoId=listModule.getvid();

                    AppState.videoDetailFlag="1";
                    Intent intent=new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("videoid",listModule.getvid());
                    intent.putExtra("videotitle",listModule.getTitle());
                    // The "url" extra carries the thumbnail address here, and "playlistid" is
                    // always the fixed value "sample".
                    intent.putExtra("url",listModule.getthumb());
                    intent.putExtra("channelTitle",listModule.getchantitle());
                    intent.putExtra("channelId",listModule.getchannid());
                    intent.putExtra("publishedAt",listModule.getpubat());
                    intent.putExtra("playlistid","sample");
                    intent.putExtra("duration",listModule.getduration());
                    intent.putExtra("type","Det");
                    intent.putExtra("desc",listModule.getdesc());
                    activity.startActivity(intent);

                }catch (Exception e){

                }


            }});


    }
}
