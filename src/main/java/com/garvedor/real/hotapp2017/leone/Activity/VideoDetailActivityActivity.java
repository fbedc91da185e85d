/*
 * Shows one YouTube video, read from the launching intent's extras, in a player fragment that cues
 * it once initialized, above a two-tab pager for its info and related content. onCreate does all
 * setup in a fixed order: status bar colour, an interstitial ad shown as soon as it loads, player
 * initialization with this activity as listener, the extras copied into fields, and then the
 * floating action menu and the tabs. The floating buttons collapse the menu, share a link built
 * from those fields, or pass the fields to addToFavourites. Player errors the user can fix go
 * through an error dialog and come back through onActivityResult to a fresh initialize call.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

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

@SuppressWarnings("deprecation")
public class VideoDetailActivityActivity extends AppCompatActivity implements
        YouTubePlayer.OnInitializedListener{

	public String videoId;
	public TabLayout tabLayout;
	PlayList playList;
	public ViewPager viewPager;
	PlayListData playListData;
	/**
	 * Request code handed to the YouTube error dialog; onActivityResult matches it to retry player
	 * initialization.
	 */
	private static final int RECOVERY_REQUEST = 1;
	FloatingActionButton closeFab, shareFab, favouriteFab;
	ArrayAdapter<String> playlistAdapter;

	/**
	 * Rebuilt on each addToFavourites call, and the snackbar's YES handler reads this field only
	 * when tapped, so a second call before the tap makes it remove the newer entry.
	 */
	public FavList favList;
	private boolean flag = false;
	private String videoTitle, description, duration, playlistId, thumbUrl,
			channelTitle, channelId, publishedAt, videoType;

	/**
	 * Anchor for the favourites snackbar; it is assigned in onCreate, so addToFavourites must not
	 * run before that.
	 */
	private CoordinatorLayout coordinatorLayout;

	List<PlayList> playLists = new ArrayList<PlayList>();
	private SharedPreference sharedPreference = new SharedPreference();

	/**
	 * Looks up the same fragment that onCreate initializes, so onActivityResult can run initialize
	 * on it again.
	 */
	private YouTubePlayer.Provider getPlayerView(){
		return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
	}

	public void shareVideo(String shareBody) {
		// Any exception while building or launching the chooser is caught and ignored, so the
		// screen stays as it was.
		try {
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Video from " + getString(R.string.app_name) + " App");
			startActivity(Intent.createChooser(intent, "Share Image"));
		}catch (Exception e){

		}
	}

	public void addToFavourites() {

		final UserDataManager userDataManager = new UserDataManager();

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

		// The video id is stored both as the entry's video address and as its video id.
		favList.setVideoid(videoId);

		// The manager is created for each call, and its favouriteVideoAdded flag is read right
		// after this call to choose the branch below.
		userDataManager.addFavouriteVideo(getApplicationContext(), favList);

		// When the flag is set, the snackbar's YES action removes the same entry. Otherwise an
		// interstitial ad is requested and shown once it reports loaded.
		if(userDataManager.favouriteVideoAdded) {
			Snackbar snackbar = Snackbar.make(coordinatorLayout,
					"Remove from Favourite Videos?", Snackbar.LENGTH_LONG)
					.setAction("YES", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							userDataManager.removeFavouriteVideo(getApplicationContext(), favList);
							Toast.makeText(getApplicationContext(), "Removed this video from Favourite Videos", Toast.LENGTH_SHORT).show();
						}
					});
			snackbar.setActionTextColor(Color.RED);

// Changing message text color
			TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
			tv.setTextColor(Color.YELLOW);
			snackbar.show();
		}else {

			final InterstitialAd ad = new InterstitialAd(this);
			ad.setAdUnitId(getString(R.string.Admob_Intrestial));
			ad.loadAd(new AdRequest.Builder().build());
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int i) {

				}

				@Override
				public void onAdLoaded() {
					// If the interstitial is loaded, display it
					if (ad.isLoaded()) {
						ad.show();
					}
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated; returning true still marks the options menu as displayable.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the recovery dialog's request code leads to a retry; resultCode is not read, so a
		// retry follows however the dialog was closed.
		if (requestCode == RECOVERY_REQUEST) {
			// Retry initialization if user performed a recovery action
			getPlayerView().initialize(AppConstants.apiKey, this);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragments_demo);

		// Window.setStatusBarColor needs API 21. Color.parseColor throws IllegalArgumentException
		// if AppConstants.accentColorDark is not a valid colour string.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
		}

		// The ad is shown from onAdLoaded, so it appears whenever loading finishes, which can be
		// after the user has started on the screen; a failed load is ignored.
		final InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {

			}

			@Override
			public void onAdLoaded() {
				if(interstitialAd.isLoaded()){
					interstitialAd.show();
				}
			}
		});

		// onInitializationSuccess cues the videoId field, which is only assigned from the extras
		// below this call.
		YouTubePlayerFragment myYouTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
					.findFragmentById(R.id.youtube_fragment);
			myYouTubePlayerFragment
					.initialize(AppConstants.apiKey, VideoDetailActivityActivity.this);

	 // getExtras() must return non-null, so the launching intent has to carry extras; a missing
	 // key gives a null string, not an error. AppState.currentVideoId holds the same id for use
	 // outside this activity.
	 videoId = getIntent().getExtras().getString("videoid");
	AppState.currentVideoId=videoId;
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

		final FrameLayout layout = (FrameLayout) findViewById(R.id.frame_layout);
		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);

		// When onMenuExpanded fires, a touch listener on the frame layout calls fabMenu.collapse()
		// and returns true, consuming every touch on it. onMenuCollapsed removes that listener.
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

playlistAdapter = new ArrayAdapter<String>(this,
R.layout.playlist_select);

// fab1 only collapses the menu, fab2 shares and fab3 saves a favourite; all three use
// AppConstants.accentColor.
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
	public void onClick(View v) {
		fabMenu.collapse();
		// The frame's touch-consuming listener is cleared here directly, as well as through
		// collapse.
		layout.setOnTouchListener(null);
		// Field values go into the link unencoded, and a null field appears as the text null.
		String appUrl = "https://www.sharelink.example/video?VideoTitle="+videoTitle+"&videoid="+videoId+"&thumburl="+thumbUrl+"&channelid="+channelId+"&channelname="+channelTitle+"&videoduration="+duration+"&videotype="+videoType;

		// Whitespace is removed from the whole link in both branches, and '|' only where one is
		// present: a title "Top 10 | Live" becomes Top10Live in the query.
		if (appUrl.contains("|")) {
			appUrl = appUrl.replaceAll("\\s+", "").replace("|", "");
		} else {
			appUrl = appUrl.replaceAll("\\s+", "");
		}
		// The message joins the raw title, the cleaned link and this app's store page, built from
		// the package name.
		shareVideo("Hey Watch " + videoTitle + " at here : "
				+ appUrl + "\n\nWith this Amazing app\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
	}
});

favouriteFab.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		addToFavourites();
	}
});

// initialize the ViewPager and set an adapter

this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
		tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
		this.viewPager = (ViewPager) findViewById(R.id.viewpager);


// Add the INFO and RELATED tabs
		tabLayout.addTab(tabLayout.newTab().setText("INFO"));
		tabLayout.addTab(tabLayout.newTab().setText("RELATED"));


		// The adapter receives the tab count, 2 after the two addTab calls, so tabs must be added
		// before this line.
		VideoDetailPagerAdapter adapter = new VideoDetailPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);


		// Swiping the pager moves the tab indicator, and TabSyncListener handles the other
		// direction, so the two stay in step.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


		tabLayout.setOnTabSelectedListener(new TabSyncListener());


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Tab-to-pager half of the two-way sync set up in onCreate.
	 */
	class TabSyncListener implements TabLayout.OnTabSelectedListener {

		/**
		 * Moves the pager to the tab just selected; the other two do nothing.
		 */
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

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
	                                    boolean wasRestored) {

		// When the player restores its own state, the cue is skipped so the restored position is
		// kept; otherwise cueVideo loads the video without starting playback.
		if (!wasRestored){
			player.cueVideo(videoId);

			}

		}


	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
	                                    YouTubeInitializationResult result) {
		// A user-fixable error shows the library's dialog, whose result comes back to
		// onActivityResult under RECOVERY_REQUEST. Any other error is shown as a toast built from
		// the error_player format string and the result's text.
		if (result.isUserRecoverableError()) {
			result.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			String errorMessage = String.format(
					getString(R.string.error_player), result.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}
}
