/*
 * Shows one movie's details and plays it: an embedded stream player handles it, or a YouTube
 * player takes over when the stream address is empty, and a menu action toggles the movie as a
 * favourite. onCreate fills the string fields either from a bookmark passed in the launching
 * intent under "list" or from the shared video info held by AppState. Those fields then drive the
 * labelled detail rows and the player setup. onCreateOptionsMenu copies them into the bookmark
 * object that onOptionsItemSelected adds or removes through BookmarkManager. An interstitial ad is
 * requested on creation and again when a favourite is added, and all JCVideoPlayer playback is
 * released on pause.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Bookmark;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.VideoInfo;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.BookmarkManager;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity {
    MenuItem favouriteItem;
    /**
     * Filled once in onCreate from one of the two sources; the visibility checks later call
     * isEmpty on each of them, so every one must be non-null by then.
     */
    String id, title, videoUrl, duration, releaseDate, imageUrl, description, genre, cast, director, language;
    /**
     * Rebuilt from the string fields in onCreateOptionsMenu and handed as-is to both addBookmark
     * and removeBookmark, so it always mirrors what this screen shows.
     */
    Class__Bookmark bookmark = new Class__Bookmark();
    /**
     * Starts false, is set by the bookmark scan in onCreateOptionsMenu and is flipped by each tap
     * on the favourite item, so it decides whether the next tap adds or removes.
     */
    Boolean favourite = false;
    BookmarkManager bookmarkStore = new BookmarkManager();
    ArrayList<Class__Bookmark> bookmarks = new ArrayList<>();
    JCVideoPlayerStandard jcVideoPlayerStandard;
    NestedScrollView nvs;
    TextView descriptionText, languageText, durationText, genreText, castText, directorText, releaseText;
    LinearLayout langLayout,castLayout,descLayout,durationLayout,directorLayout,genreLayout,releaseLayout;
    /**
     * Set from videoUrl when the YouTube player initializes; on the YouTube path videoUrl holds
     * the media prefix value rather than a stream address.
     */
    String videoKey;
    YouTubePlayer youTubePlayer;
    ActionBar actionBar;
    LinearLayout youtubeLayout;

    @Override
    public void onBackPressed() {
        // The back press reaches the default handling only when JCVideoPlayer.backPress() returns
        // false; otherwise this override swallows it.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_activity_video);
        // setStatusBarColor exists only from API 21, and the translucent-status flag must be
        // cleared and the bar-background flag added for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        // Declared final so the anonymous listener can reach it; the ad is shown as soon as it
        // loads, and a failed load changes nothing on screen.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        // Non-null here because setSupportActionBar was just given the toolbar; the title is set
        // later, once the source data is known.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        nvs = (NestedScrollView) findViewById(R.id.nsv);
        youtubeLayout = (LinearLayout) findViewById(R.id.youtube_layout1);
        descriptionText = (TextView) findViewById(R.id.placeViewsPeoples_videos);
        languageText = (TextView) findViewById(R.id.placePublished_videos);
        durationText = (TextView) findViewById(R.id.duration);
        genreText = (TextView) findViewById(R.id.genre);
        castText = (TextView) findViewById(R.id.cast);
        directorText = (TextView) findViewById(R.id.director);
        releaseText = (TextView) findViewById(R.id.release);

        langLayout=(LinearLayout)findViewById(R.id.ll_lang) ;
        castLayout=(LinearLayout)findViewById(R.id.ll_cast) ;
        descLayout=(LinearLayout)findViewById(R.id.ll_desc) ;
        durationLayout=(LinearLayout)findViewById(R.id.ll_duration) ;
        directorLayout=(LinearLayout)findViewById(R.id.ll_director) ;
        genreLayout=(LinearLayout)findViewById(R.id.ll_genre) ;
        releaseLayout=(LinearLayout)findViewById(R.id.ll_release) ;

        // Every detail row takes the accent colour, matching the toolbar.
        langLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        castLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        descLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        durationLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        directorLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        genreLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        releaseLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.custom_videoplayer_standard);
        try {
            Intent intent = getIntent();
            // A "list" extra means the screen was opened with a saved bookmark, so its fields are
            // used and AppState is not read.
            if (intent.getSerializableExtra("list") != null) {
                Class__Bookmark savedBookmark = (Class__Bookmark) intent.getSerializableExtra("list");
                id = savedBookmark.getId();
                title = savedBookmark.getTitle();
                videoUrl = savedBookmark.getVideoUrl();
                duration = savedBookmark.getDuration();
                releaseDate = savedBookmark.getReleased();
                imageUrl = savedBookmark.getImageUrl();
                description = savedBookmark.getDesc();
                language = savedBookmark.getLanguange();
                genre = savedBookmark.getMovie_genre();
                cast = savedBookmark.getCast();
                director = savedBookmark.getDirector();
            } else {
                // Without the extra, the movie comes from the shared state that AppState holds for
                // the currently selected video.
                VideoInfo info = AppState.getVideoInfo();

                id = info.getBody().getObjectid();
                title = info.getBody().getObject_title();
                videoUrl = info.getBody().getStreamInfo().getHls();
                duration = info.getBody().getDuration();
                releaseDate = info.getBody().getRelease_date();
                // The image address is the AppState.firstUrl prefix with the player image path
                // appended to it.
                imageUrl = AppState.firstUrl.concat(info.getBody().getImages().getPlayer());
                description = info.getBody().getDescription();
                language = info.getBody().getLanguage_text();
                genre = info.getBody().getGenre()  ;
                cast = info.getBody().getCast();
                director = info.getBody().getDirector();
                // An empty HLS address switches to YouTube mode: videoUrl takes the media prefix
                // value, the YouTube container is shown and the stream player is hidden.
                if (videoUrl.isEmpty()){
                    videoUrl = info.getBody().getStreamInfo().getMedia_prefix();
                    youtubeLayout.setVisibility(View.VISIBLE);
                    jcVideoPlayerStandard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception in the try block, for example a failed cast of the extra, lands here
            // and reloads everything from AppState. All eleven fields are reassigned, so values
            // set before the failure are replaced.
            VideoInfo info = AppState.getVideoInfo();

            id = info.getBody().getObjectid();
            title = info.getBody().getObject_title();
            videoUrl = info.getBody().getStreamInfo().getHls();
            duration = info.getBody().getDuration();
            releaseDate = info.getBody().getRelease_date();
            imageUrl = AppState.firstUrl.concat(info.getBody().getImages().getPlayer());
            description = info.getBody().getDescription();
            language = info.getBody().getLanguage_text();
            director = info.getBody().getDirector();
            genre = info.getBody().getGenre();
            cast = info.getBody().getCast();
            if (videoUrl.isEmpty()){
                videoUrl = info.getBody().getStreamInfo().getMedia_prefix();
                youtubeLayout.setVisibility(View.VISIBLE);
                jcVideoPlayerStandard.setVisibility(View.GONE);
            }
        }

        actionBar.setTitle(title);
        // An empty value hides its whole row; the row's text is still set below, it just is not
        // visible.
        if(description.isEmpty()){
            descLayout.setVisibility(View.GONE);
        }
        if(language.isEmpty()){
            langLayout.setVisibility(View.GONE);
        }
        if(duration.isEmpty()){
            durationLayout.setVisibility(View.GONE);
        }
        if(genre.isEmpty()){
            genreLayout.setVisibility(View.GONE);
        }
        if (cast.isEmpty()){
            castLayout.setVisibility(View.GONE);
        }
        if (releaseDate.isEmpty()){
            releaseLayout.setVisibility(View.GONE);
        }
        if (director.isEmpty()){
            directorLayout.setVisibility(View.GONE);
        }

        // Each label is parsed from HTML into a styled Spanned, and the two trailing spaces
        // separate the label from the value appended after it.
        Spanned lang = Html.fromHtml("<font color = #e8c203><b><big>Language  </big></b></font>");
        Spanned desc = Html.fromHtml("<font color = #e8c203><b><big>Description  </big></b></font>");
        Spanned dur = Html.fromHtml("<font color = #e8c203><b><big>Duration  </big></b></font>");
        Spanned gen = Html.fromHtml("<font color = #e8c203><b><big>Genre  </big></b></font>");
        Spanned cas = Html.fromHtml("<font color = #e8c203><b><big>Cast  </big></b></font>");
        Spanned rel = Html.fromHtml("<font color = #e8c203><b><big>Released On  </big></b></font>");
        Spanned dir = Html.fromHtml("<font color = #e8c203><b><big>Director  </big></b></font>");

        // Each line is a coloured label followed by the value.
        descriptionText.setText(TextUtils.concat(desc, description));
        languageText.setText(TextUtils.concat(lang, language));
        durationText.setText(TextUtils.concat(dur, duration));
        genreText.setText(TextUtils.concat(gen, genre));
        castText.setText(TextUtils.concat(cas, cast));
        releaseText.setText(TextUtils.concat(rel, releaseDate));
        directorText.setText(TextUtils.concat(dir, director));
        // The stream player is set up in both modes, even when it was hidden for YouTube playback.
        jcVideoPlayerStandard.setUp(videoUrl, 0, title);
        // The fragment goes into the youtube_layout container, while onCreate toggles visibility
        // on youtube_layout1.
        YouTubePlayerSupportFragment youtubeFragment = YouTubePlayerSupportFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.youtube_layout, youtubeFragment)
                .commit();

        // Initializing video player with developer key
        youtubeFragment.initialize(AppConstants.apiKey, new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult result) {
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean wasRestored) {
                // When wasRestored is true, the player has brought back its own earlier state, so
                // the video is not cued and started again.
                if (!wasRestored) {

                    youTubePlayer = player;
                    // videoUrl is read when this callback runs, which is after onCreate has
                    // finished choosing its value.
                    videoKey = videoUrl;
                    //set the player style default
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                    //cue the video
                    youTubePlayer.cueVideo(videoKey);
                    // play is called straight after cueing, so playback starts without the user
                    // pressing play.
                    youTubePlayer.play();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video, menu);
        favouriteItem = menu.findItem(R.id.action_favourite);
        // The fields were set in onCreate, which runs before the menu is created, so the bookmark
        // is complete before the scan compares ids.
        bookmark.setId(id);
        bookmark.setImageUrl(imageUrl);
        bookmark.setTitle(title);
        bookmark.setVideoUrl(videoUrl);
        bookmark.setDuration(duration);
        bookmark.setReleased(releaseDate);
        bookmark.setDesc(description);
        bookmark.setCast(cast);
        bookmark.setDirector(director);
        bookmark.setLanguange(language);
        bookmark.setMovie_genre(genre);

        String objectId = bookmark.getId();
        // The loop stops at the first entry whose id matches, showing the filled icon with
        // favourite true. A non-matching entry shows the outline icon with favourite false, so
        // after the loop the state tells whether any entry matched. An empty list skips the loop
        // and leaves the icon from the menu resource.
        bookmarks = bookmarkStore.getBookmarks(this);
        try {
            for (int i = 0; i < bookmarks.size(); i++) {
                if (bookmarks.get(i).getId().equals(objectId)) {
                    favouriteItem.setIcon(getResources().getDrawable(R.drawable.like1));
                    favourite = true;
                    break;
                } else {
                    favouriteItem.setIcon(getResources().getDrawable(R.drawable.like));
                    favourite = false;
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_favourite) {
            // Removing needs only the bookmark object; the icon and flag are reset so the next tap
            // adds it again.
            if (favourite) {
                bookmarkStore.removeBookmark(this, bookmark);
                favouriteItem.setIcon(R.drawable.like);
                Toast.makeText(this, "Removed From Favourites !!!", Toast.LENGTH_SHORT).show();
                favourite = false;
            } else {
                // A new interstitial is requested only when adding a favourite, not when removing
                // one.
                final InterstitialAd interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                    }
                });
                // The bookmark is stored at once, without waiting for the ad to load or close.
                bookmarkStore.addBookmark(this, bookmark);
                favouriteItem.setIcon(R.drawable.like1);
                Toast.makeText(this, "Added to Favourites !!!", Toast.LENGTH_SHORT).show();
                favourite = true;
            }

            return true;
        }
        // The Up arrow goes through onBackPressed, so the same JCVideoPlayer.backPress() check
        // applies to it.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other item falls through to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every JCVideoPlayer video on pause stops playback whenever the screen leaves
        // the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
