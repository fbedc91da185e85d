/*
 * Shows one category's images in a two-column grid under a collapsing toolbar with a backdrop, and
 * lets the floating button put the category on the home list or take it off. onCreate reads the
 * intent extras, builds a Homelist entry and starts SecondInitialLoadTask, which parses the first
 * page off the main thread and binds an ImageAdapter. Each load-more signal adds a null
 * placeholder row, removes it five seconds later and runs SecondLoadMoreTask on nextUrl to append
 * a page. Both tasks share the items, loader and nextUrl fields. An interstitial is shown as soon
 * as it loads.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.ImageAdapter;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.listener.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.ImageListParser;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SecondActivity extends AppCompatActivity {

    /**
     * Filled from the extras "title", "Backurl" and "catID"; categoryUrl is both the feed that
     * gets parsed and the home entry's id.
     */
    String categoryName,backUrl,categoryUrl;
    /**
     * Rows shown by the adapter: first set to the parsed first page, then extended by each further
     * page, with a null entry at the end while the placeholder row is on screen.
     */
    public List<ImageItemsData> items;
    public Homelist homeList;
    public AppDataStore homeManager;
    private ImageAdapter adapter;
    private RecyclerView recyclerView;
    private GifImageView progressBar;
    public FloatingActionButton fab;
    private ImageListParser loader;

    /**
     * nextUrl is copied from AppState.nextPageUrl after each parse and set to "" once a load-more
     * fetch starts; loadingUrl keeps the URL handed to the latest SecondLoadMoreTask.
     */
    public String nextUrl, loadingUrl;
    /**
     * checkHome sets the store's homeExists flag for homeList, which picks the remove icon or the
     * home icon; call it after every add or remove so the icon matches the store.
     */
    private void updateFabIcon() {

        homeManager.checkHome(getApplicationContext(), homeList);
        if (homeManager.homeExists)
            fab.setImageResource(R.drawable.ic_remove_white);
        else
            fab.setImageResource(R.drawable.ic_home_white);
    }

    /**
     * Runs at the end of onCreate, after backUrl has been read from the intent.
     */
    private void loadBackdrop() {
        final ImageView img = (ImageView) findViewById(R.id.backdrop);
        Glide.with(this).load(backUrl).centerCrop().into(img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // setStatusBarColor exists from API 21 and needs the translucent flag cleared and the
        // system-bar-background flag set, hence the guard and the two flag calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        // A fresh interstitial is requested on every creation and shown from onAdLoaded the moment
        // it arrives; a failed load is ignored.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));

        AdRequest adInterRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adInterRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getExtras() must not be null here; a missing key leaves the matching field null.
        categoryName = getIntent().getExtras().getString("title");
        backUrl = getIntent().getExtras().getString("Backurl");
        categoryUrl = getIntent().getExtras().getString("catID");

        progressBar = (GifImageView) findViewById(R.id.progressBar1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        homeManager = new AppDataStore();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        // Filled before updateFabIcon runs, because checkHome is passed this entry.
        homeList = new Homelist();
        homeList.setCat_id(categoryUrl);
        homeList.setBack_url(backUrl);
        homeList.setCat_Name(categoryName);
        updateFabIcon();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.homeChanged = true;
                homeManager.addHome(getApplicationContext(), homeList);
                // When the store's alreadyOnHome flag is set after the add call, a snackbar offers
                // removal. Its action removes the entry and refreshes the icon again.
                if (homeManager.alreadyOnHome) {
                    Snackbar snackbar = Snackbar.make(view, "Remove from Home?", Snackbar.LENGTH_LONG)
                                                .setAction("YES", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                homeManager.removeHome(getApplicationContext(), homeList);
                                                Toast.makeText(getApplicationContext(), "Removed " + categoryName + " Category from Home", Toast.LENGTH_SHORT).show();
                                                updateFabIcon();
                                            }
                                        });
                    snackbar.setActionTextColor(Color.RED);
                    View snackbarView = snackbar.getView();
                    android.widget.TextView text = (android.widget.TextView) snackbarView.findViewById(R.id.snackbar_text);
                    text.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
                // Refreshes the icon right after the tap; the snackbar's YES action refreshes it
                // again because that removal happens later.
                updateFabIcon();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The category feed URL is the only argument. The task builds its parser from it and the
        // result becomes the shown list.
        new SecondInitialLoadTask().execute(new String[]{categoryUrl});

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbarLayout.setTitle(categoryName);
        loadBackdrop();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the first page: doInBackground gets the String[] given to execute, and onPostExecute
     * receives the returned list on the main thread.
     */
    public class SecondInitialLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {

            return fetchItems((String[]) params);  // Load items from item fetcher
        }

        @Override
        protected void onPostExecute(Object result) {
            showItems((List<ImageItemsData>) result);  // to show items in UI
        }

        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((Void[]) progress);
        }

        /**
         * Runs on the background thread. A parser is built per URL and the last one is kept, here
         * the single category feed; its parse result becomes the items field, and nextUrl is
         * copied from AppState.nextPageUrl after parsing.
         */
        protected List<ImageItemsData> fetchItems(String... params) {

            for (String webLink:params) {
                loader = new ImageListParser(webLink); }

            items = new ArrayList<>();
            items = loader.parse();
            nextUrl = AppState.nextPageUrl;
            return items;
        }

        protected void updateProgress(Void[] progress) {
        }

        /**
         * On the main thread: hides the GIF, binds a new ImageAdapter to the items field, which is
         * the same list the task returned, and registers the load-more handler.
         */
        protected void showItems(List<ImageItemsData> list) {

            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);

            adapter = new ImageAdapter(getApplicationContext(), items, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    Log.e("listdebug", "Load More");
                    // The null entry stands for the loading row; with 20 items it lands at index
                    // 20 and the list grows to 21.
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                    //Load more data for recyclerView
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Log.e("listdebug", "Load More 2");
                            // Remove loading item
                            items.remove(items.size() - 1);
                            // After the removal size() is back to 20, exactly the index the
                            // placeholder held.
                            adapter.notifyItemRemoved(items.size());

                            // A page is fetched only while nextUrl is not the "" marker; setting
                            // it to "" right after starting stops later signals from starting
                            // another fetch until addItems copies the next URL back.
                            if (nextUrl != "") {

                                loadingUrl = nextUrl;
                                new  SecondLoadMoreTask ().execute(new String[]{loadingUrl});

                                nextUrl = "";
                            }
                        }
                    }, 5000);

                }
            });

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one further page in the background and appends it on the main thread.
     */
    public class SecondLoadMoreTask extends AsyncTask {

        Handler handler;
        String url = null;
        LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchItems((String[]) params);
        }


        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((Void[]) progress);


        }

        @Override
        protected void onPostExecute(Object result) {
            addItems((List<ImageItemsData>) result);



        }

        /**
         * Unlike the first task, the page goes into a local list that addItems appends, so the
         * activity's list is not replaced.
         */
        protected List<ImageItemsData> fetchItems(String... params) {
            for (String webLink:params) {
                loader = new ImageListParser(webLink);
            }

            List<ImageItemsData> items = loader.parse();
            nextUrl = AppState.nextPageUrl;
            return items;
        }

        protected void updateProgress(Void[] progress) {
        }

        /**
         * Appends the page in order, copies the next page URL again, redraws the grid, then calls
         * resetLoading once the new rows are announced.
         */
        protected void addItems(List<ImageItemsData> items) {

            for (int i = 0; i < items.size(); i++) {
                // The qualified name is needed because the parameter items hides the field.
                SecondActivity. this.items.add(items.get(i));
            }

            nextUrl = AppState.nextPageUrl;
            adapter.notifyDataSetChanged();
            adapter.resetLoading();
        }

    }

}
