/*
 * Looks up the row's views once at construction and keeps the row's own context for starting
 * screens. A tap depends on AppState.videoList holding the same entries, in the same order, as the
 * list the row was bound from.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_DetailVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

/**
 * Row holder for the daily video list. A tap copies the entry from AppState.videoList into
 * AppState and opens DailyVideoDetailActivity.
 */
public class DailyVideoViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public TextView title, channelTitle,viewCount,duration;
    private final Context context;

    public DailyVideoViewHolder(View itemView) {
        super(itemView);
        // The row view's context starts the detail screen, so no Activity has to be passed to this
        // holder.
        this.context = this.itemView.getContext();
        thumbnail=itemView.findViewById(R.id.thumbnail);
        title=itemView.findViewById(R.id.title);
        channelTitle=itemView.findViewById(R.id.channtitle);
        viewCount=itemView.findViewById(R.id.Viewcount);
        duration=itemView.findViewById(R.id.txtduration);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the lookup or from starting the screen is caught and dropped,
                // leaving the current screen as it is.
                try {
                    // getAdapterPosition returns -1 when the row has no bound position, e.g. while
                    // the list is changing; get(-1) then throws and the tap does nothing.
                    int pos = getAdapterPosition();
                    Daily_DetailVideoDataListitem listitem= AppState.videoList.get(pos);

                        // These static fields are shared across the app and overwritten by every
                        // tap, so they hold the most recently tapped video.
                        AppState.dailyVideoTitle=listitem.gettitle();
                        AppState.dailyVideoId=listitem.getid();
                        AppState.dailyThumbUrl=listitem.getthumbnail_360_url();
                        AppState.dailyOwnerId=listitem.getowner();
                        AppState.dailyChannelName=listitem.getownerusername();
                        AppState.dailyDuration=listitem.getduration();
                        AppState.dailyViewsTotal=listitem.getviews_total();

                        AppState.dailyDetailFlag="1";
                        Intent intent=new Intent(context,DailyVideoDetailActivity.class);
                        intent.putExtra("videoid",listitem.getid());
                        intent.putExtra("Ownerid",listitem.getowner());
                        intent.putExtra("videotitle",listitem.gettitle());
                        context.startActivity(intent);

                }catch (Exception e){

                }

            }});

    }
}
