/*
 * Shows a user's Dailymotion videos in a vertical RecyclerView, fetched from the public API 100 at
 * a time. onCreateView starts VideoFirstPageLoader, which downloads page 1 off the main thread,
 * parses it with Gson into AppState.videoList, and installs the adapter with a load-more listener.
 * When that listener fires, it waits 5000 ms and, if the last page came back full, runs
 * VideoPageLoader to fetch the next page and append it to the same list. The counters
 * pageItemCount and page are shared by both loaders and decide whether another page is asked for,
 * and which one.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_DetailVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.DataFeedItem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Videolistitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.DailyDetailVideoAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Daily_VideoListFragment extends Fragment {

    View rootView;
    private RecyclerView recyclerView;
    private DailyDetailVideoAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Number of items received from the latest page. Reaching exactly 100, the limit in the URL,
     * is read as a sign that another page may follow.
     */
    public int pageItemCount = 0;
    /**
     * Next page number to request. It only moves forward after a page returns a full 100 items.
     */
    public int page= 1;


    /**
     * Built once at construction. Because page is declared above it, page is already 1 here, so
     * the first request is for page 1; the load-more callback rebuilds the URL with the current
     * page.
     */
    public String url = "https://api.dailymotion.com/user/"+ AppState.dailyOwnerId+"/videos?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id"+"&page="+String.valueOf(page)+"&limit=100";
    public Daily_VideoListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list_related1, container, false);
        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself on item updates.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        progressBar.setVisibility(View.VISIBLE);
        new VideoFirstPageLoader().execute(url);

        // The list is assigned after the loader starts, yet it exists before it is used:
        // onPostExecute runs on the main thread, and that thread is still inside this method.
        AppState.videoList = new ArrayList<Daily_DetailVideoDataListitem>();

        return rootView;
    }

    /**
     * Loads the first page and wires up paging; one instance runs per view creation.
     */
    class VideoFirstPageLoader extends AsyncTask<String, Void, String> {
        private Exception lastError;
        public DataFeedItem feed;

        @Override
        protected void onPreExecute() { }

        /**
         * Reads the whole body line by line and joins the lines with "\n". Any failure, such as a
         * malformed URL, a connection error, or an HTTP error status thrown by getInputStream, is
         * logged and returns null. The connection is disconnected on both paths.
         */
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
            // Runs on a worker thread; its result is handed to onPostExecute on the main thread.
            return downloadText(urls);
        }

        @Override
        protected void onPostExecute(String response) {
            populateList(response);
        }

        public void populateList(String response){
            // A failed first load leaves the progress bar showing and sets no adapter, so no
            // load-more listener exists either.
            if (response == null) {
            } else {
                Gson gson = new Gson();
                // dotted field name cannot be mapped by Gson
                response=response.replaceAll("owner.username","ownerusername");
                feed = gson.fromJson(response, DataFeedItem.class);
                List<Videolistitem> feedItems = feed.getItem();
                for (int i = 0; i < feedItems.size(); i++) {
                    Videolistitem item= feedItems.get(i);
                    Log.e("FFFFFFF", item.getid());
                    Daily_DetailVideoDataListitem video = new Daily_DetailVideoDataListitem(item.getduration(),item.getowner(),item.getthumbnail_360_url(),item.getownerusername(),item.getviews_total(),item.getid(),item.gettitle());
                    AppState.videoList.add(video);
                // pageItemCount starts from 0 for this first page, so after the loop it equals the
                // number of items returned.
                pageItemCount= pageItemCount +1;
                }
                // Example: 100 items leave pageItemCount at 100 and move page to 2. With 60 items,
                // page stays 1 and no later request is made.
                if(pageItemCount==100){
                    page=page+1;
                }

                progressBar.setVisibility(View.GONE);
                // The adapter is given the shared list itself, so items appended later show up
                // after the notify calls.
                adapter = new DailyDetailVideoAdapter(getActivity(), AppState.videoList, recyclerView);
                recyclerView.setAdapter(adapter);
                adapter.setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        Log.e("jdoe", "Load More");
                        // A null entry is appended at the end and reported as inserted at its
                        // index, size - 1.
                        AppState.videoList.add(null);
                        adapter.notifyItemInserted(AppState.videoList.size() - 1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("jdoe", "Load More 2");
                                //Remove loading item + refresh
                                AppState.videoList.remove(AppState.videoList.size() - 1);
                                // After removal the size equals the index the null entry had. For
                                // example, with 100 videos the null sat at index 100 and the size
                                // is back to 100.
                                adapter.notifyItemRemoved(AppState.videoList.size());

                                // Only a full last page leads to another request. pageItemCount is
                                // cleared first so that the next page is counted from zero.
                                if(pageItemCount==100) {
                                    pageItemCount = 0;
                                    url = "https://api.dailymotion.com/user/" + AppState.dailyOwnerId + "/videos?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id" + "&page=" + String.valueOf(page) + "&limit=100";
                                    new VideoPageLoader().execute(url);
                                }
                            }
                        }, 5000);
                    }
                });
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Fetches a page after the first and appends its videos to the shared list. It is started only
     * from the load-more callback.
     */
    class VideoPageLoader extends AsyncTask<String, Void, String> {
        private Exception lastError;
        public DataFeedItem feed;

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
            appendItems(response);
        }
        public void appendItems(String response){
            if (response == null) {
                // The page failed: it stays the next to ask for when the end is reached again.
                pageItemCount = 100;
                adapter.resetLoading();
            } else {
                Gson gson = new Gson();
                // dotted field name cannot be mapped by Gson
                response=response.replaceAll("owner.username","ownerusername");
                feed = gson.fromJson(response, DataFeedItem.class);
                List<Videolistitem> feedItems = feed.getItem();
                // Example: page 2 returns 40 items, so pageItemCount is 40, page stays 2, and the
                // callback asks for nothing more.
                for (int i = 0; i < feedItems.size(); i++) {
                    Videolistitem item= feedItems.get(i);
                    Daily_DetailVideoDataListitem video = new Daily_DetailVideoDataListitem(item.getduration(),item.getowner(),item.getthumbnail_360_url(),item.getownerusername(),item.getviews_total(),item.getid(),item.gettitle());
                    AppState.videoList.add(video);
                    pageItemCount= pageItemCount +1;
                }
                 if(pageItemCount==100){
                    page=page+1;
                }


                // The whole data set is reported as changed rather than just the appended range.
                adapter.notifyDataSetChanged();
                adapter.resetLoading();
            }
        }
    }
}
