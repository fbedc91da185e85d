/*
 * Shows the user's subscribed channels in a RecyclerView, with a banner ad and a toolbar whose
 * back arrow finishes the screen. The list is read from UserDataManager in onCreate and again in
 * every onResume, and each time it is also published to the static AppState.subscribedChannels.
 * When nothing is saved under CHANNEL_KEY, no adapter is attached and the list stays empty.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter2.ChannelAdapter;

import java.util.ArrayList;

public class SubscribedActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ChannelAdapter channelAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_channel_subscribe);
       // setStatusBarColor exists only from API 21. The translucent flag must be cleared and the
       // system-bar-backgrounds flag added, or the color does not show.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));

        }

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView .loadAd(adRequest);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so accentColor
        // must be a valid color such as "#FF0000".
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribedActivity.this.finish();
            }
        });
        TextView textView = (TextView)toolbar.findViewById(R.id.title_channel_fav);
        textView.setText("Subscribed Channels");
        // Reset first so that, when no channels are saved, the static list is empty rather than
        // left over from elsewhere.
        AppState.subscribedChannels = new ArrayList();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UserDataManager userData = new UserDataManager();
        SharedPreferences prefs = getSharedPreferences(UserDataManager.PREFS_NAME,MODE_PRIVATE);
        if (prefs.contains(UserDataManager.CHANNEL_KEY)) {
            AppState.subscribedChannels = userData.getChannels(this);
            channelAdapter = new ChannelAdapter(this, userData.getChannels(this), recyclerView);
            channelAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(channelAdapter);
        }
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so the list is read twice on first show.
        // Rereading here picks up subscriptions changed on another screen while this one was
        // paused. If the key has since vanished, the old adapter stays attached, and the static
        // list is emptied only when an adapter existed.
        if (channelAdapter!= null) {
            AppState.subscribedChannels = new ArrayList();
        }
        UserDataManager userData = new UserDataManager();
        SharedPreferences prefs = getSharedPreferences(UserDataManager.PREFS_NAME,MODE_PRIVATE);
        if (prefs.contains(UserDataManager.CHANNEL_KEY)) {
            AppState.subscribedChannels = userData.getChannels(this);
            channelAdapter = new ChannelAdapter(this,userData.getChannels(this),recyclerView);
            channelAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(channelAdapter);
            channelAdapter.notifyDataSetChanged();
        }
        // The list is rebuilt before the superclass resume runs.
        super.onResume();
    }
}
