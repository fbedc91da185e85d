package com.garvedor.real.hotapp2017.leone.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivityActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.RelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

/**
 * Row holder for the related-video list. A tap opens one of two detail screens for the entry of
 * AppState.relatedVideos at the index returned by getAdapterPosition().
 */
public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {

    private final Context activity;
    public ImageView thumbnail;
    public TextView title, channelTitle,viewCount,durationText;



    public RelatedVideoViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        thumbnail=itemView.findViewById(R.id.thumbnail);
        title=itemView.findViewById(R.id.title);
        channelTitle=itemView.findViewById(R.id.channtitle);
        viewCount=itemView.findViewById(R.id.Viewcount);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int pos = getAdapterPosition();
                    // Indexes AppState.relatedVideos directly, so that list must be the one
                    // this row was bound from. An out-of-range index or a null flag throws, the
                    // catch below swallows it, and no screen opens.
                    RelatedVideoDataListitem listitem= AppState.relatedVideos.get(pos);
                    // Each tap alternates between the two detail screens
                    if(AppState.videoDetailFlag.equals("1")){
                        // Flipping the flag before the screen starts is what makes the next tap
                        // take the other branch. PlaylistVideoViewHolder and TrendingViewHolder
                        // set it to "1", so the first related tap after them opens
                        // VideoDetailActivityActivity.
                        AppState.videoDetailFlag="0";
                        Intent intent=new Intent(activity, VideoDetailActivityActivity.class);
                        intent.putExtra("videoid",listitem.getvideoId());
                        intent.putExtra("videotitle",listitem.gettitle());
                        intent.putExtra("url",listitem.geturl());
                        intent.putExtra("channelTitle",listitem.getchannelTitle());
                        intent.putExtra("channelId",listitem.getchannelId());
                        intent.putExtra("publishedAt",listitem.getpublishedAt());
                        // Both branches send the same extras, with a fixed playlist id and an
                        // empty duration, so either screen gets identical keys.
                        intent.putExtra("playlistid","sample");
                        intent.putExtra("desc",listitem.getdescription());
                        intent.putExtra("type","Det");
                        intent.putExtra("duration","");
                        activity.startActivity(intent);
                    } else{
                        AppState.videoDetailFlag="1";
                        Intent intent=new Intent(activity, VideoDetailActivity.class);
                        intent.putExtra("videoid",listitem.getvideoId());
                        intent.putExtra("videotitle",listitem.gettitle());
                        intent.putExtra("url",listitem.geturl());
                        intent.putExtra("channelTitle",listitem.getchannelTitle());
                        intent.putExtra("channelId",listitem.getchannelId());
                        intent.putExtra("publishedAt",listitem.getpublishedAt());
                        intent.putExtra("playlistid","sample");
                        intent.putExtra("duration","");
                        intent.putExtra("desc",listitem.getdescription());
                        intent.putExtra("type","Det");
                        activity.startActivity(intent);
                    }




                }catch (Exception e){

                }

            }});


    }
}
