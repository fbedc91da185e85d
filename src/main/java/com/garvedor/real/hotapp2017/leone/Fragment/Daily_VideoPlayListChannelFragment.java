/*
 * Shows a user's Dailymotion playlists in a RecyclerView, paged 100 at a time, and shows a
 * full-screen interstitial ad as soon as one loads. onCreateView requests both ads and starts
 * PlaylistFirstPageLoader. That loader parses page 1 into AppState.playlists, installs the adapter
 * and registers a load-more listener. The listener waits 5000 ms and, if the last page was full,
 * runs PlaylistPageLoader to append the next page. Both loaders share pageItemCount and page,
 * which decide whether another page is fetched and which one.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.DataPlayFeedItem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.VideoPlaylistitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.DailyChannelVideoPlayAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Daily_VideoPlayListChannelFragment extends Fragment {

    View rootView;

    public Daily_VideoPlayListChannelFragment() {

    }

    private RecyclerView recyclerView;
    private DailyChannelVideoPlayAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Number of playlists in the latest page. Exactly 100, the URL's limit, means another page may
     * exist.
     */
    public int pageItemCount = 0;
    /**
     * Next page to request. It advances only after a full page.
     */
    public int page= 1;
    /**
     * Built at construction with page already 1. page is joined into the string directly, which
     * gives the same digits as String.valueOf.
     */
    public String url ="https://api.dailymotion.com/user/"+ AppState.dailyOwnerId+"/playlists?fields=id,name,thumbnail_360_url,videos_total"+"&page="+page+"&limit=100";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list_channel, container, false);
        // A new interstitial is requested each time the view is created.
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest request = new AdRequest.Builder().build();

        interstitialAd.loadAd(request);

        // The listener is set after loadAd has been called. A failed load does nothing, and a
        // successful one shows the ad immediately.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
               if (interstitialAd.isLoaded()){
                   interstitialAd.show();
                 }
            }

        });

        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // LinearLayoutManager lays items out vertically by default, so no orientation is set.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        progressBar.setVisibility(View.VISIBLE);


        new PlaylistFirstPageLoader().execute(url);
       // The list is created after the loader starts but before it is used, because onPostExecute
       // cannot run on the main thread until this method returns.
       AppState.playlists = new ArrayList<Daily_ChannelVideoPlayDataListitem>();

        return rootView;
    }

    class PlaylistFirstPageLoader extends AsyncTask<String, Void, String> {
        private Exception lastError;
        public DataPlayFeedItem feed;

        @Override
        protected void onPreExecute() { }

        public String downloadText(String... urls) {
            String str="";
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    InputStreamReader isr = new InputStreamReader(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder buf=new StringBuilder();
                    while((str=reader.readLine())!=null) {
                        buf.append(str + "\n" );
                    }
                    reader.close();
                    str=buf.toString();
                }finally {
                    urlConnection.disconnect();
                }
            } catch(Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
            return str;
        }

        @Override
        protected String doInBackground(String... urls) {
            return downloadText(urls);
        }

        @Override
        protected void onPostExecute(String response) {
            showPlaylists(response);
        }

        public void showPlaylists(String response){
            // A null response leaves the progress bar visible and no adapter attached.
            if (response == null) {
            } else {
                Gson gson = new Gson();
                // No field renaming is done here, because the requested playlist fields contain no
                // dotted names. Any parse or loop exception is swallowed: items already added stay
                // in AppState.playlists, and if the exception comes before setAdapter, the
                // progress bar keeps showing.
                try {
                    feed = gson.fromJson(response, DataPlayFeedItem.class);

                    List<VideoPlaylistitem> feedItems = feed.getItem();
                    for (int i = 0; i < feedItems.size(); i++) {
                        VideoPlaylistitem item= feedItems.get(i);
                        Daily_ChannelVideoPlayDataListitem playlist = new Daily_ChannelVideoPlayDataListitem(item.getthumbnail_360_url(),item.getvideos_total(),item.getid(),item.getname());
                        AppState.playlists.add(playlist);
                        pageItemCount = pageItemCount + 1;
                    }
                    // Example: a full page of 100 moves page to 2. A page of 30 keeps page at 1
                    // and stops further requests.
                    if (pageItemCount == 100) {
                        page = page + 1;
                    }
                    progressBar.setVisibility(View.GONE);
                    // The adapter holds the shared list, so later additions appear once the
                    // adapter is notified.
                    adapter = new DailyChannelVideoPlayAdapter(getActivity(), AppState.playlists, recyclerView);
                    recyclerView.setAdapter(adapter);
                    adapter.setLoadMoreListener(new LoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            Log.e("jdoe", "Load More");
                            //add loading progress view
                            AppState.playlists.add(null);
                            // The null entry sits at index size - 1, just after the last playlist.
                            adapter.notifyItemInserted(AppState.playlists.size() - 1);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("jdoe", "Load More 2");
                                    //Remove loading item + refresh
                                    AppState.playlists.remove(AppState.playlists.size() - 1);
                                    // Once the null entry is removed, the size equals its former
                                    // index. For example, 100 playlists put the null at index 100,
                                    // and the size returns to 100.
                                    adapter.notifyItemRemoved(AppState.playlists.size());

                                    // A new page is fetched only after a full one. The counter is
                                    // reset first so the coming page is counted from zero.
                                    if (pageItemCount == 100) {
                                        pageItemCount = 0;
                                        url = "https://api.dailymotion.com/user/" + AppState.dailyOwnerId + "/playlists?fields=id,name,thumbnail_360_url,videos_total" + "&page=" + page + "&limit=100";
                                        new PlaylistPageLoader().execute(url);
                                    }
                                }
                            }, 5000);
                        }
                    });
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fetches a later playlist page and adds it to the shared list. It runs only from the
     * load-more callback.
     */
    class PlaylistPageLoader extends AsyncTask<String, Void, String> {
        private Exception lastError;
        public DataPlayFeedItem feed;

        @Override
        protected void onPreExecute() { }

        public String downloadText(String... urls) {
            String str="";
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    InputStreamReader isr = new InputStreamReader(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder buf=new StringBuilder();
                    while((str=reader.readLine())!=null) {
                        buf.append(str + "\n" );
                    }
                    reader.close();
                    str=buf.toString();
                }finally {
                    urlConnection.disconnect();
                }
            } catch(Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
            return str;
        }

        @Override
        protected String doInBackground(String... urls) {
            return downloadText(urls);
        }

        @Override
        protected void onPostExecute(String response) {
            appendPlaylists(response);
        }
        /**
         * Appends a later page's playlists to AppState.playlists and counts them as the first
         * page does. A null response leaves the list unchanged.
         */
        public void appendPlaylists(String response){
            if (response == null) {
                // The page failed: it stays the next to ask for when the end is reached again.
                pageItemCount = 100;
                adapter.resetLoading();
            } else {
                Gson gson = new Gson();
                feed = gson.fromJson(response, DataPlayFeedItem.class);
                List<VideoPlaylistitem> feedItems = feed.getItem();
                for (int i = 0; i < feedItems.size(); i++) {
                    VideoPlaylistitem item= feedItems.get(i);
                    Daily_ChannelVideoPlayDataListitem playlist = new Daily_ChannelVideoPlayDataListitem(item.getthumbnail_360_url(),item.getvideos_total(),item.getid(),item.getname());
                    AppState.playlists.add(playlist);
                    // pageItemCount was reset to 0 before this request, so it ends up as this
                    // page's item count. For example, 100 means page advances and another fetch
                    // can follow.
                    pageItemCount = pageItemCount + 1;
                }
                if (pageItemCount == 100) {
                    page = page + 1;
                }
                progressBar.setVisibility(View.GONE);
                // The whole data set is reported as changed, not only the appended range.
                adapter.notifyDataSetChanged();
                adapter.resetLoading();
            }
        }
    }
}
