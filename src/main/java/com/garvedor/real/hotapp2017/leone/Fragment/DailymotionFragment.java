/*
 * Shows a paged list of Dailymotion videos in a RecyclerView, with swipe-to-refresh and a search
 * box in the options menu. Each load fetches a page of up to 100 results as JSON on a background
 * AsyncTask and maps them to DailyVideoListModule items in the shared AppState.dailyVideos list.
 * On the UI thread, the first page installs a fresh adapter and later pages are appended to it.
 * The fields page, loadedCount and url carry paging state between tasks: page advances only after
 * a full page of 100, and each next-page URL is made by rewriting the page parameter of url.
 * Refresh and search reset that state and swap in a new list object, and feedTask and each task's
 * captured list reference let results from a replaced list be dropped.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyFeedItem;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyItems;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.DailyVideoListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.DailyVideoListAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DailymotionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {


    private SwipeRefreshLayout swipeRefresh;
    private DailyVideoListAdapter adapter;
    private RecyclerView recyclerView;
    View rootView;
    private ProgressBar progressBar;
    /**
     * Name of the private preferences file opened into prefs when the view is created.
     */
    public static final String PREF_FILE = "YouDailyvideo";
    SharedPreferences prefs;
    /**
     * Number of items added since the last page request; it is reset to 0 before each request, and
     * only a value of exactly 100 lets load-more ask for another page.
     */
    public int loadedCount=0;
    /**
     * Next page number to request; it starts at 1 and is incremented only after a full page has
     * arrived.
     */
    public int page =1;
    /**
     * Request URL of the list now on screen. It is built during construction, after page is set,
     * so it always starts at page=1, and later pages rewrite its page parameter in place.
     */
    public String url="https://api.dailymotion.com/videos?fields=channel.id,channel.name,duration,owner,views_total,thumbnail_240_url,title,id&sort=trending&page="+String.valueOf(page)+"&limit=100";
    public MenuItem searchMenuItem;
    /**
     * The first-page load started last. A refresh or search replaces the list, so an earlier load
     * that ends after it shows nothing.
     */
    private DailymotionFeedTask feedTask;


    public static DailymotionFragment newInstance() {
        DailymotionFragment fragment = new DailymotionFragment();
        return fragment;
    }

    @Override
    public void onRefresh() {



        // A refresh starts over at page 1 with an empty list, so new results are not appended
        // behind older items. When the "bosedk" preferences contain "first", it loads a search by
        // AppConstants.regionCode instead of trending.
        page=1;
        loadedCount=0;
        SharedPreferences logcheck = getActivity().getSharedPreferences("bosedk", 0);
        if(logcheck.contains("first")){
            url="https://api.dailymotion.com/videos?fields=id,duration,owner,published,taken_time,thumbnail_240_url,title,views_total,channel.id,channel.name&search="+ AppConstants.regionCode+"&page="+String.valueOf(page)+"&limit=100";

        }else {
            url="https://api.dailymotion.com/videos?fields=channel.id,channel.name,duration,owner,views_total,thumbnail_240_url,title,id&sort=trending&page="+String.valueOf(page)+"&limit=100";
        }

        // A new list object rather than clear(), so tasks and delayed callbacks that hold the old
        // list see that it is no longer current and drop their results.
        AppState.dailyVideos=new ArrayList<>();
        // Storing the task before executing it makes this load the only one whose showResults is
        // applied.
        feedTask = new DailymotionFeedTask();
        feedTask.execute(new String[]{url});


    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Same reset as a refresh, but the typed query is URL-encoded into a search URL, so "cats
        // dogs" is sent as "cats%20dogs".
        AppState.dailyVideos=new ArrayList<>();
        loadedCount=0;
        page=1;
        url="https://api.dailymotion.com/videos?fields=id,duration,owner,published,taken_time,thumbnail_240_url,title,views_total,channel.id,channel.name&search="+Uri.encode(query)+"&page="+String.valueOf(page)+"&limit=100";

        feedTask = new DailymotionFeedTask();
        feedTask.execute(new String[]{url});

        // Returning false leaves the SearchView to carry out its default action after the submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never starts a load; only a submit does.
        return false;
    }


    public DailymotionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_home, menu);

        searchMenuItem = menu.findItem( R.id.search_home );
        SearchView searchView = (SearchView) MenuItemCompat.getActionView( searchMenuItem );


        searchView.setQueryHint(Html.fromHtml("<font color = #5c5e62>"+"Search Dailymotion Videos"+"</font>"));
        // Submits come back to this fragment, so a search replaces the list through
        // onQueryTextSubmit.
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        super.onCreateOptionsMenu( menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_fragment_daily, container, false);


        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the search box
        // never appears.
        setHasOptionsMenu( true );

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_daily);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);

        prefs = getActivity().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view_daily);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences logcheck = getActivity().getSharedPreferences("bosedk", 0);
        // Same choice as onRefresh: with the "first" key present the first load searches by
        // AppConstants.regionCode; otherwise url keeps its trending default.
        if(logcheck.contains("first")){
            url="https://api.dailymotion.com/videos?fields=id,duration,owner,published,taken_time,thumbnail_240_url,title,views_total,channel.id,channel.name&search="+ AppConstants.regionCode+"&page="+String.valueOf(page)+"&limit=100";
        }
        feedTask = new DailymotionFeedTask();
        feedTask.execute(new String[]{url});

        // This list is replaced after execute, yet before showResults can run, because
        // onPostExecute reaches the UI thread only after onCreateView returns, so the first page
        // fills this new list.
        AppState.dailyVideos=new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);




        // Return the completed view to render on screen
        return rootView;
    }



    /**
     * Loads the first page of a list. fetch runs off the UI thread in doInBackground, and
     * showResults runs on the UI thread in onPostExecute, where it fills AppState.dailyVideos and
     * attaches a new adapter with a load-more listener.
     */
    class DailymotionFeedTask extends AsyncTask {




        private Exception error;
        public DailyFeedItem feed;

        /**
         * Reads the whole response body line by line, joining the lines with newlines. Any
         * exception, such as a bad URL, a network failure or an HTTP error status from
         * getInputStream, is logged and gives null, which the caller treats as a failed load.
         */
        public String fetch(String... params) {
            String result = null;

            try {

                URL url = new URL(params[0]);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append("\n");
                    }
                    reader.close();
                    result = builder.toString();
                } finally {
                    // Runs in finally so the connection is released even when reading throws.
                    connection.disconnect();
                }



            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);

            }
            // Return the JSON
            return result;
        }

        /**
         * Method showResults : builds the list from the loaded json and attaches a new adapter
         *
         * @param result
         */
        public void showResults(String result) {
            // The comparison is by reference against the field, so only the first-page task
            // started most recently gets past this check.
            if (this != feedTask) {
                return;
            }
            if(result==null){
                // On failure only the refresh spinner stops; the progress bar stays visible and
                // the list keeps what it had.
                swipeRefresh.setRefreshing(false);
            }
            else{
                // Gson cannot map dotted field names, so flatten them
                result = result.replaceAll("channel.id", "channelid");
                result = result.replaceAll("channel.name", "channelname");


                Gson gson = new Gson();
                feed = gson.fromJson(result, DailyFeedItem.class);

                List<DailyItems> items = feed.getItem();

                for (int i=0; i<items.size();i++){
                    DailyItems item = items.get(i);
                    DailyVideoListModule dailyListitem=new DailyVideoListModule(item.getchannelid(),item.getchannelname(),item.getThumbnail_240_url(),item.getowner(),item.gettitle(),item.getduration(),item.getid(),item.getviews_total());
                    AppState.dailyVideos.add(dailyListitem);
                    // Counts from zero, because refresh, search and load-more all reset
                    // loadedCount before a request.
                    loadedCount++;
                }
                // A page of exactly 100 may have a successor. For example, 100 items on page 1 set
                // page to 2, while 80 items leave page at 1 and loadedCount at 80, so load-more
                // never asks again.
                if(loadedCount==100){
                    page++;
                }
                progressBar.setVisibility(View.GONE);
                // Each first-page load binds a new adapter to the current list object; later pages
                // only notify this adapter.
                adapter = new DailyVideoListAdapter(getActivity(), AppState.dailyVideos,recyclerView);
                recyclerView.setAdapter(adapter);
                swipeRefresh.setRefreshing(false);


                adapter.setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        Log.e("haint","Load More");
                        // The null must stay the last element. The delayed callback removes the
                        // last element, assuming nothing was appended during the 5-second wait;
                        // a refresh or search in that wait replaces the list, and the callback
                        // then leaves the new one to its own load.
                        final List<DailyVideoListModule> loadingList = AppState.dailyVideos;
                        AppState.dailyVideos.add(null);
                        adapter.notifyItemInserted(AppState.dailyVideos.size() - 1);

                        //Load more data for reyclerview
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingList != AppState.dailyVideos) {
                                    return;
                                }
                                // Once the last element is removed, size() equals that element's
                                // former index, which is why the removal notice passes size() with
                                // no -1.
                                AppState.dailyVideos.remove(AppState.dailyVideos.size() - 1);
                                adapter.notifyItemRemoved(AppState.dailyVideos.size());


                                if(loadedCount==100) {
                                    // Reset before the request so that appendResults counts only
                                    // the items of the new page.
                                    loadedCount=0;
                                    // page was already incremented when the previous full page
                                    // arrived, so this requests the following page of the list
                                    // shown, trending or a search.
                                    url = url.replaceFirst("&page=\\d+", "&page=" + page);

                                    new DailymotionNextPageTask().execute(new String[]{url});

                                }

                            }
                        }, 5000);


                    }
                });
                adapter.notifyDataSetChanged();


            }


        }



        /**
         * Runs on a worker thread; params is the one-element URL array passed to execute.
         */
        @Override
        public Object doInBackground(Object[] params) {
            return fetch((String[]) params);
        }

        @Override
        public void onPreExecute() {


        }

        @Override
        public void onPostExecute(Object result) {
            showResults((String) result);
        }
    }


    /**
     * Loads a following page and appends it to the existing list and adapter instead of replacing
     * them.
     */
    class DailymotionNextPageTask extends AsyncTask {




        private Exception error;
        public DailyFeedItem feed;
        // The list this page belongs to; a refresh or search that replaced it drops the page.
        private final List<DailyVideoListModule> pageList = AppState.dailyVideos;

        public String fetch(String... params) {
            String result = null;

            try {

                URL url = new URL(params[0]);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append("\n");
                    }
                    reader.close();
                    result = builder.toString();
                } finally {
                    connection.disconnect();
                }



            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);

            }
            // Return the JSON
            return result;
        }

        /**
         * Method appendResults : appends the loaded page to the existing list
         *
         * @param result
         */
        public void appendResults(String result) {
            // A task started before a refresh or search finds a different list object here and
            // does nothing, so the new list and its paging state are untouched.
            if (pageList != AppState.dailyVideos) {
                return;
            }

            // A failed request leaves the list and page unchanged, and the page is asked for again
            // when the end is next reached.
            if(result==null) {
                // loadedCount was set to 0 before the request; restoring 100 lets the next
                // onLoadMore pass its full-page check, and because page was not incremented the
                // same page URL is built again.
                loadedCount=100;
                adapter.resetLoading();
            }
            else {
                result = result.replaceAll("channel.id", "channelid");
                result = result.replaceAll("channel.name", "channelname");


                Gson gson = new Gson();
                feed = gson.fromJson(result, DailyFeedItem.class);

                List<DailyItems> items = feed.getItem();

                for (int i = 0; i < items.size(); i++) {
                    DailyItems item = items.get(i);
                    DailyVideoListModule dailyListitem = new DailyVideoListModule(item.getchannelid(), item.getchannelname(), item.getThumbnail_240_url(), item.getowner(), item.gettitle(), item.getduration(), item.getid(), item.getviews_total());
                    AppState.dailyVideos.add(dailyListitem);
                    loadedCount++;
                }
                // Same full-page rule as the first page: a second page of 100 moves page from 2 to
                // 3.
                if(loadedCount==100){
                    page++;
                }
                adapter.notifyDataSetChanged();
                // Called after the items are in the list and the adapter has been notified, on
                // success and on failure alike.
                adapter.resetLoading();

            }


        }



        @Override
        public Object doInBackground(Object[] params) {
            return fetch((String[]) params);
        }

        @Override
        public void onPreExecute() {


        }

        @Override
        public void onPostExecute(Object result) {
            appendResults((String) result);
        }
    }
}
