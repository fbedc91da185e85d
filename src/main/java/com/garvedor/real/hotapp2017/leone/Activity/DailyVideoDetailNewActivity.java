/*
 * Plays one video in an embedded player view and offers three actions on it: add to a playlist,
 * share, and add to favourites. onCreate takes the video id, owner id and title from the intent
 * extras, and the thumbnail, channel name, duration and views total from AppState. It then hands
 * the id to the player, wires the floating menu and binds a two-tab pager to its tab strip. These
 * fields feed the favourite entry built by addToFavourites and the playlist and share calls on
 * DailyVideoDetailActivity. An interstitial ad is requested when the screen opens, and again
 * whenever a favourite tap leaves favouriteVideoAdded false.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.FavList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayListData;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.DMWebVideoView;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.DailyDetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DailyVideoDetailNewActivity extends AppCompatActivity {
    List<PlayList> playLists=new ArrayList<>();
    PlayList playItem;
    PlayListData playListData;
    /**
     * This screen's own video: the extras it was opened with, and what the row that opened it left
     * in AppState, kept here before a later screen replaces it there.
     */
    public String ownerId;
    private boolean isActive=false;
    public String videoId;
    public String videoTitle;
    private String thumbUrl, channelName, duration, viewsTotal;
    public UserDataManager favManager;
    public  FavList favItem;
    private CoordinatorLayout coordinatorLayout;
    private DMWebVideoView videoView;
    public TabLayout detailTabs;
    public ViewPager detailPager;
    public DailyDetailPagerAdapter pagerAdapter;
    public ViewPager mainPager;


    /**
     * Builds a favourite entry from this screen's video, then adds it. If
     * favouriteVideoAdded is true after the call, a snackbar offers to remove the same entry.
     * Otherwise an interstitial ad is requested.
     */
    public void addToFavourites(){

        // A new entry is built on every tap from the current field values. The snackbar action
        // below reads the favItem field when it is clicked, so it removes the entry built by the
        // latest tap.
        favItem = new FavList();
        favItem.settitle(videoTitle);
        favItem.setDesc("");
        favItem.setType("Dailymotion");
        // The video id fills both the address slot and the video id slot, while the description
        // and playlist id stay empty strings.
        favItem.setvideoaddress(videoId);
        favItem.setThumb(thumbUrl);
        favItem.setchannelId(ownerId);
        favItem.setchannelTitledata(channelName);
        favItem.setplaylistid("");
        favItem.setpublishedAt(viewsTotal);
        favItem.setVideoid(videoId);

        // A fresh manager is made per tap, and favouriteVideoAdded is read from this same instance
        // right after the add call. The snackbar's remove action also goes through this instance.
        favManager = new UserDataManager();
        favManager.addFavouriteVideo(getApplicationContext(),favItem);



        if(favManager.favouriteVideoAdded){
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Remove from Favourite Videos?", Snackbar.LENGTH_LONG)
                    .setAction("YES", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            favManager.removeFavouriteVideo(getApplicationContext(),favItem);
                            Toast.makeText(getApplicationContext(), "Removed this video from Favourite Videos", Toast.LENGTH_SHORT).show();
                        }
                    });
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            // The message text is found by the design library's snackbar_text id and coloured
            // yellow, while the action text is red.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
        else {
            // The ad is shown from onAdLoaded rather than right after loadAd, because loading
            // finishes asynchronously. A failed load is ignored and nothing is shown.
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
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

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether back leaves the screen depends only on
        // what the player view's handleBackPress does with this activity.
        videoView.handleBackPress(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused here, and resumed in onResume, only on API 11 (Honeycomb) and
        // later. On older versions both calls are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            videoView.onPause();

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            videoView.onResume();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_detail);

        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why both flags are changed first. The colour
        // string must be parseable, or Color.parseColor throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        // This ad is requested on every open of the screen, independent of any user action, and is
        // shown once it has loaded.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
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
        // The intent must carry extras, because getExtras() returns null otherwise and this
        // chained call throws. The id is published to AppState.currentVideoId before the pager
        // adapter is created further down.
        videoId= getIntent().getExtras().getString("videoid");
        AppState.currentVideoId=videoId;
        ownerId=getIntent().getExtras().getString("Ownerid");
        videoTitle=getIntent().getExtras().getString("videotitle");
        thumbUrl=AppState.dailyThumbUrl;
        channelName=AppState.dailyChannelName;
        duration=AppState.dailyDuration;
        viewsTotal=AppState.dailyViewsTotal;




        videoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
        videoView.setVideoId(videoId);
        videoView.setAutoPlay(true);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);


        final FrameLayout layout = (FrameLayout) findViewById(R.id.frame_layout);
        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
        // While the menu is open, a touch on the content closes it
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // The listener returns true, so the touch that closes the menu is consumed and
                // does not reach the content beneath. onMenuCollapsed removes it, so later touches
                // pass through normally.
                layout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fabMenu.collapse();
                        return true;
                    }
                });
            }

            @Override
            public void onMenuCollapsed() {
                layout.setOnTouchListener(null);
            }
        });



        FloatingActionButton playlistFab = (FloatingActionButton) findViewById(R.id.fab1);
        FloatingActionButton shareFab = (FloatingActionButton) findViewById(R.id.fab2);
        FloatingActionButton favouriteFab = (FloatingActionButton) findViewById(R.id.fab3);
        playlistFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        shareFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        favouriteFab.setColorNormal(Color.parseColor(AppConstants.accentColor));

        playlistFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is collapsed before the dialog opens. The call passes this screen's
                // video fields to a static helper on DailyVideoDetailActivity.
                fabMenu.collapse();
                DailyVideoDetailActivity.showPlaylistDialog(DailyVideoDetailNewActivity.this, videoId, videoTitle, thumbUrl, duration, ownerId, channelName);
            }
        });


        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                // Same order as the playlist button: collapse first, then hand the video fields to
                // the static share helper.
                DailyVideoDetailActivity.shareVideoLink(DailyVideoDetailNewActivity.this, videoTitle, videoId, thumbUrl, ownerId, channelName, duration);

            }
        });

        favouriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this one leaves the menu open.
                addToFavourites();

            }
        });





        // Initializing the TabLayout
        detailTabs = (TabLayout) findViewById(R.id.tablayout_detail);
        detailTabs.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        detailPager = (ViewPager) findViewById(R.id.viewpager_detail);
        // With two tabs, the adapter below is created with a count of 2.
        detailTabs.addTab(detailTabs.newTab().setText("INFO"));
        detailTabs.addTab(detailTabs.newTab().setText("RELATED"));



        // Creating the pager adapter
        pagerAdapter = new DailyDetailPagerAdapter(getSupportFragmentManager(), detailTabs.getTabCount());
        detailPager.setAdapter(pagerAdapter);
        // Swipes update the tab strip through this listener, and tab taps move the pager through
        // TabSelectedListener, so the two stay in step in both directions.
        detailPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(detailTabs));
        detailTabs.setOnTabSelectedListener(new TabSelectedListener());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, whatever its id, closes the screen.
        finish();
        return true;
    }


    class TabSelectedListener implements TabLayout.OnTabSelectedListener {


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab position maps directly to page index: INFO is 0 and RELATED is 1.
            detailPager.setCurrentItem(tab.getPosition());

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
