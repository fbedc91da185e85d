/*
 * Binds a related-video row and, on tap, opens one of two daily detail screens. The constructor
 * takes its context from the row view and looks up the thumbnail, title, channel, view-count and
 * duration views. On click the item at the adapter position in AppState.relatedVideoList is copied
 * into the shared AppState daily fields. AppState.dailyDetailFlag then picks the target and is
 * flipped. The chosen screen gets the id, owner and title extras.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailNewActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyRelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class DailyRelatedVideoViewHolder extends RecyclerView.ViewHolder{
    public TextView titleView;
    public TextView viewCountView;
    public TextView channelTitleView;
    public TextView durationView;
    public ImageView thumbnail;
    /**
     * Taken from view.getContext(), so screens start from whatever context inflated the row.
     */
    private final Context context;
    public DailyRelatedVideoViewHolder(View view) {
        super(view);
        context = view.getContext();
        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);
        channelTitleView = view.findViewById(R.id.channtitle);
        viewCountView = view.findViewById(R.id.Viewcount);
        durationView = view.findViewById(R.id.txtduration);
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // The position indexes AppState.relatedVideoList, which must match the displayed
                // rows.
                DailyRelatedVideoDataListitem dailyRelatedVideoDataListitem = AppState.relatedVideoList.get(position);
                AppState.dailyVideoTitle = dailyRelatedVideoDataListitem.gettitle();
                AppState.dailyVideoId = dailyRelatedVideoDataListitem.getid();
                // The 360 thumbnail URL fills dailyThumbUrl and the owner username fills
                // dailyChannelName, the same fields the daily list holders fill.
                AppState.dailyThumbUrl = dailyRelatedVideoDataListitem.getthumbnail_360_url();
                AppState.dailyOwnerId = dailyRelatedVideoDataListitem.getowner();
                AppState.dailyChannelName =  dailyRelatedVideoDataListitem.getownerusername();
                AppState.dailyDuration =  dailyRelatedVideoDataListitem.getduration();
                AppState.dailyViewsTotal = dailyRelatedVideoDataListitem.getviews_total();
                // alternate between the two detail activities
                if(AppState.dailyDetailFlag.equals("1"))
                {
                    AppState.dailyDetailFlag = "0";
                    Intent intent = new Intent(context, DailyVideoDetailNewActivity.class);
                    intent.putExtra("videoid", dailyRelatedVideoDataListitem.getid());
                    intent.putExtra("Ownerid", dailyRelatedVideoDataListitem.getowner());
                    intent.putExtra("videotitle", dailyRelatedVideoDataListitem.gettitle());
                    context.startActivity(intent);
                }
                else {
                    AppState.dailyDetailFlag = "1";
                    // Both targets receive the same three extras under the same keys.
                    Intent intent = new Intent(context, DailyVideoDetailActivity.class);
                    intent.putExtra("videoid", dailyRelatedVideoDataListitem.getid());
                    intent.putExtra("Ownerid", dailyRelatedVideoDataListitem.getowner());
                    intent.putExtra("videotitle", dailyRelatedVideoDataListitem.gettitle());
                    context.startActivity(intent);
                }
            }
        });
    }
}
