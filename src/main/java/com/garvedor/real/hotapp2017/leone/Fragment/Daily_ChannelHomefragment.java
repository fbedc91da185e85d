/*
 * Fills a channel home screen from values already held in AppState; apart from a banner ad, it
 * makes no request of its own. onCreateView inflates the layout, binds the text views, sets the
 * description and subscribe text when they are present, formats the daily view total, and returns
 * the view for the host to attach.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import java.text.DecimalFormat;

public class Daily_ChannelHomefragment extends Fragment {

    View rootView;
    public Daily_ChannelHomefragment() {

    }
    /**
     * These are public fields, so other code can reach the bound views once onCreateView has run;
     * they are null before that.
     */
    public TextView titleView;
    public TextView titleDescView;
    public TextView subscribeView;
    public TextView viewsCountView;
    public TextView timeView;
    public View layout1, layout2,layout3,layout4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.activity_channel_homefragment, container, false);
        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        titleView = (TextView) rootView.findViewById(R.id.title);
        titleDescView = (TextView) rootView.findViewById(R.id.title_desc);
         viewsCountView = (TextView) rootView.findViewById(R.id.viewscount);
        subscribeView = (TextView) rootView.findViewById(R.id.subscribe);
        timeView = (TextView) rootView.findViewById(R.id.timedata);
        layout2 = rootView.findViewById(R.id.lay2);
        layout3 = rootView.findViewById(R.id.lay3);
        layout4 = rootView.findViewById(R.id.lay4);
        // The three sections start hidden and are shown again at the end of this method, after the
        // text has been set.
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);


        // A null description leaves the layout's own text in place.
        if(AppState.channelDescription != null){
            titleDescView.setText(AppState.channelDescription);
        }
        if(AppState.subscribeText != null){
            subscribeView.setText(AppState.subscribeText);
        }else{
            // With no subscribe text, the view is taken out of the layout rather than left empty.
            subscribeView.setVisibility(View.GONE);
        }

        // The view count is grouped in threes, so 1234567 shows as "1,234,567 Views" in a
        // comma-grouping locale. If the total can't be read as a long, the exception is swallowed
        // and the view keeps its layout text.
        try {
            long val = Long.valueOf(AppState.dailyViewsTotal);
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String formatted = formatter.format(val);
            viewsCountView.setText( formatted+" Views");
        }
        catch (Exception e){

        }
        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.VISIBLE);
        return rootView;
    }
}
