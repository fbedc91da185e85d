/*
 * Plays a YouTube video named by the query parameters of an https VIEW link. onCreate copies the
 * link values into fields and starts YouTubePlayerFragment initialisation with this activity as
 * the listener. onInitializationSuccess then cues the video without playing it. If initialisation
 * fails with a recoverable error, a dialog opens with RECOVERY_REQUEST, and onActivityResult
 * retries initialisation when that request code returns. The floating menu shares or favourites
 * the video, and the INFO and RELATED tabs page through a VideoDetailPagerAdapter. An interstitial
 * ad is requested at start and is shown as soon as it loads.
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
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.FavList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayListData;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.SharedPreference;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.VideoDetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the listener lets the fragment report initialisation results straight to this
 * activity.
 */
public class ShareVideoDetailActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Static, so it is shared across instances and read by the pager fragments, and a later link
     * overwrites it.
     */
    public static String videoId;
    PlayList playList;
    PlayListData playListData;
    PlayList currentPlayList;
    public TabLayout tabLayout;
    public String storedUrl;
    private Animation fadeIn;
    private Animation fadeOut;
    private Animation rotateBackward;
    private Animation rotateForward;
    private YouTubePlayerView playerView;
    final SharedPreference preferences = new SharedPreference();
    private CoordinatorLayout coordinatorLayout;
    public boolean hasStoredUrl = false;
    List<PlayList> playLists = new ArrayList<>();
    /**
     * Links the error dialog shown in onInitializationFailure to the retry in onActivityResult,
     * and the two must keep the same value.
     */
    private static final int RECOVERY_REQUEST = 1;
    private Boolean playerReady = false;
    private String videoType;
    private String channelId;
    private String videoDuration;
    private String description;
    private String thumbUrl;
    private String videoTitle;
    private String channelTitle;
    public FavList favItem;
    private String publishedAt;
    private boolean initializing = false;
    private String playlistId;

    /**
     * Returns the layout's fragment typed as a Provider, so that onActivityResult can call
     * initialize again without repeating the cast.
     */
    private YouTubePlayer.Provider getPlayerView() {
        return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragments_demo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        // The load runs asynchronously and the ad shows whenever it arrives. A failed load is
        // ignored.
        final InterstitialAd interstitialAd = new InterstitialAd(ShareVideoDetailActivity.this);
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
        // Everything below, including player start-up, happens only for https VIEW intents. Any
        // other launch shows the layout without a video or wired buttons.
        if ((action == Intent.ACTION_VIEW) && (intent.getScheme().equals("https"))) {
            Uri link = intent.getData();
            this.hasStoredUrl = (this.storedUrl != null);
            // videoId must be set before initialize is called below, because
            // onInitializationSuccess cues whatever value videoId holds at that point.
            videoId = link.getQueryParameter("videoid");
            AppState.currentVideoId = videoId;

            videoTitle = link.getQueryParameter("VideoTitle");
            // The link carries no description, publish date or playlist, so fixed values ("" and
            // "sample") are stored, and these end up in the favourite entry.
            description = "";
            videoDuration = link.getQueryParameter("videoduration");
            playlistId = "sample";
            thumbUrl = link.getQueryParameter("thumburl");
            channelTitle = link.getQueryParameter("channelname");
            channelId = link.getQueryParameter("channelid");
            publishedAt = "";
            // Read only to be passed to the share helper as its last argument.
            videoType = link.getQueryParameter("videotype");

            YouTubePlayerFragment youtubeFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
            // Initialisation finishes later through onInitializationSuccess or
            // onInitializationFailure, not within this call.
            youtubeFragment.initialize(AppConstants.apiKey, this);


            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
            final FrameLayout layout = (FrameLayout) findViewById(R.id.frame_layout);
            layout.setVisibility(View.GONE);
            final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
            // While the menu is open, a touch on the frame collapses it and is consumed. On
            // collapse the listener is cleared so touches pass through again.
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
            final FloatingActionButton closeFab = (FloatingActionButton) findViewById(R.id.fab1);
            final FloatingActionButton shareFab = (FloatingActionButton) findViewById(R.id.fab2);
            final FloatingActionButton favouriteFab = (FloatingActionButton) findViewById(R.id.fab3);

            closeFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
            shareFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
            favouriteFab.setColorNormal(Color.parseColor(AppConstants.accentColor));

            // This first button only collapses the menu and does nothing else.
            closeFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fabMenu.collapse();
                }
            });

            shareFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fabMenu.collapse();
                    // Reuses VideoDetailActivity's static helper with this activity as context,
                    // passing videoType last in addition to the usual fields.
                    VideoDetailActivity.shareVideoLink(ShareVideoDetailActivity.this, videoTitle, videoId, thumbUrl, channelId, channelTitle, videoDuration, videoType);
                }
            });

            favouriteFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToFavourites();

                }
            });

            this.tabLayout = ((TabLayout) findViewById(R.id.tablayout));
            this.tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
            this.viewPager = ((ViewPager) findViewById(R.id.viewpager));
            this.tabLayout.addTab(this.tabLayout.newTab().setText("INFO"));
            this.tabLayout.addTab(this.tabLayout.newTab().setText("RELATED"));
            // Sized from the two tabs just added and kept as a local, so nothing outside onCreate
            // holds the adapter.
            VideoDetailPagerAdapter tabAdapter = new VideoDetailPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
            this.viewPager.setAdapter(tabAdapter);
            // Together with the tab listener set next, the pager and tabs stay in step: a swipe
            // moves the highlight and a tap moves the page.
            this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
            this.tabLayout.setOnTabSelectedListener(new ShareVideoDetailActivity.TabSelectedListener());
        }


    }

    public ViewPager viewPager;

    public void addToFavourites() {


        // A final local created per tap is captured by the YES handler, so removal goes to the
        // same store instance that reported the add.
        final UserDataManager favouriteStore = new UserDataManager();


        // A fresh FavList replaces the field on each tap. The YES handler reads the field when
        // clicked and so removes the most recently built item.
        this.favItem = new FavList();
        this.favItem.settitle(videoTitle);
        this.favItem.setDesc(description);
        // Marks the entry as a YouTube item, in contrast with the "Dailymotion" type set on the
        // other share screen.
        this.favItem.setType("Youtube");
        this.favItem.setvideoaddress(videoId);
        this.favItem.setThumb(thumbUrl);
        this.favItem.setchannelId(channelId);
        this.favItem.setchannelTitledata(channelTitle);
        this.favItem.setplaylistid(playlistId);
        this.favItem.setpublishedAt(publishedAt);
        this.favItem.setVideoid(videoId);

        favouriteStore.addFavouriteVideo(getApplicationContext(), this.favItem);

        // The undo snackbar appears only when the store sets this flag during addFavouriteVideo.
        // Otherwise the tap gives no visible feedback here.
        if (favouriteStore.favouriteVideoAdded) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Remove from Favourite Videos?", Snackbar.LENGTH_LONG)
                    .setAction("YES", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            favouriteStore.removeFavouriteVideo(getApplicationContext(), favItem);
                            Toast.makeText(getApplicationContext(), "Removed this video from Favourite Videos", Toast.LENGTH_SHORT).show();
                        }
                    });
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The switch has no cases, so every item falls through to the default handling in super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            getPlayerView().initialize(AppConstants.apiKey, this);
        }
    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // A recoverable error opens the player library's dialog under RECOVERY_REQUEST. Any other
        // error shows a long toast built from the error_player format string and the result's
        // name.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only selection acts, moving the pager to the tapped tab's position (0 for INFO, 1 for
     * RELATED).
     */
    class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        TabSelectedListener() {
        }


        public void onTabSelected(TabLayout.Tab tab) {
            ShareVideoDetailActivity.this.viewPager.setCurrentItem(tab.getPosition());
        }

        public void onTabReselected(TabLayout.Tab tab) {

        }

        public void onTabUnselected(TabLayout.Tab tab) {
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // cueVideo loads the thumbnail without starting playback. On a restored player the call is
        // skipped, so the restored position and state are not reset.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }
}
