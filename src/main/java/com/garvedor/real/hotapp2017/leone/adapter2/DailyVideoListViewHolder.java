/*
 * Binds a row from AppState.dailyVideos that has two tap targets. A tap on the channel title
 * copies the item into the shared AppState daily fields and opens Daily_ChannelActivity with the
 * channel name. A tap elsewhere on the row copies the same fields, sets AppState.dailyDetailFlag
 * to "1" and opens DailyVideoDetailActivity with the id, owner and title. Both listeners index
 * AppState.dailyVideos by adapter position, so that list must match the rows shown.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Activity.Daily_ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.DailyVideoListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class DailyVideoListViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView;
    public TextView durationView;

    public TextView channelTitleView;
    public ImageView thumbnail;

    private final Context context;
    public DailyVideoListViewHolder(View view) {
        super(view);

        context = view.getContext();
        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);

        channelTitleView = view.findViewById(R.id.channtitle);

        durationView = view.findViewById(R.id.txtduration);

        // The channel-title view has its own listener, so a tap on it is handled here and does not
        // also run the row listener below.
        channelTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = DailyVideoListViewHolder.this.getAdapterPosition();
                // This listener has no try block, so an exception from the lookup propagates, for
                // example get(-1) when getAdapterPosition returns NO_POSITION.
                DailyVideoListModule dailyVideoListModule = AppState.dailyVideos.get(position);

                // This copies the same item fields as the row click, but leaves dailyDetailFlag
                // unchanged. The owner's videos and playlists are the channel's.
                AppState.dailyVideoId = dailyVideoListModule.getid();

                AppState.dailyThumbUrl = dailyVideoListModule.getthumb();

                AppState.dailyOwnerId = dailyVideoListModule.getowner();

                AppState.dailyChannelName =  dailyVideoListModule.getchannelname();

                AppState.dailyDuration =  dailyVideoListModule.getduration();

                AppState.dailyViewsTotal = dailyVideoListModule.getViewsTotal();

                AppState.dailyVideoTitle = dailyVideoListModule.gettitle();

                Intent intent = new Intent(context, Daily_ChannelActivity.class);
                // Only the channel name travels as an extra; the owner id is available only
                // through AppState.dailyOwnerId.
                intent.putExtra("channelTitle", dailyVideoListModule.getchannelname());

                context.startActivity(intent);

            }
        });
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try
                {
                int position = DailyVideoListViewHolder.this.getAdapterPosition();
              DailyVideoListModule  dailyVideoListModule = AppState.dailyVideos.get(position);

                // With "1" set here, the next tap in DailyRelatedVideoViewHolder or
                // DailyListVideoViewHolder takes their "1" branch.
                AppState.dailyDetailFlag = "1";

                AppState.dailyVideoTitle = dailyVideoListModule.gettitle();

                AppState.dailyVideoId = dailyVideoListModule.getid();

               AppState.dailyThumbUrl = dailyVideoListModule.getthumb();

                AppState.dailyOwnerId = dailyVideoListModule.getowner();

                AppState.dailyChannelName =  dailyVideoListModule.getchannelname();

                AppState.dailyDuration =  dailyVideoListModule.getduration();

                AppState.dailyViewsTotal = dailyVideoListModule.getViewsTotal();

                    Intent intent = new Intent(context, DailyVideoDetailActivity.class);
                    intent.putExtra("videoid", dailyVideoListModule.getid());
                    intent.putExtra("Ownerid", dailyVideoListModule.getowner());
                    intent.putExtra("videotitle", dailyVideoListModule.getTitle());

                    context.startActivity(intent);
                }
                catch (Exception e)
                {

                }
            }
        });

    }
}
