/*
 * Shows one video as a detail screen, taking it either from the fetched video list or from the
 * saved favourites. onCreate reads the name, image and position extras and builds a FavList1 from
 * whichever list the "fav" extra selects. It then derives the embed URL, loads it into the
 * WebView, and wires the favourite button and the backdrop tap. The favourite icon is refreshed
 * from FavouriteStore once setup ends and again after each add or remove. That refresh reads fab,
 * favorites and favItem, so all three must be assigned first.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Cheeses;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.FavList1;
import com.garvedor.real.hotapp2017.leone.Full_Six.Storage.FavouriteStore;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;

/**
 * Shows a single video with its embedded player and a favourite toggle.
 */
public class CheeseDetailActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate; the position is an index into whichever list the "fav"
     * extra selects.
     */
    public static final String EXTRA_CHEESE_NAME = "cheese_name";
    public static final String EXTRA_CHEESE_IMG = "cheese_img";
    public static final String EXTRA_CHEESE_POS = "cheese_pos";

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout mainContent;
    String embedUrl;

    String imageUrl;
    int position;
    FavouriteStore favorites;
    private FloatingActionButton fab;
    FavList1 favItem;
    /**
     * Set from the "fav" extra in onCreate; an empty string selects the fetched video list, and
     * any other value selects the stored favourites.
     */
    String favExtra = "";

    /**
     * Shows the filled heart when the store reports favItem as a favourite and the outline
     * otherwise. Any exception is swallowed, so the icon stays as it was.
     */
    private void updateFavIcon() {

        try {
            if (favorites.isFavourite(getApplicationContext(), favItem))
                fab.setImageResource(R.drawable.ic_favorite_white);
            else
                fab.setImageResource(R.drawable.ic_favorite_border_white);
        } catch (Exception ex) {
        }
    }

    /**
     * Assigned in onCreate before setupPlayer runs, so the backdrop listener can use it.
     */
    private WebView webView;

    /**
     * Loads the thumbnail into the backdrop; a tap shows an ad and opens the embedded player.
     */
    private void setupPlayer() {

        ImageView backdrop = (ImageView) findViewById(R.id.backdrop);
        final ImageView playButton = (ImageView) findViewById(R.id.img_play);

        // Glide loads imageUrl asynchronously and center-crops it to fit the backdrop.
        Glide.with(CheeseDetailActivity.this).load(imageUrl).centerCrop().into(backdrop);


        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap creates a new interstitial, which is shown only once its load
                // completes. A failed load does nothing, and the player opens either way.
                final InterstitialAd ad = new InterstitialAd(CheeseDetailActivity.this);
                ad.setAdUnitId(CheeseDetailActivity.this.getString(R.string.Admob_Intrestial));
                ad.loadAd(new AdRequest.Builder().build());
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (ad.isLoaded()) {
                            ad.show();
                        }
                    }
                });
                // Reveals the inline player and hides the play icon, then starts the full-screen
                // WebActivity with the same embedUrl.
                webView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                webView.goForward();

                Intent intent = new Intent(CheeseDetailActivity.this, WebActivity.class);
                intent.putExtra("url", embedUrl);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes this screen, the list screen is started with
        // CLEAR_TOP, which clears any activities above an existing SixActivity in the task.
        super.onBackPressed();
        startActivity(new Intent(this, SixActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Colouring the status bar needs API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }


        // The banner ad loads independently of the video data.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);

        Intent intent = getIntent();

        String name = intent.getStringExtra(EXTRA_CHEESE_NAME);
        imageUrl = intent.getStringExtra(EXTRA_CHEESE_IMG);
        // position falls back to 0 when the extra is missing.
        favExtra = intent.getStringExtra("fav");
        position = intent.getIntExtra(EXTRA_CHEESE_POS, 0);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LinearLayout ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) findViewById(R.id.ll_3);

        ll_1.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        ll_2.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        ll_3.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbar.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbar.setTitle(name);

        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView viewCount = (TextView) findViewById(R.id.tv_views);
        TextView duration = (TextView) findViewById(R.id.tv_duration);
        // favItem copies the selected video's fields, so FavouriteStore can save, look up or
        // remove it whichever list it came from.
        favItem = new FavList1();
        favorites = new FavouriteStore();

        // In the fetched-list branch, fields come from Cheeses.getAlupuri() at position, so that
        // array must already hold at least position + 1 entries.
        if (favExtra.equals("")) {

            favItem.setId(Cheeses.getAlupuri()[position].getId());
            favItem.setFav_Thumb_url(Cheeses.getAlupuri()[position].getImgthumb());
            favItem.setFav_video_duration(Cheeses.getAlupuri()[position].getLenghtmin());
            favItem.setFavVideotitle(Cheeses.getAlupuri()[position].getTitle());
            favItem.setFav_Views(Cheeses.getAlupuri()[position].getViews());
            favItem.setFav_Img(Cheeses.getAlupuri()[position].getImgthumb320x240());
            favItem.setFav_sid(Cheeses.getAlupuri()[position].getSid());

            title.setText(Cheeses.getAlupuri()[position].getTitle());
            viewCount.setText(Cheeses.getAlupuri()[position].getViews() + " Views");
            duration.setText(Cheeses.getAlupuri()[position].getLenghtmin());
            // Keeps Cheeses.puri up to and including ".com" and appends /embed/ plus the sid. For
            // example, a puri ending in .com/feed/list with sid abc becomes the same host followed
            // by .com/embed/abc. If ".com" is absent, indexOf gives -1 and the prefix is only the
            // first three characters of puri.
            embedUrl = Cheeses.puri.substring(0, Cheeses.puri.indexOf(".com") + 4) + "/embed/" + Cheeses.getAlupuri()[position].getSid();

        } else {

            // In the favourites branch, the stored list is read fresh from FavouriteStore, and
            // position indexes this list rather than the fetched array.
            ArrayList<FavList1> myFav = new FavouriteStore().getFavourites(CheeseDetailActivity.this);

            favItem.setId(myFav.get(position).getId());
            favItem.setFav_Thumb_url(myFav.get(position).getFav_Thumb_url());
            favItem.setFav_video_duration(myFav.get(position).getFav_video_duration());
            favItem.setFavVideotitle(myFav.get(position).getFavVideotitle());
            favItem.setFav_Views(myFav.get(position).getFav_Views());
            favItem.setFav_Img(myFav.get(position).getFav_Img());
            favItem.setFav_sid(myFav.get(position).getFav_sid());

            title.setText(myFav.get(position).getFavVideotitle());
            viewCount.setText(myFav.get(position).getFav_Views() + " Views");
            duration.setText(myFav.get(position).getFav_video_duration());
            // Uses the same prefix rule as the other branch, with the stored sid.
            embedUrl = Cheeses.puri.substring(0, Cheeses.puri.indexOf(".com") + 4) + "/embed/" + myFav.get(position).getFav_sid();

        }

        // Enables JavaScript and DOM storage for the embedded player page; wide viewport with
        // overview mode fits the page to the view width.
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webSettings.setDomStorageEnabled(true);


        // Loads the embed page inline in this screen; the backdrop tap later opens it again in
        // WebActivity.
        webView.loadUrl(embedUrl);


        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on every tap. The check below reads alreadyFavourite after this call, so
                // this call must stay first.
                favorites.addFavourite(getApplicationContext(), favItem);
                // Already a favourite: offer to remove it
                if (favorites.alreadyFavourite) {
                    Snackbar snackbar = Snackbar.make(mainContent, "Remove from Favourites?", Snackbar.LENGTH_LONG)
                            .setAction("YES", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    final InterstitialAd ad = new InterstitialAd(CheeseDetailActivity.this);
                                    ad.setAdUnitId(getString(R.string.Admob_Intrestial));
                                    ad.loadAd(new AdRequest.Builder().build());
                                    ad.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            if (ad.isLoaded()) {
                                                ad.show();
                                            }
                                        }
                                    });

                                    // Removal happens only when the Snackbar action is tapped. The
                                    // ad loads and shows asynchronously, so removal and the toast
                                    // do not wait for it.
                                    favorites.removeFavourite(getApplicationContext(), favItem);
                                    Toast.makeText(getApplicationContext(), "Removed this video from Favourites", Toast.LENGTH_SHORT).show();
                                    // Refreshes the icon after removal, since the Snackbar action
                                    // runs after the outer click has already refreshed it.
                                    updateFavIcon();

                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    // Finds the Snackbar's message view by the design library's snackbar_text id
                    // to recolour it.
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
                // Runs after every tap, so a first-time add shows the filled icon at once.
                updateFavIcon();
            }
        });

        // setupPlayer relies on webView and imageUrl, both of which are set above.
        setupPlayer();
        updateFavIcon();
    }
}
