/*
 * Fills a RecyclerView with channel rows from a list of ChannelList entries, each shown either as
 * a "Youtube" channel or as the other kind. onCreateViewHolder inflates list_row_sub into a
 * ChannelViewHolder, and onBindViewHolder loads the thumbnail with Glide, fills the title and
 * description, and installs a click listener on the holder. A tap comes back through
 * ChannelViewHolder with the row's layout position. The entry is then read again from the same
 * list and the matching channel screen is started: Youtube channels get their data as intent
 * extras, the others mostly through static AppState fields.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garvedor.real.hotapp2017.leone.Activity.ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Activity.Daily_ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.ChannelList;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.listener.ItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {

    private List<ChannelList> channels;
    private RecyclerView recyclerView;
    private Context context;

    public ChannelAdapter(Context context,List<ChannelList> channels, RecyclerView recyclerView) {
        this.channels = channels;
        this.recyclerView = recyclerView;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return channels ==null? 0: channels.size();

    }

    public ChannelViewHolder createChannelViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View row = LayoutInflater.from(context)
                .inflate(R.layout.list_row_sub,viewGroup,false);
        return new ChannelViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ChannelViewHolder.
        bindChannelViewHolder((ChannelViewHolder) holder, position);
    }

    public void bindChannelViewHolder(final ChannelViewHolder holder, int position) {

        ChannelList data=channels.get(position);
        // The comparison is case-sensitive, so any type other than exactly "Youtube" falls to the
        // second branch; a null type throws here.
        if(data.getType().equals("Youtube")){
            Glide.with(context).load(data.getThumb()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(new GlideDrawableImageViewTarget(holder.thumbnail){

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    super.onResourceReady(resource, transition);
                }
            });
            holder.title.setText(data.getchannelTitledata());
            holder.desc.setText(data.getDesc());

        }else{
            Glide.with(context).load(data.getavatar_120_url()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(new GlideDrawableImageViewTarget(holder.thumbnail){

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    super.onResourceReady(resource, transition);
                }
            });
            holder.title.setText(data.getscreenname());
            // views_total must be a decimal integer string within int range, or Integer.valueOf
            // throws. The pattern groups digits by threes, so 1234567 becomes "1,234,567 Views".
            int s = Integer.valueOf(data.getviews_total());
            DecimalFormat format=new DecimalFormat("#,###,###");
            String myvalue = format.format(s);
            holder.desc.setText(myvalue+" Views");
        }


        // The listener is replaced on every bind and reads the entry at the clicked position, not
        // the bound one, so it follows the list as it stands when the row is tapped.
        holder.setListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                if (!isLongClick){
               Log.e("$$$$$$","$$$$$$$$$$");        ChannelList data=channels.get(position);
                    if(data.getType().equals("Youtube")){
                        Log.e("$$$$$$","$$$$$$$$$$");
                        Intent intent=new Intent(context, ChannelActivity.class);
                        intent.putExtra("channelID",data.getchannelId());
                        intent.putExtra("channelTitle",data.getchannelTitledata());
                        intent.putExtra("desc",data.getDesc());
                        intent.putExtra("thumb",data.getThumb());
                        context.startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, Daily_ChannelActivity.class);
                        // Only the screen name goes as an extra; owner id, description, video
                        // count and view total go through static AppState fields shared by every
                        // row, so each tap overwrites the values of the previous one.
                        AppState.dailyOwnerId =data.getchannelId();
                        AppState.channelDescription=data.getdescription();
                        AppState.channelVideoCount=data.getvideos_total();
                        AppState.dailyViewsTotal=data.getviews_total();
                        intent.putExtra("channelTitle",data.getscreenname());
                        context.startActivity(intent);
                    }
            }}
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelViewHolder(parent, viewType);
    }
}
