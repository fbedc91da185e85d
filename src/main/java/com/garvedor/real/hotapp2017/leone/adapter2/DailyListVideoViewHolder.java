/*
 * Binds a daily video row from AppState.dailyVideoList and opens DailyVideoDetailNewActivity on
 * tap. The constructor looks up the thumbnail, title, channel, view-count and duration views for
 * the adapter to fill. On click the tapped item's fields are copied into the shared AppState daily
 * fields: title, id, 360 thumbnail URL, owner, owner username, duration and total views.
 * AppState.dailyDetailFlag is then flipped, and the detail screen starts with the id, owner and
 * title as extras.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailNewActivity;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ListVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

public class DailyListVideoViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView;
    public TextView viewCountView;

    public TextView channelTitleView;

    public TextView durationView;
    public ImageView thumbnail;

    /**
     * The Activity passed in; it serves as the Intent context and starts the detail screen.
     */
    private final Activity activity;

    public DailyListVideoViewHolder(View view,Activity activity) {
        super(view);

        this.activity = activity;

        thumbnail = view.findViewById(R.id.thumbnail);
        titleView = view.findViewById(R.id.title);

        channelTitleView = view.findViewById(R.id.channtitle);
        viewCountView = view.findViewById(R.id.Viewcount);

        durationView = view.findViewById(R.id.txtduration);

        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            int position = getAdapterPosition();
          // The position indexes AppState.dailyVideoList, which must match the displayed rows.
          Daily_ListVideoDataListitem dailyListVideoDataListitem = AppState.dailyVideoList.get(position);

                AppState.dailyVideoTitle = dailyListVideoDataListitem.gettitle();
                AppState.dailyVideoId = dailyListVideoDataListitem.getid();
                AppState.dailyThumbUrl = dailyListVideoDataListitem.getthumbnail_360_url();
                AppState.dailyOwnerId = dailyListVideoDataListitem.getowner();
                AppState.dailyChannelName =  dailyListVideoDataListitem.getownerusername();
                AppState.dailyDuration =  dailyListVideoDataListitem.getduration();
                AppState.dailyViewsTotal = dailyListVideoDataListitem.getviews_total();


                // AppState.dailyDetailFlag must be non-null, since equals is called on it. Both
                // branches start the same activity with the same extras and differ only in the
                // flag they leave behind: "1" becomes "0", and any other value, such as "0",
                // becomes "1". The flag is shared with the other daily holders, so a tap here
                // changes which screen DailyRelatedVideoViewHolder opens next.
                if(AppState.dailyDetailFlag.equals("1"))
                {
                    AppState.dailyDetailFlag = "0";
                    Intent intent = new Intent(activity, DailyVideoDetailNewActivity.class);
                    intent.putExtra("videoid", dailyListVideoDataListitem.getid());
                    intent.putExtra("Ownerid", dailyListVideoDataListitem.getowner());
                    intent.putExtra("videotitle", dailyListVideoDataListitem.gettitle());

                    activity.startActivity(intent);
                }
                else {
                    AppState.dailyDetailFlag = "1";
                    Intent intent = new Intent(activity, DailyVideoDetailNewActivity.class);
                    intent.putExtra("videoid", dailyListVideoDataListitem.getid());
                    intent.putExtra("Ownerid", dailyListVideoDataListitem.getowner());
                    intent.putExtra("videotitle", dailyListVideoDataListitem.gettitle());

                    activity.startActivity(intent);
                }
            }
        });
    }
}
