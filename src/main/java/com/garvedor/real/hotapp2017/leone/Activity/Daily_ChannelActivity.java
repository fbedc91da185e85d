/*
 * Shows a channel with a toolbar titled from the channelTitle extra, a three-tab pager and a
 * subscribe button. The button builds a channel record from values earlier screens left in
 * AppState, plus this screen's title, and subscribes it. If channelSubscribed is true afterwards,
 * a snackbar offers to unsubscribe; otherwise an interstitial ad is requested. The tab strip and
 * pager are bound both ways, so taps and swipes stay in step.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.ChannelList;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.DailyChannelPagerAdapter;

public class Daily_ChannelActivity extends AppCompatActivity{

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionButton fab;
    public String channelTitle;
    private ChannelList channel;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status-bar flags are set this way so that setStatusBarColor takes effect. An
            // unparseable colour string makes Color.parseColor throw.
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }


        // Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar() below returns this toolbar only after this call, so the two
        // display calls must come after it.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        // The intent must carry extras, because getExtras() returns null otherwise and this
        // chained call throws.
        channelTitle = getIntent().getExtras().getString("channelTitle");

        // The title goes into a TextView inside the toolbar layout, found by its id on the toolbar
        // itself.
        TextView header=(TextView)toolbar.findViewById(R.id.title_channel);
        header.setText(channelTitle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);





        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


        // Setting a navigation listener replaces the previous one, so this is the listener in
        // effect. Both listeners close the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });




        fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The manager is final so the snackbar's YES handler reuses this same instance.
                // channelSubscribed is read from it right after subscribing.
                final UserDataManager datamanager = new UserDataManager();
                // Only the screen name comes from this screen. The id, thumbnail URL, counts,
                // description and views are read from AppState at tap time, so they are whatever
                // was last stored there.
                channel= new ChannelList();
                channel.setdescription(AppState.channelDescription);
                channel.setchannelId(AppState.dailyOwnerId);
                channel.setavatar_120_url(AppState.dailyThumbUrl);
                channel.setfollowers_total(AppState.followersTotal);
                channel.setscreenname(channelTitle);
                channel.setvideos_total(AppState.channelVideoCount);
                channel.setviews_total(AppState.dailyViewsTotal);
                channel.setType("Dailymotion");

                datamanager.subscribeChannel(getApplicationContext(),channel);

                if (datamanager.channelSubscribed) {

                    // The snackbar is anchored to the tapped button. The YES action unsubscribes
                    // the channel field as it stands when clicked, which a later tap may have
                    // replaced with a newly built record.
                    Snackbar snackbar = Snackbar
                            .make(view, "Unsubscribe from " + channelTitle + "?" , Snackbar.LENGTH_LONG)
                            .setAction("YES", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    datamanager.unsubscribeChannel(getApplicationContext(),channel);
                                    Toast.makeText(getApplicationContext(), "You are now Unsubscribed from this channel", Toast.LENGTH_SHORT).show();
                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();


                }
                else {
                    // The ad is loaded only on this branch and shown from onAdLoaded once loading
                    // finishes. A failed load shows nothing.
                    final InterstitialAd mInterstitialAd = new InterstitialAd(Daily_ChannelActivity.this);
                    mInterstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }
                    });






                }


            }
        });


        // Initializing the TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With three tabs, the adapter receives a count of 3, and Home, Videos and Playlists map
        // to pages 0, 1 and 2.
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Playlists"));



        // Creating the pager adapter
        DailyChannelPagerAdapter pagerAdapter = new DailyChannelPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swipes update the tab strip here, and tab taps move the pager through
        // TabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectedListener());


    }


    class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
