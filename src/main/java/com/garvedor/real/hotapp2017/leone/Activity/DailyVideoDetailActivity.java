/*
 * Plays one Dailymotion video in a DMWebVideoView above a two-tab pager (INFO, RELATED) built by
 * DailyDetailPagerAdapter. A floating action menu offers playlist, share and favourite actions.
 * onCreate starts an interstitial ad and takes the id, owner id and title from the intent extras
 * and the thumbnail, channel name, duration and views from AppState, then wires the buttons. The
 * static share and playlist helpers take every value as a parameter, so they work for any video.
 * Back presses and pause/resume are passed on to the video view.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.garvedor.real.hotapp2017.leone.Utils.PlaylistStore;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.DailyDetailPagerAdapter;

public class DailyVideoDetailActivity extends AppCompatActivity {
    /**
     * This screen's own video: the extras it was opened with, and what the row that opened it left
     * in AppState, kept here before a later screen replaces it there.
     */
    public String videoId;
    public String ownerId;
    public String videoTitle;
    private String thumbUrl, channelName, duration, viewsTotal;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public DailyDetailPagerAdapter adapter;
    public FavList favList;
    public com.garvedor.real.hotapp2017.leone.Utils.UserDataManager favManager;
    private DMWebVideoView videoView;
    private boolean isPlaybackStarted = false;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Offers the text through a chooser of ACTION_SEND apps, with a subject built from the app
     * name. Any exception while building or starting it is swallowed, so a failure shows nothing.
     */
    public static void shareVideo(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Video from " + activity.getString(R.string.app_name) + " App");
            activity.startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Shares a Dailymotion video's link with the greeting; the shared-link screen shares its video
     * this way too.
     */
    public static void shareVideoLink(Activity activity, String videoTitle, String videoId, String thumbUrl, String ownerId, String channelName, String duration) {
        // Values are joined into the query string as given, without URL encoding.
        String desc = "https://www.videoshare.example/Dailymotion?VideoTitle="+ videoTitle + "&videoid=" + videoId + "&thumburl=" + thumbUrl + "&channelid=" + ownerId + "&channelname=" + channelName + "&videoduration=" + duration + "&videotype=Dailymotion";
        String finalurl;
        // Whitespace is always stripped and "|" only when present. For example, title "My Clip |
        // Part 2" becomes "MyClipPart2" in the link.
        if (desc.contains("|")) {
            finalurl = desc.replaceAll("\\s+", "").replace("|", "");
        } else {
            finalurl = desc.replaceAll("\\s+", "");
        }
        // The greeting keeps the raw title; only the link part had spaces and "|" removed.
        shareVideo(activity, "Hey Watch " + videoTitle + " at here : " + finalurl +
                "\n\nWith this Amazing app" + "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    /**
     * Asks for a playlist name and stores the given video under it; the other Dailymotion video
     * screens' Playlist buttons open this dialog too.
     */
    public static void showPlaylistDialog(final Activity activity, final String videoId, final String videoTitle, final String thumbUrl, final String duration, final String ownerId, final String channelName) {
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.Dialog_Theme);
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);
        alertDialogBuilder
                .setTitle("Create New Playlist")
                .setCancelable(false)
                .setPositiveButton("CREATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // An empty name only shows a toast. The dialog still closes, as
                        // AlertDialog buttons dismiss it. A name of only spaces is not empty and
                        // is accepted.
                        if (userInput.getText().toString().isEmpty()) {

                            Toast.makeText(activity.getApplicationContext(), "Enter Playlist Name", Toast.LENGTH_SHORT).show();
                        } else {

                            // Every field except the playlist name comes from the video the
                            // dialog was opened for. The playlist is stored, or the video joins
                            // the stored one of that name.
                            PlayListData playListData = new PlayListData();
                            playListData.setVideotitle(videoTitle);
                            playListData.setType("Dailymotion");
                            // The owner id fills both the user id and the channel id.
                            playListData.setUserid(ownerId);
                            playListData.setPlaylistname(userInput.getText().toString());
                            playListData.setVideoid(videoId);
                            playListData.setThumburl(thumbUrl);
                            playListData.setVduration(duration);
                            playListData.setChannelname(channelName);
                            playListData.setChannelid(ownerId);
                            PlayList playList = new PlayList();
                            playList.addItem(playListData);
                            playList.setPname(userInput.getText().toString());
                            playList.setThumburl(thumbUrl);
                            PlaylistStore.addPlaylist(activity.getApplicationContext(), playList);

                        }
                    }
                })
                .setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
    }

    /**
     * Builds a FavList from this screen's fields and passes it to
     * UserDataManager.addFavouriteVideo. The manager's favouriteVideoAdded flag then chooses
     * between a remove-offer snackbar and an interstitial ad, as in the channel screen.
     */
    public void addToFavourites() {
        favList = new FavList();
        favList.settitle(videoTitle);
        favList.setDesc("");
        favList.setType("Dailymotion");
        favList.setvideoaddress(videoId);
        favList.setThumb(thumbUrl);
        favList.setchannelId(ownerId);
        favList.setchannelTitledata(channelName);
        favList.setplaylistid("");
        // The views total is stored in the publishedAt slot; description and playlist id are left
        // empty.
        favList.setpublishedAt(viewsTotal);
        favList.setVideoid(videoId);
        favManager = new UserDataManager();
        favManager.addFavouriteVideo(getApplicationContext(), favList);
        if (favManager.favouriteVideoAdded) {

            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Remove from Favourite Videos?", Snackbar.LENGTH_LONG)
                    .setAction("YES", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes the FavList held in the field, which the latest call to
                            // addToFavourites replaced.
                            favManager.removeFavouriteVideo(getApplicationContext(), favList);
                            Toast.makeText(getApplicationContext(), "Removed this video from Favourite Videos", Toast.LENGTH_SHORT).show();
                        }
                    });

            snackbar.setActionTextColor(Color.RED);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();

        } else {

            // A new ad per click, shown only once onAdLoaded confirms it is loaded; failures are
            // ignored.
            final InterstitialAd ad = new InterstitialAd(DailyVideoDetailActivity.this);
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

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called here, so whether the screen closes depends on
        // handleBackPress.
        videoView.handleBackPress(DailyVideoDetailActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        // An ad is requested on every creation of this screen and shown as soon as it loads.
        final InterstitialAd ad = new InterstitialAd(DailyVideoDetailActivity.this);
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
        // The field and AppState.currentVideoId are set together, so readers of either see the
        // same id.
        videoId = getIntent().getExtras().getString("videoid");
        AppState.currentVideoId = videoId;
        ownerId = getIntent().getExtras().getString("Ownerid");
        videoTitle = getIntent().getExtras().getString("videotitle");
        thumbUrl = AppState.dailyThumbUrl;
        channelName = AppState.dailyChannelName;
        duration = AppState.dailyDuration;
        viewsTotal = AppState.dailyViewsTotal;
        videoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
        videoView.setVideoId(videoId);
        videoView.setAutoPlay(true);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        final FrameLayout layout = (FrameLayout) findViewById(R.id.frame_layout);
        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);

        // In the first callback, every touch on the frame layout calls fabMenu.collapse() and is
        // consumed by returning true. The second callback removes that listener, so touches reach
        // the layout normally again.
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

        // fab1, fab2 and fab3 are the playlist, share and favourite buttons, each tinted with the
        // accent colour.
        FloatingActionButton playlistFab = (FloatingActionButton) findViewById(R.id.fab1);
        FloatingActionButton shareFab = (FloatingActionButton) findViewById(R.id.fab2);
        FloatingActionButton favouriteFab = (FloatingActionButton) findViewById(R.id.fab3);
        playlistFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        shareFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        favouriteFab.setColorNormal(Color.parseColor(AppConstants.accentColor));
        playlistFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing first fires onMenuCollapsed, which removes the frame layout's touch
                // interceptor before the dialog opens.
                fabMenu.collapse();
                showPlaylistDialog(DailyVideoDetailActivity.this, videoId, videoTitle, thumbUrl, duration, ownerId, channelName);
            }
        });
        shareFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fabMenu.collapse();
                shareVideoLink(DailyVideoDetailActivity.this, videoTitle, videoId, thumbUrl, ownerId, channelName, duration);
            }
        });
        favouriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this one leaves the menu expanded.
                addToFavourites();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tablayout_detail);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        viewPager = (ViewPager) findViewById(R.id.viewpager_detail);
        tabLayout.addTab(tabLayout.newTab().setText("INFO"));
        tabLayout.addTab(tabLayout.newTab().setText("RELATED"));
        // Two tabs give a two-page pager; the tab strip and pager are then linked both ways as in
        // the channel screen.
        adapter = new DailyDetailPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new DetailTabListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as shown but adds no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including home, closes the screen.
        this.finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view's pause and resume calls are made only on Honeycomb and later; on older
        // versions the video view is not told of these lifecycle changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            videoView.onResume();
    }

    /**
     * Moves the pager to the page at the selected tab's position; unselect and reselect do
     * nothing.
     */
    class DetailTabListener implements TabLayout.OnTabSelectedListener {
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
