/*
 * Plays one YouTube video whose id and details come from intent extras, with INFO and RELATED
 * pages in a ViewPager kept in step with a TabLayout. An interstitial ad loads on open and shows
 * as soon as it has loaded. A floating action menu offers close, share (a link carrying the
 * video's details, sent through the share chooser) and favourite (a FavList saved through
 * UserDataManager). The player fragment is initialized with this activity as listener; a
 * user-recoverable failure shows an error dialog, and onActivityResult retries initialization
 * afterwards.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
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

public class VideoDetailActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Read by onInitializationSuccess to cue the video; onCreate fills it from the "videoid"
     * extra.
     */
    public String videoId;
    PlayList playList;
    List<PlayList> playLists = new ArrayList<PlayList>();
    PlayListData playListData;
    ArrayAdapter<String> categoryAdapter;
    public FavList favList;
    FloatingActionButton closeFab, shareFab, favouriteFab;
    /**
     * Ties the player's error dialog to the retry in onActivityResult.
     */
    private static final int REQUEST_RECOVER = 1;
    private String videoTitle, description, duration, playlistId, channelTitle, channelId, publishedAt, thumbUrl,videoType;
    private CoordinatorLayout coordinatorLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private boolean featureFlag = false;

    // to save preferences
    private SharedPreference preferences = new SharedPreference();

    /**
     * Finds the same fragment onCreate initializes, so onActivityResult can retry on it.
     */
    private YouTubePlayer.Provider getPlayerView() {
        return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable errors, such as a missing or outdated YouTube service, get the library's own
        // dialog; any other error only shows a toast with the result text.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, REQUEST_RECOVER).show();
        } else {
            Toast.makeText(this, String.format(getString(R.string.error_player), youTubeInitializationResult.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
        // When restored is true the player has brought back its earlier state, and cueing again
        // would reset it. cueVideo loads the video without starting playback.
        if (!restored) {
            youTubePlayer.cueVideo(videoId);
        }
    }

    /**
     * Any exception while starting the chooser is swallowed, so a failed share does nothing
     * visible.
     */
    public static void shareVideo(Activity activity, String videoUrl) {
        // Share the URL via intent
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Add share text
            shareIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Video from " + activity.getString(R.string.app_name) + " App");
            // Show the standard Android share widget
            activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } catch (Exception e) {
        }
    }

    /**
     * Shares a YouTube video's link with the greeting; the shared-link screen shares its video this
     * way too.
     */
    public static void shareVideoLink(Activity activity, String videoTitle, String videoId, String thumbUrl, String channelId, String channelTitle, String duration, String videoType) {
        // Values are concatenated without URL encoding, and a null value becomes the text "null".
        // Whitespace is then stripped from the whole link, and "|" too when present: a title "My
        // Song | Live" ends up as "MySongLive" in the link. The greeting below still uses the
        // title with its spaces.
        String videoUrl = "https://www.videoshare.example/video?VideoTitle=" + videoTitle + "&videoid=" + videoId + "&thumburl=" + thumbUrl + "&channelid=" + channelId
                + "&channelname=" + channelTitle + "&videoduration=" + duration + "&videotype=" + videoType ;
        if(videoUrl.contains("|")){
            videoUrl = videoUrl.replaceAll("\\s+","");
            videoUrl = videoUrl.replace("|","");

        }
        else{
            videoUrl = videoUrl.replaceAll("\\s+","");
        }
        // The store link is built from this app's package name, so it follows whatever package the
        // app is built with.
        shareVideo(activity, "Hey Watch "+ videoTitle+" at here : "+ videoUrl  +"\n\n"+  "With this Amazing app" +"\n"+ "https://play.google.com/store/apps/details?id="+activity.getPackageName());
    }

    /**
     * Builds a FavList from the extras already stored in fields, with videoId used as both address
     * and id, and hands it to UserDataManager. If favouriteVideoAdded is true after that call, a
     * Snackbar offers removal; otherwise an interstitial ad loads and shows when ready.
     */
    public void addToFavourites() {
        final UserDataManager userData = new UserDataManager();

        favList = new FavList();
        favList.settitle(videoTitle);
        favList.setDesc(description);
        favList.setType("Youtube");
        favList.setvideoaddress(videoId);
        favList.setThumb(thumbUrl);
        favList.setchannelId(channelId);
        favList.setchannelTitledata(channelTitle);
        favList.setplaylistid(playlistId);
        favList.setpublishedAt(publishedAt);
        favList.setVideoid(videoId);
        userData.addFavouriteVideo(getApplicationContext(), favList);
        if (userData.favouriteVideoAdded) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Remove from Favourite Videos?", Snackbar.LENGTH_SHORT)
                    .setAction("YES", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the favList field at click time, so it removes the item built
                            // by the most recent call.
                            userData.removeFavouriteVideo(getApplicationContext(), favList);
                            Toast.makeText(getApplicationContext(), "Removed this video from Favourite Videos", Toast.LENGTH_SHORT).show();
                        }
                    });


            snackbar.setActionTextColor(Color.RED);

            // Changing message text color
            View sbView = snackbar.getView();
            // snackbar_text is the design library's id for the Snackbar's message TextView.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        } else {
            // A new ad is created on every call and shown in onAdLoaded once ready; a load failure
            // is ignored.
            final InterstitialAd ad = new InterstitialAd(this);
            ad.setAdUnitId(getString(R.string.Admob_Intrestial));

            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);

            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (ad.isLoaded()) {
                        ad.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragments_demo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        // Shown as soon as it loads, even on top of the player; a load failure just leaves the
        // screen as it is.
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.Admob_Intrestial));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        YouTubePlayerFragment playerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
        // The YouTube API needs AppConstants.apiKey; the result comes back through
        // onInitializationSuccess or onInitializationFailure.
        playerFragment.initialize(AppConstants.apiKey, this);

        // getExtras() must not be null, so the caller has to start this activity with extras. A
        // missing key yields null, which then flows into sharing and favourites as it is.
        videoId = getIntent().getExtras().getString("videoid");
        AppState.currentVideoId = videoId;
        videoTitle = getIntent().getExtras().getString("videotitle");
        description = getIntent().getExtras().getString("desc");
        duration = getIntent().getExtras().getString("duration");
        playlistId = getIntent().getExtras().getString("playlistid");
        thumbUrl = getIntent().getExtras().getString("url");
        channelTitle = getIntent().getExtras().getString("channelTitle");
        channelId = getIntent().getExtras().getString("channelId");
        publishedAt = getIntent().getExtras().getString("publishedAt");
        videoType = getIntent().getExtras().getString("type");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        //Click logic of FABs
        final FrameLayout layout = (FrameLayout) findViewById(R.id.frame_layout);
        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
        // The outside-touch listener exists only while the menu is expanded; returning true
        // consumes the touch so it does not reach the views underneath.
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {

            @Override
            public void onMenuExpanded() {
                // while the menu is open, a touch outside it closes the menu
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
        closeFab = (FloatingActionButton) findViewById(R.id.fab1);
        shareFab = (FloatingActionButton) findViewById(R.id.fab2);

        favouriteFab = (FloatingActionButton) findViewById(R.id.fab3);

        closeFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        shareFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        favouriteFab.setColorNormal(Color.parseColor(AppConstants.accentColor));

        closeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabMenu.collapse();
            }
        });

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabMenu.collapse();
                layout.setOnTouchListener(null);
                shareVideoLink(VideoDetailActivity.this, videoTitle, videoId, thumbUrl, channelId, channelTitle, duration, videoType);

            }
        });

        favouriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addToFavourites();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout.addTab(tabLayout.newTab().setText("INFO"));
        tabLayout.addTab(tabLayout.newTab().setText("RELATED"));

        // Passing the tab count, two here, keeps the pager's page count equal to the tabs added
        // above.
        VideoDetailPagerAdapter adapter = new VideoDetailPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Swiping the pager moves the tab highlight, and TabSelectListener handles the other
        // direction, so the two stay in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabSelectListener());
    }

    /**
     * Selecting a tab switches the pager to the page at the same position; unselect and reselect
     * do nothing.
     */
    class TabSelectListener implements TabLayout.OnTabSelectedListener {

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

    /**
     * Returns true without inflating a menu, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any returned result triggers a fresh initialize on the player fragment, whatever resultCode
     * the recovery dialog returned; exceptions from the retry are swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RECOVER) {
            try {
                getPlayerView().initialize(AppConstants.apiKey, this);
            } catch (Exception e) {
            }
        }
    }

}
