/*
 * Shows one channel's screen. It reads the channel's id, title, description and thumbnail from the
 * launching intent's extras, publishes the id to AppState.channelId, and builds a three-tab pager
 * (Home, Videos, Playlists) whose pages come from ChannelPagerAdapter. The floating button wraps
 * those extras in a ChannelList and passes it to UserDataManager.subscribeChannel. The manager's
 * channelSubscribed flag then decides between an unsubscribe snackbar and an interstitial ad. Tabs
 * and pager are linked both ways: swipes move the tab strip, and the nested tab listener moves the
 * pager.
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
import android.view.Menu;
import android.view.MenuItem;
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
import com.garvedor.real.hotapp2017.leone.adapter.ChannelPagerAdapter;

public class ChannelActivity extends AppCompatActivity {


    /**
     * Copied from the extras in onCreate and read again on every button click to fill a new
     * ChannelList.
     */
    private String channelId;
    public String channelTitle;
    private String channelDesc;
    private String thumbUrl;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Replaced on each click, so the snackbar's YES action unsubscribes whichever instance the
     * latest click stored here.
     */
    private ChannelList channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // Status bar colouring exists only from Lollipop on. The translucent flag is cleared and
        // the draws-backgrounds flag is added so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        // getExtras() is used without a check, so the launching intent must carry extras; a
        // missing key gives a null string.
        channelId = getIntent().getExtras().getString("channelID");
        channelTitle = getIntent().getExtras().getString("channelTitle");
        channelDesc = getIntent().getExtras().getString("desc");
        thumbUrl = getIntent().getExtras().getString("thumb");
        // Set before the pager and its adapter are built below, so code created after this point
        // that reads AppState.channelId sees this channel.
        AppState.channelId = channelId;
        TextView textView=(TextView) toolbar.findViewById(R.id.title_channel);
        textView.setText(channelTitle);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UserDataManager userData = new UserDataManager();
                // Every click builds a fresh ChannelList with type "Youtube" from the stored
                // extras.
                channel = new ChannelList();
                channel.setchannelId(channelId);
                channel.setchannelTitledata(channelTitle);
                channel.setDesc(channelDesc);
                channel.setThumb(thumbUrl);
                channel.setType("Youtube");
                userData.subscribeChannel(getApplicationContext(), channel);
                // The flag is read only after subscribeChannel returns; when it is set, the user
                // is offered an undo instead of the ad.
                if (userData.channelSubscribed) {

                    Snackbar snackbar = Snackbar
                            .make(view, "Unsubscribe from " + channelTitle + "?", Snackbar.LENGTH_LONG)
                            .setAction("YES", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Uses the channel field, which holds the ChannelList from the
                                    // most recent click.
                                    userData.unsubscribeChannel(getApplicationContext(), channel);
                                    Toast.makeText(getApplicationContext(), "You are now Unsubscribed from this channel", Toast.LENGTH_SHORT).show();
                                }
                            });

                    snackbar.setActionTextColor(Color.RED);
                    View snackbarView = snackbar.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();

                } else {

                    // A new ad is made per click. It is shown only from onAdLoaded after
                    // isLoaded() confirms it, and a failed load does nothing.
                    final InterstitialAd ad = new InterstitialAd(ChannelActivity.this);
                    ad.setAdUnitId(getString(R.string.Admob_Intrestial));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    ad.loadAd(adRequest);
                    ad.setAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdLoaded() {
                            if (ad.isLoaded()) {
                                ad.show();
                            }
                        }

                    });

                }
            }
        });

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the toolbar's up arrow closes the screen here, not in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Playlists"));
        // The adapter gets the tab count (3), so the pager has one page per tab.
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Syncs pager to tabs: a swipe selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new ChannelTabListener());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as shown but adds no items to it.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home item is consumed without finishing; leaving is done by the navigation
            // listener set in onCreate.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Syncs tabs to pager: picking tab N moves the pager to page N. Unselect and reselect do
     * nothing.
     */
    class ChannelTabListener implements TabLayout.OnTabSelectedListener {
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
