/*
 * Shows a scrolling list of YouTube videos, either the region's most-popular feed or search
 * results, fetched from the YouTube Data API in pages of up to 50. Every load is an AsyncTask that
 * reads the whole HTTP response off the UI thread; back on the UI thread it parses the response
 * with Gson into YoutubeTrandListModule rows in the shared AppState.videos list. First-page tasks
 * (FeedTask, SearchTask) are recorded in firstPageTask so that only the latest one shows, and on
 * success they install a new VideoAdapter. Page tasks (FeedPageTask, SearchPageTask) append to the
 * list they were created with and drop their result if that list was replaced. The next-page
 * tokens kept in AppState decide which kind of page the load-more listener asks for, and the feed
 * token takes precedence.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.SearcVideoTrading;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.FeedItemTrading;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.YoutubeTrandListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.VideoAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class YoutubeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    private ProgressBar progressBar;
    private VideoAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    public TextView titleView;
    public MenuItem searchItem;
    View rootView;

    /**
     * Scratch URL, overwritten just before a task is started with it; its value between loads is
     * not read elsewhere.
     */
    String url;
    /**
     * Encoded search text, or the region code after a start or refresh in search mode; onLoadMore
     * puts it into the URL of the next search page.
     */
    public String query;
    /**
     * The first-page load, of the feed or of a search, started last. A refresh or search replaces
     * the list, so an earlier load that ends after it shows nothing.
     */
    private AsyncTask<String, Void, String> firstPageTask;

    // Set on the adapter of every first page, of the feed or of a search: loads the next page of
    // whichever the list shows.
    private final LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // A null entry shows the loading row. A refresh or search in the 5 s below replaces
            // the list, and the delayed callback then leaves the new one to its own load.
            final List<YoutubeTrandListModule> loadingList = AppState.videos;
            AppState.videos.add(null);
            adapter.notifyItemInserted(AppState.videos.size() - 1);

            //Load more data for reyclerview
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingList != AppState.videos) {
                        return;
                    }
                    // Any exception here, from removing the loading row or starting the next
                    // request, is dropped, and the list stays as it stands.
                    try {
                        AppState.videos.remove(AppState.videos.size() - 1);
                        // Size is read after the removal, so it equals the removed index: a list
                        // of 51 with the loading row last becomes 50, and row 50 is reported gone.
                        adapter.notifyItemRemoved(AppState.videos.size());

                        // The feed token is checked first. onQueryTextSubmit clears it, so after a
                        // search the search token is the one followed. With both tokens null
                        // nothing is fetched, and removing the loading row is the only change.
                        if (AppState.feedPageToken != null) {
                            // Same URL as the first feed page, plus the pageToken parameter that
                            // the last feed response returned.
                            url = AppConstants.mostPopularUrl
                                    + AppState.currentRegionCode
                                    + "&key=" + AppConstants.apiKey
                                    + "&maxResults=50"
                                    + "&pageToken=" + AppState.feedPageToken;
                            // The task captures AppState.videos as it is constructed here, which
                            // is the list this callback has just checked.
                            new FeedPageTask().execute(url);

                        } else if (AppState.searchPageToken != null) {
                            // query is inserted as stored; onQueryTextSubmit has already
                            // percent-encoded typed text.
                            url = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q=" + query +
                                    "&key=" + AppConstants.apiKey
                                    + "&maxResults=50"
                                    + "&pageToken=" + AppState.searchPageToken;
                            new SearchPageTask().execute(url);

                        }
                    } catch (Exception e) {

                    }
                }
            }, 5000);
        }
    };

    public YoutubeFragment() {

    }

    public static YoutubeFragment newInstance() {
        YoutubeFragment fragment = new YoutubeFragment();
        return fragment;
    }

    /**
     * Starts a new search from its first page. Replacing AppState.videos makes any page task or
     * delayed load-more callback still bound to the old list drop its result. Clearing both tokens
     * keeps load-more from following the previous feed or search. Returning false lets the
     * SearchView also run its default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        AppState.videos = new ArrayList<>();
        AppState.feedPageToken = null;
        AppState.searchPageToken = null;

        // Uri.encode percent-encodes the text so it fits in the query string; for example, a space
        // becomes %20.
        this.query = Uri.encode(query);
        url = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q=" + this.query
                + "&key=" + AppConstants.apiKey
                + "&maxResults=50";
        SearchTask task = new SearchTask();
        // Recorded so that an earlier first-page task that finishes later sees it is no longer
        // current and shows nothing.
        firstPageTask = task;
        task.execute(url);
        return false;
    }

    /**
     * Typing without submitting starts no request.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Called by the SwipeRefreshLayout set up in onCreateView, and reloads from the first page.
     * The first-page task turns the refresh indicator off when it ends, on success or failure,
     * unless a newer first-page task has replaced it.
     */
    @Override
    public void onRefresh() {

        // The "first" flag selects search results instead of the most-popular feed
        SharedPreferences prefs1 = getActivity().getSharedPreferences("bosedk", Context.MODE_PRIVATE);
        // Only the presence of the key is tested; its stored value is not read here.
        if (prefs1.contains("first")) {
            // A new empty list is needed because SearchTask appends rather than replaces. It also
            // detaches any page tasks bound to the old list.
            AppState.videos = new ArrayList<>();
            // Set so that load-more for this search asks for the same query. Unlike typed text, it
            // is not passed through Uri.encode.
            query = AppConstants.regionCode;
            firstPageTask = new SearchTask();
            firstPageTask.execute("https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q="
                    + AppConstants.regionCode +
                    "&key=" + AppConstants.apiKey
                    + "&maxResults=50");
        } else {
            // In this branch the list is not replaced here. FeedTask.populate replaces it when the
            // response arrives, so until then a page task on the old list still applies.
            url = AppConstants.mostPopularUrl +
                    AppState.currentRegionCode
                    + "&key=" + AppConstants.apiKey
                    + "&maxResults=50";
            firstPageTask = new FeedTask();
            firstPageTask.execute(url);
        }
    }

    /**
     * Runs because onCreateView calls setHasOptionsMenu(true). The search field's listener is this
     * fragment, so a submitted query reaches onQueryTextSubmit.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        searchItem = menu.findItem(R.id.search_home);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The hint is given as HTML so that it is drawn in that grey.
        searchView.setQueryHint(Html.fromHtml("<font color = #5c5e62>" + "Search Youtube Videos" + "</font>"));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the layout, requests the banner ad and starts the first load. It chooses between
     * feed and search by the same stored key that onRefresh tests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_homefragment, container, false);
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        titleView = (TextView) rootView.findViewById(R.id.title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_you);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_you);
        // FeedTask and SearchTask set a new layout manager again when their load succeeds.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Cleared so that load-more after a fresh start does not follow a search token left in
        // AppState from an earlier search.
        AppState.searchPageToken = null;

        // The progress bar stays visible until the current first-page task ends, on success or
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        url = AppConstants.mostPopularUrl +
                AppState.currentRegionCode
                + "&key=" + AppConstants.apiKey
                + "&maxResults=50";
        refreshLayout.setOnRefreshListener(this);
        // Emptied before either task starts, since SearchTask adds to the list it finds.
        AppState.videos = new ArrayList<>();

        SharedPreferences prefs1 = getActivity().getSharedPreferences("bosedk", Context.MODE_PRIVATE);
        if (prefs1.contains("first")) {
            query = AppConstants.regionCode;
            firstPageTask = new SearchTask();
            firstPageTask.execute("https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q="
                    + AppConstants.regionCode +
                    "&key=" + AppConstants.apiKey
                    + "&maxResults=50");
        } else {
            firstPageTask = new FeedTask();
            firstPageTask.execute(url);
        }

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Loads the first page of the most-popular feed. On the UI thread, populate replaces
     * AppState.videos, records the next-page token and installs a fresh adapter.
     */
    class FeedTask extends AsyncTask<String, Void, String> {
        /**
         * Last response parsed by populate.
         */
        public FeedItemTrading feed;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Reads the whole response body one line at a time, adding a newline after each. Any
         * exception, including an HTTP error status that makes getInputStream throw, is logged and
         * yields null, which populate treats as a failed load.
         */
        @Override
        protected String doInBackground(String... urls) {
            String content = null;
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(urls[0]).openConnection();
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }

                br.close();
                content = sb.toString();

            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            } finally {
                // con is still null if the URL could not be parsed or opened, and then disconnect
                // is skipped.
                if (con != null) {
                    con.disconnect();
                }
            }
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            populate(result);
        }

        public void populate(String values) {
            // Only the most recently started first-page task, feed or search, may touch the list.
            // An older one returns without even stopping the indicators.
            if (this != firstPageTask) {
                return;
            }

            // A failed or empty fetch only stops the refresh indicator and the progress bar; the
            // list and the adapter are left as they were.
            if (values == null) {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                return;
            }

            Gson gson = new Gson();
            feed = gson.fromJson(values, FeedItemTrading.class);
            List<FeedItemTrading.ItemData> results = feed.getItem();
            FeedItemTrading.ItemData item;
            // The list is replaced, not cleared, so page tasks and delayed load-more callbacks
            // that hold the old list drop their results.
            AppState.videos = new ArrayList<>();

            for (int i = 0; i < results.size(); i++) {
                item = results.get(i);

                // Set from the response inside the loop, so every item writes the same value. A
                // response with no items leaves the previous token in place.
                AppState.feedPageToken = feed.getnextPageToken();

                // Each row carries the response's next and previous page tokens along with its own
                // fields. item.getid() is used directly as the video id.
                YoutubeTrandListModule video = new YoutubeTrandListModule(item.getsnippet().gettitle(), item.getsnippet().getdescription(),
                        item.getsnippet().getpublishedAt(),
                        item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),
                        item.getsnippet().getchannelId(),
                        item.getsnippet().getchannelTitle(),
                        item.getsnippet().getliveBroadcastContent(),
                        feed.getnextPageToken(), feed.getprevPageToken(), item.getid(),
                        item.getsnippet().getcategoryId(),

                        item.getContent().getduration(),
                        item.getContent().getdimension(),
                        item.getContent().getdefinition(),
                        item.getContent().getcaption(),
                        item.getContent().getlicensedContent(),

                        item.getstatistics().getviewCount(),
                        item.getstatistics().getlikeCount(),
                        item.getstatistics().getdislikeCount(),
                        item.getstatistics().getFavouriteCount(),
                        item.getstatistics().getcommentCount());
                AppState.videos.add(video);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A fresh adapter is built on every first page and the load-more listener is attached
            // to it below; later pages reuse this adapter through notifyDataSetChanged.
            adapter = new VideoAdapter(getActivity(), AppState.videos,recyclerView);
            recyclerView.setAdapter(adapter);
            refreshLayout.setRefreshing(false);
            // The listener is attached to each new adapter; the previous adapter is no longer set
            // on the RecyclerView.
            adapter.setOnLoadMoreListener(loadMoreListener);

            progressBar.setVisibility(View.GONE);


        }
    }

    /**
     * Loads a later page of the feed and appends it to the list on screen, keeping the current
     * adapter.
     */
    class FeedPageTask extends AsyncTask<String, Void, String> {
        // The list this page belongs to; a refresh or search that replaced it drops the page.
        private final List<YoutubeTrandListModule> pageList = AppState.videos;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Same reading and failure handling as FeedTask: any exception gives null.
         */
        @Override
        protected String doInBackground(String... urls) {
            String content = null;
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(urls[0]).openConnection();
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }

                br.close();
                content = sb.toString();

            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            parseResults(result);
        }

        public void parseResults(String result) {
            // This is an identity check. It fails when a refresh, search or first-page load has
            // replaced the list since this task was created.
            if (pageList != AppState.videos) {
                return;
            }

            if (result != null) {
                FeedItemTrading feed = new Gson().fromJson(result, FeedItemTrading.class);
                List<FeedItemTrading.ItemData> items = feed.getItem();
                FeedItemTrading.ItemData item;
                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);

                    // Each item overwrites it with the response's token. When that token is null,
                    // load-more then falls through to the search token.
                    AppState.feedPageToken = feed.getnextPageToken();
                    YoutubeTrandListModule video = new YoutubeTrandListModule(item.getsnippet().gettitle(), item.getsnippet().getdescription(),
                            item.getsnippet().getpublishedAt(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),
                            item.getsnippet().getchannelId(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getliveBroadcastContent(),
                            feed.getnextPageToken(), feed.getprevPageToken(), item.getid(),
                            item.getsnippet().getcategoryId(),

                            item.getContent().getduration(),
                            item.getContent().getdimension(),
                            item.getContent().getdefinition(),
                            item.getContent().getcaption(),
                            item.getContent().getlicensedContent(),

                            item.getstatistics().getviewCount(),
                            item.getstatistics().getlikeCount(),
                            item.getstatistics().getdislikeCount(),
                            item.getstatistics().getFavouriteCount(),
                            item.getstatistics().getcommentCount());
                    // Rows are added to AppState.videos, which the check above has shown is the
                    // list this page belongs to.
                    AppState.videos.add(video);
                }
                // Both calls are made when the response was read; after a null result only the
                // second is, so the failed page is asked for again at the end of the list.
                adapter.notifyDataSetChanged();
                adapter.resetLoading();
            } else {
                adapter.resetLoading();
            }
        }
    }

    /**
     * Loads the first page of a search. On success it shows the results with a new adapter and
     * records the search page token that load-more follows.
     */
    class SearchTask extends AsyncTask<String, Void, String> {
        /**
         * Last response parsed by populate.
         */
        public SearcVideoTrading result;
        private Exception error;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Same reading and failure handling as FeedTask: the body as lines joined by newlines, or
         * null after any exception.
         */
        @Override
        protected String doInBackground(String... urls) {
            String content = null;
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(urls[0]).openConnection();
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }

                br.close();
                content = sb.toString();

            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            populate(result);
        }

        /**
         * Appends to AppState.videos without clearing it; onQueryTextSubmit, onRefresh and
         * onCreateView supply an empty list first. A failed fetch only stops the refresh
         * indicator and the progress bar.
         */
        public void populate(String values) {
            // Same rule as FeedTask: a newer first-page task, feed or search, wins, and this one
            // leaves the list and the indicators alone.
            if (this != firstPageTask) {
                return;
            }

            if (values != null) {
                Gson gson = new Gson();
                result = gson.fromJson(values, SearcVideoTrading.class);
                List<SearcVideoTrading.ItemData> results = result.getItem();
                SearcVideoTrading.ItemData item;
                for (int i = 0; i < results.size(); i++) {
                    item = results.get(i);

                    // Each item writes the same value. An empty result leaves the earlier search
                    // token, which onQueryTextSubmit and onCreateView set to null beforehand.
                    // Search items keep the video id inside getid(), and it is read through
                    // getvideoId().
                    AppState.searchPageToken = result.getnextPageToken();
                    // Search results carry no content details or statistics; fixed values fill those fields
                    YoutubeTrandListModule video = new YoutubeTrandListModule(
                            item.getsnippet().gettitle(), item.getsnippet().getdescription(), item.getsnippet().getpublishedAt(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),
                            item.getsnippet().getchannelId(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getliveBroadcastContent(),
                            result.getnextPageToken(), result.getprevPageToken(),
                            item.getid().getvideoId(), item.getsnippet().getcategoryId(),

                            "",
                            "2d",
                            "hd",
                            "false", "true",
                            "2251548",
                            "28466",
                            "2610",
                            "0",
                            "2285"
                    );
                    AppState.videos.add(video);
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                Log.e("HHHHHHHHHHHH" + AppState.videos.size(), "HHHHHHHHHH");
                adapter = new VideoAdapter(getActivity(), AppState.videos, recyclerView);
                recyclerView.setAdapter(adapter);
                // This is the same listener the feed uses; the request it makes depends on which
                // token is set.
                adapter.setOnLoadMoreListener(loadMoreListener);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            } else {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Loads a later page of a search and appends it to the list the current adapter shows, leaving
     * the adapter in place.
     */
    class SearchPageTask extends AsyncTask<String, Void, String> {
        /**
         * Last response parsed by parseResults.
         */
        public SearcVideoTrading result;
        private Exception error;
        // The list this page belongs to; a refresh or search that replaced it drops the page.
        private final List<YoutubeTrandListModule> pageList = AppState.videos;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Same reading and failure handling as the other tasks.
         */
        @Override
        protected String doInBackground(String... urls) {
            String content = null;
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(urls[0]).openConnection();
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }

                br.close();
                content = sb.toString();

            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            parseResults(result);
        }

        public void parseResults(String values) {
            // Dropped when AppState.videos was replaced after this task was created, as happens
            // after a new search or a refresh.
            if (pageList != AppState.videos) {
                return;
            }

            // A null result skips parsing, but resetLoading still runs in both branches, as in
            // FeedPageTask.
            if (values != null) {
                result = new Gson().fromJson(values, SearcVideoTrading.class);
                List<SearcVideoTrading.ItemData> results = result.getItem();
                SearcVideoTrading.ItemData item;
                for (int i = 0; i < results.size(); i++) {
                    item = results.get(i);

                    // Updated from this response for each item; load-more follows it only while
                    // AppState.feedPageToken is null.
                    AppState.searchPageToken = result.getnextPageToken();
                    // Rows are filled the same way as in SearchTask, with the same fixed values
                    // for the details a search response does not carry.
                    YoutubeTrandListModule video = new YoutubeTrandListModule(
                            item.getsnippet().gettitle(), item.getsnippet().getdescription(), item.getsnippet().getpublishedAt(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),
                            item.getsnippet().getchannelId(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getliveBroadcastContent(),
                            result.getnextPageToken(), result.getprevPageToken(),
                            item.getid().getvideoId(), item.getsnippet().getcategoryId(),

                            "",
                            "2d",
                            "hd",
                            "false", "true",
                            "2251548",
                            "28466",
                            "2610",
                            "0",
                            "2285"
                    );
                    AppState.videos.add(video);
                }

                // notifyDataSetChanged redraws all rows rather than only the range that was added.
                adapter.notifyDataSetChanged();
                adapter.resetLoading();
            } else {
                adapter.resetLoading();
            }
        }
    }
}
