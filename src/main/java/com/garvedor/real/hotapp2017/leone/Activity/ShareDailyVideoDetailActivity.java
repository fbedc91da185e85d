/*
 * Plays a Dailymotion video named by the query parameters of an https VIEW link. The link's values
 * are copied into fields, and some of those fields are static, so they are shared by every
 * instance and overwritten by the last link opened. The id goes to the web video view with
 * autoplay on, and AppState.currentVideoId is set as well. After that, onCreate wires the floating
 * menu and the two-tab pager. An interstitial ad is requested at start and is shown as soon as it
 * loads. Pause, resume and back presses are forwarded to the video view.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.SharedPreference;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.DMWebVideoView;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.DailyDetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a Dailymotion video that was opened from an https link. The screen has INFO and RELATED
 * tabs and a floating menu whose buttons add the video to a playlist, share it and add it to
 * favourites.
 */
public class ShareDailyVideoDetailActivity extends AppCompatActivity {
    /**
     * Public and static, so the pager fragments and other classes can read it without a reference
     * to this activity, but a second link replaces the value for everyone.
     */
    public static String videoId;
    PlayList playList;
    PlayListData playListData;
    public ViewPager secondaryViewPager;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String storedUrl;
    private DMWebVideoView webVideoView;
    final SharedPreference preferences = new SharedPreference();
    public DailyDetailPagerAdapter tabAdapter;
    private CoordinatorLayout coordinatorLayout;
    public boolean initialized = false;
    List<PlayList> playLists = new ArrayList<>();
    public static String channelId;
    public static String videoTitle;
    private String thumbUrl, channelName;
    public FavList favItem;
    public UserDataManager favouriteStore;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.screen_detail);

        // setStatusBarColor exists only from API 21. It takes effect only with the translucent
        // flag cleared and the system-bar-background flag added, which is why these three calls go
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        // Loading is asynchronous, so the ad appears over the screen whenever it arrives, even
        // mid-video. On failure nothing happens and the screen works without an ad.
        final InterstitialAd interstitialAd = new InterstitialAd(ShareDailyVideoDetailActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });
        Intent intent = getIntent();
        String action = intent.getAction();
        // All views and listeners below are set up only inside this branch. A launch that is not
        // an https VIEW intent leaves the layout with no video, buttons or tabs wired.
        if ((action == Intent.ACTION_VIEW) && (intent.getScheme().equals("https"))) {
            Uri link = intent.getData();
            this.initialized = (this.storedUrl != null);
            // getQueryParameter is case-sensitive and returns null for a missing key. The link
            // must therefore use exactly "videoid", "channelid", "VideoTitle", "thumburl",
            // "channelname" and "videoduration", or these fields end up null.
            videoId = link.getQueryParameter("videoid");
            AppState.currentVideoId = videoId;
            channelId = link.getQueryParameter("channelid");
            videoTitle = link.getQueryParameter("VideoTitle");
            thumbUrl = link.getQueryParameter("thumburl");
            channelName = link.getQueryParameter("channelname");
            // Kept as a final local, not a field, so that the playlist and share click listeners
            // below can capture it.
            final String duration = link.getQueryParameter("videoduration");

            webVideoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
            webVideoView.setVideoId(videoId);
            webVideoView.setAutoPlay(true);

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
            final FrameLayout layout = (FrameLayout) findViewById(R.id.frame_layout);
            layout.setVisibility(View.GONE);
            final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
            // While the menu is expanded, a touch on the frame collapses it and is consumed by
            // returning true. On collapse the listener is removed so touches reach the frame
            // normally again.
            fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
                @Override
                public void onMenuExpanded() {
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
            final FloatingActionButton playlistFab = (FloatingActionButton) findViewById(R.id.fab1);
            final FloatingActionButton shareFab = (FloatingActionButton) findViewById(R.id.fab2);
            final FloatingActionButton favouriteFab = (FloatingActionButton) findViewById(R.id.fab3);

            // All three buttons take the app accent colour, the same value used for the tab strip
            // background.
            playlistFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
            shareFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
            favouriteFab.setColorNormal(Color.parseColor(AppConstants.accentColor));

            playlistFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fabMenu.collapse();
                    // The static helper on DailyVideoDetailActivity is reused with this activity
                    // as context. Its argument order differs from shareVideoLink below: duration
                    // comes fifth here and last there.
                    DailyVideoDetailActivity.showPlaylistDialog(ShareDailyVideoDetailActivity.this, videoId, videoTitle, thumbUrl, duration, channelId, channelName);
                }
            });

            shareFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fabMenu.collapse();
                    DailyVideoDetailActivity.shareVideoLink(ShareDailyVideoDetailActivity.this, videoTitle, videoId, thumbUrl, channelId, channelName, duration);
                }
            });

            // Unlike the other two buttons, this one leaves the menu expanded after the click.
            favouriteFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    addToFavourites();

                }
            });

            this.tabLayout = ((TabLayout) findViewById(R.id.tablayout_detail));
            this.tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
            this.viewPager = ((ViewPager) findViewById(R.id.viewpager_detail));
            this.tabLayout.addTab(this.tabLayout.newTab().setText("INFO"));
            this.tabLayout.addTab(this.tabLayout.newTab().setText("RELATED"));
            // The tab count, 2 after the two addTab calls, is read after the tabs are added, so
            // the adapter is sized to match them.
            this.tabAdapter = new DailyDetailPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
            this.viewPager.setAdapter(this.tabAdapter);
            // Together with the listener set on the next line this syncs both ways. Swiping to
            // page 1 highlights RELATED, and tapping INFO moves the pager to page 0.
            this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
            this.tabLayout.setOnTabSelectedListener(new ShareDailyVideoDetailActivity.TabSelectedListener());

        }
    }

    /**
     * Builds a favourite entry from the Dailymotion id, title, thumbnail, channel id and name of
     * the opening link, which carries no views. After adding, a snackbar offers to remove the item
     * again, but only if the store's favouriteVideoAdded flag is set.
     */
    public void addToFavourites() {

        // A fresh FavList replaces the field on each tap. The snackbar's YES handler reads the
        // field when it is clicked, so it removes whichever item was built most recently.
        this.favItem = new FavList();
        this.favItem.settitle(videoTitle);
        // The fields the link doesn't supply are filled with empty strings, while videoId fills
        // both the address and the id.
        this.favItem.setDesc("");
        this.favItem.setType("Dailymotion");
        this.favItem.setvideoaddress(videoId);
        this.favItem.setThumb(thumbUrl);
        this.favItem.setchannelId(channelId);
        this.favItem.setchannelTitledata(channelName);
        this.favItem.setplaylistid("");
        this.favItem.setpublishedAt("");
        this.favItem.setVideoid(videoId);
        // A new store is created per tap and kept in the field, so the YES handler calls remove on
        // the instance from the latest tap.
        favouriteStore = new UserDataManager();
        this.favouriteStore.addFavouriteVideo(getApplicationContext(), this.favItem);

        if (this.favouriteStore.favouriteVideoAdded) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Remove from Favourite Videos?", Snackbar.LENGTH_LONG)
                    .setAction("YES", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            favouriteStore.removeFavouriteVideo(getApplicationContext(), favItem);
                            Toast.makeText(getApplicationContext(), "Removed this video from Favourite Videos", Toast.LENGTH_SHORT).show();
                        }
                    });
            // The action text is coloured red. The message text is coloured yellow by finding the
            // design library's snackbar_text view inside the snackbar.
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }


    /**
     * Returns true without inflating anything, so the options menu is shown with no items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Every item, including the toolbar's home button, ends the activity the same way.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;


    }

    /**
     * Only onTabSelected acts: it maps the tab position (0 for INFO, 1 for RELATED) to the pager
     * page.
     */
    class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        TabSelectedListener() {
        }

        public void onTabReselected(TabLayout.Tab tab) {

        }

        public void onTabSelected(TabLayout.Tab tab) {
            ShareDailyVideoDetailActivity.this.viewPager.setCurrentItem(tab.getPosition());
        }

        public void onTabUnselected(TabLayout.Tab tab) {
        }
    }

    /**
     * super is not called, so the default finish does not run here. The video view gets the press
     * first, and then the splash screen is started on top.
     */
    public void onBackPressed() {
        this.webVideoView.handleBackPress(this);
        startActivity(new Intent(this, SplashActivity.class));
    }

    private boolean paused = false;

    @Override
    public void onPause() {
        super.onPause();
        // The web view's pause and resume calls are limited to API 11 and above. Pausing on the
        // way out keeps the video from playing while the screen is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webVideoView.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webVideoView.onResume();
        }
    }

}
