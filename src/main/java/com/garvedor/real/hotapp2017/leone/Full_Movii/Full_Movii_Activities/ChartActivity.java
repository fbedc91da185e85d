/*
 * Shows a paged chart of items for the key passed in the "BangKey" extra, in either a list or a
 * grid whose adapters share one item list. Reaching the end in either layout adds a null loading
 * row, waits five seconds, advances page, registers responseReceiver and starts RemoteDataFetcher
 * on the page URL. The receiver unregisters itself, removes the loading row, then appends the
 * parsed page or rolls page back so the same page is asked for again. Tapping an item fetches its
 * video details with Volley, stores the parsed VideoInfo in AppState and opens VideoActivity
 * without extras.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Box;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Items;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.VideoInfo;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.RemoteDataFetcher;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.VolleySingleton;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.ItemsAdapter;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.ChartItemsAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.util.List;

public class ChartActivity extends AppCompatActivity {

    ItemsAdapter listAdapter;
    ChartItemsAdapter gridAdapter;
    RecyclerView listRecycler, gridRecycler;
    /**
     * This one list object is handed to both adapters below, so each add or remove made here
     * changes what both show.
     */
    List<Items> items = AppState.getListItems();
    /**
     * Last page loaded. Starting at 1, the first load-more asks for page 2.
     */
    int page = 1;
    /**
     * Substituted for "BangKey" in the page URL template on each load-more.
     */
    String chartKey;
    boolean gridShown = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_activity_chart);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        // interstitial ad, shown as soon as it has loaded
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded())
                    interstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {


            }

        });

        AdView adView =(AdView) findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        Intent intent = getIntent();
        chartKey = intent.getStringExtra("BangKey");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(intent.getStringExtra("title"));

        final TextView emptyView;
        emptyView = (TextView) findViewById(R.id.datanotavailable);
        listRecycler = (RecyclerView) findViewById(R.id.recycler_view_list_chart);
        GridLayoutManager listLayoutManager = new GridLayoutManager(this, 1);
        listRecycler.setLayoutManager(listLayoutManager);

        gridRecycler = (RecyclerView) findViewById(R.id.recycler_view_list_chart1);
        // The second view starts with one column and gets two when the toggle first shows it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridRecycler.setLayoutManager(gridLayoutManager);

        // With no items the empty text is shown instead of both lists. The adapters are still
        // built afterwards over the same null reference.
        if (items == null) {
            emptyView.setVisibility(View.VISIBLE);
            listRecycler.setVisibility(View.GONE);
            gridRecycler.setVisibility(View.GONE);
        }
        listAdapter = new ItemsAdapter(listRecycler, items);
        listAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // null entry stands for the loading row until the next page arrives
                items.add(null);
                listAdapter.notifyItemInserted(items.size() - 1);
                // The next page is requested five seconds after the loading row appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        // Registered again before every fetch, because responseReceiver
                        // unregisters itself each time it fires.
                        LocalBroadcastManager.getInstance(ChartActivity.this).registerReceiver(responseReceiver, new IntentFilter(AppState.BROADCAST_ACTION));
                        // The page URL is built by text replacement: for chart key K and page 3,
                        // "BangKey" becomes K and "Bangpage" becomes "3".
                        new RemoteDataFetcher(ChartActivity.this,
                                AppState.pageUrlTemplate.replace("BangKey", chartKey).replace("Bangpage", String.valueOf(page))).execute();

                    }
                }, 5000);

            }

        });
        listAdapter.setOnItemClickListener(new ItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Items item) {
                // A non-cancelable dialog blocks the screen until the request succeeds or fails;
                // both listeners dismiss it.
                final LoadingDialog loadingDialog = new LoadingDialog(ChartActivity.this);
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                RequestQueue requestQueue = VolleySingleton.getInstance(ChartActivity.this).getRequestQueue();
                // "BangId" in the video URL template is replaced by the tapped item's object id.
                StringRequest request = new StringRequest(Request.Method.GET,
                        AppState.videoUrlTemplate.replace("BangId", item.getObjectid()),
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingDialog.dismiss();
                                Gson gson = new Gson();
                                // The parsed details go through AppState, not the intent, so
                                // VideoActivity is started with no extras.
                                AppState.setVideoInfo(gson.fromJson(response, VideoInfo.class));
                                startActivity(new Intent(ChartActivity.this, VideoActivity.class));
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        Toast.makeText(ChartActivity.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();

                    }
                });
                // A 30-second timeout, one retry and a backoff multiplier of 1 allow up to two
                // attempts of 30 seconds each.
                request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
                requestQueue.add(request);


            }

        });

        listRecycler.setAdapter(listAdapter);

        gridAdapter = new ChartItemsAdapter(gridRecycler, items);
        // Same load-more flow as the list adapter, on the shared list and the shared page counter.
        gridAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                items.add(null);
                gridAdapter.notifyItemInserted(items.size() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        page++;
                        LocalBroadcastManager.getInstance(ChartActivity.this).registerReceiver(responseReceiver, new IntentFilter(AppState.BROADCAST_ACTION));
                        new RemoteDataFetcher(ChartActivity.this,
                                AppState.pageUrlTemplate.replace("BangKey", chartKey).replace("Bangpage", String.valueOf(page))).execute();

                    }
                }, 5000);

            }

        });
        // Same fetch-and-open flow as a list item tap.
        gridAdapter.setOnItemClickListener(new ChartItemsAdapter.OnChartClickListener() {
            @Override
            public void onChartClick(Items item) {

                final LoadingDialog loadingDialog = new LoadingDialog(ChartActivity.this);
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                RequestQueue requestQueue = VolleySingleton.getInstance(ChartActivity.this).getRequestQueue();
                StringRequest request = new StringRequest(Request.Method.GET,
                        AppState.videoUrlTemplate.replace("BangId", item.getObjectid()),
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingDialog.dismiss();
                                Gson gson = new Gson();
                                AppState.setVideoInfo(gson.fromJson(response, VideoInfo.class));
                                startActivity(new Intent(ChartActivity.this, VideoActivity.class));
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        Toast.makeText(ChartActivity.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();

                    }
                });
                request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
                requestQueue.add(request);


            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings1) {

            // Each switch sets the layout manager again: two columns for the grid view, one for
            // the list view.
            if (!gridShown) {
                gridShown = true;
                item.setIcon(getResources().getDrawable(R.drawable.ic_menu_white));
                listRecycler.setVisibility(View.GONE);
                gridRecycler.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                gridRecycler.setLayoutManager(gridLayoutManager);
                gridRecycler.setAdapter(gridAdapter);
            } else {
                gridShown = false;
                item.setIcon(getResources().getDrawable(R.drawable.grid));
                gridRecycler.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                listRecycler.setLayoutManager(gridLayoutManager);
                listRecycler.setAdapter(listAdapter);
            }

        } else if (id == android.R.id.home) {
            // Home, the up arrow enabled in onCreate, acts the same as Back.
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Handles the result of one page fetch. It expects the last entry of items to be the null
     * loading row that onLoadMore added.
     */
    private BroadcastReceiver responseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Unregistering first means each registration handles exactly one broadcast.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(responseReceiver);
            String responseString = intent.getStringExtra(AppState.EXTRA_RESPONSE);
            // Only STATUS_SUCCESS counts as success. A missing extra reads as STATUS_FAILURE.
            int status = intent.getIntExtra(AppState.EXTRA_STATUS, AppState.STATUS_FAILURE);

            // Removes the loading row. With 20 items plus the null row, index 20 is removed, the
            // size drops to 20, and position 20 is reported removed.
            items.remove(items.size() - 1);
            // Both adapters are notified because both draw from the same list.
            listAdapter.notifyItemRemoved(items.size());
            gridAdapter.notifyItemRemoved(items.size());
            if (status == AppState.STATUS_SUCCESS) {
                Box box = new Gson().fromJson(responseString, Box.class);
                // The new items come from the body of the parsed Box.
                List<Items> moreItems = box.getBody().getItem();
                // An empty page appends nothing and leaves the adapters' loading state as it is.
                if (moreItems.size() > 0) {
                    // New items are appended after the existing ones, and both adapters are
                    // refreshed in full and told loading has finished.
                    items.addAll(moreItems);
                    listAdapter.notifyDataSetChanged();
                    listAdapter.resetLoading();
                    gridAdapter.notifyDataSetChanged();
                    gridAdapter.resetLoading();
                }
            } else {
                // The failed page is asked for again on the next scroll to the end.
                page--;
                // Both adapters are told loading has finished so a later scroll to the end can
                // start the request again.
                listAdapter.resetLoading();
                gridAdapter.resetLoading();
            }
        }
    };


    }
