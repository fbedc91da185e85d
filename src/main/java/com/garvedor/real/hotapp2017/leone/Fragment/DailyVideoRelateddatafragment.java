/*
 * Lists videos related to the current Dailymotion video and loads further pages as the user
 * scrolls. FirstPageTask fetches page 1, builds the adapter and registers a load-more listener.
 * When called, the listener shows a loading row, waits five seconds and removes it, then starts
 * NextPageTask if the last page was full. loadedCount and page are shared by both tasks and the
 * listener: a full page advances page, and loadedCount equal to 100 is the signal that another
 * request may be made.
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

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyRelatedFeedItem;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyRelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.RelatedDAtalistitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.DailyRelatedVideoAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists videos related to AppState.currentVideoId in pages of 100, collected in the shared
 * AppState.relatedVideoList.
 */
public class DailyVideoRelateddatafragment extends Fragment {

    View rootView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Counts the items received from the most recent page, so 100 means that page was full. It is
     * reset to 0 just before each next-page request.
     */
    public int loadedCount = 0;
    /**
     * The page the next request will ask for, advanced only after a full page.
     */
    public int page = 1;
    private DailyRelatedVideoAdapter adapter;

    /**
     * Fields initialise in declaration order, so page is already 1 here. The string is rebuilt
     * with the current page before each later request.
     */
    public String pageUrl = "https://api.dailymotion.com/video/" + AppState.currentVideoId + "/related?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id&page=" + String.valueOf(page) + "&limit=100";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video_list_related, container, false);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        progressBar.setVisibility(View.VISIBLE);

        // The task's result is delivered on the main thread only after onCreateView returns, so
        // the list assigned on the next line exists before showFirstPage adds to it.
        new FirstPageTask().execute(new String[]{pageUrl});
        // Replacing the shared list drops items left from any earlier related list.
        AppState.relatedVideoList = new ArrayList<DailyRelatedVideoDataListitem>();
        return rootView;
    }

    class FirstPageTask extends AsyncTask {

        private Exception error;


        public DailyRelatedFeedItem feed;
        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchJson((String[])params);
        }

        @Override
        public void onPostExecute(Object result) {
            showFirstPage((String)result);

        }


        public String fetchJson(String... params)

        {
            String theUrl = params[0];
            String jsonResult = null;
            URL url = null;
            HttpURLConnection conn = null;

            try{
                url = new URL(theUrl);
                conn = (HttpURLConnection) url.openConnection();
                final BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                final StringBuilder sb = new StringBuilder(); String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
                jsonResult = sb.toString();

            }catch (Exception e) {Log.e("ERROR", e.getMessage(), e);return null;
            }finally{ if (conn != null) { conn.disconnect(); } }

            return jsonResult;
        }

        public void showFirstPage(String result) {

            if(result != null){
                // Flattens the dotted key so Gson can map it to the ownerusername field.
                result = result.replaceAll("owner.username", "ownerusername");
                feed = new Gson().fromJson(result, DailyRelatedFeedItem.class);

                List<RelatedDAtalistitem> feedList = feed.getItem();
                for (int i = 0; i < feedList.size(); i++) {
                    RelatedDAtalistitem feedItem = feedList.get(i);
                    // Copies each feed item in the constructor's order: duration, owner,
                    // thumbnail, owner name, views, id, title.
                    DailyRelatedVideoDataListitem relatedVideo = new DailyRelatedVideoDataListitem(feedItem.getduration(), feedItem.getowner(), feedItem.getthumbnail_360_url(), feedItem.getownerusername(), feedItem.getviews_total(), feedItem.getid(), feedItem.gettitle());
                    AppState.relatedVideoList.add(relatedVideo);
                    loadedCount++;
                }

                // a full page means another page may follow
                if(loadedCount == 100){
                    page++;

                }

                progressBar.setVisibility(View.GONE);

                // The adapter shares AppState.relatedVideoList, so every add or remove below is
                // followed by a notify call to keep the RecyclerView in step.
                adapter = new DailyRelatedVideoAdapter(getActivity(), AppState.relatedVideoList, recyclerView);
                recyclerView.setAdapter(adapter);
                adapter.setLoadMoreListener(new LoadMoreListener(){

                    @Override
                    public void onLoadMore() {

                        Log.e("haint","Load More");

                        // A null entry is appended as the loading row, and notifyItemInserted
                        // receives its index, size minus one.
                        AppState.relatedVideoList.add(null);
                        adapter.notifyItemInserted(AppState.relatedVideoList.size() - 1);

                        //Load more data for reyclerview
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                Log.e("haint", "Load More 2");

                                //Remove loading item
                                AppState.relatedVideoList.remove(AppState.relatedVideoList.size() - 1);
                                // After removal, the old last index equals the new size, which is
                                // why size() is passed here.
                                adapter.notifyItemRemoved(AppState.relatedVideoList.size());


                                //Load data
                                if (loadedCount == 100) {
                                    // Worked case: page 2 returns 100 items, so page becomes 3. A
                                    // later page returning 37 leaves loadedCount at 37, which
                                    // stops further loads.
                                    loadedCount = 0;
                                    pageUrl = "https://api.dailymotion.com/video/" + AppState.currentVideoId + "/related?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id&page=" + String.valueOf(page) + "&limit=100";
                                    new NextPageTask().execute(new String[]{pageUrl});
                                }
                            }
                        }, 5000);

                    }
                });
                adapter.notifyDataSetChanged();
            }
        }
    }

    class NextPageTask extends AsyncTask {

        private Exception error;


        public DailyRelatedFeedItem feed;
        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {

            return fetchJson((String[])params);
        }

        @Override
        public void onPostExecute(Object result) {
            appendItems((String)result);

        }


        public String fetchJson(String... params)

        {
            String theUrl = params[0];
            String jsonResult = null;
            URL url = null;
            HttpURLConnection conn = null;

            try{
                url = new URL(theUrl);
                conn = (HttpURLConnection) url.openConnection();
                final BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                final StringBuilder sb = new StringBuilder(); String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
                jsonResult = sb.toString();

            }catch (Exception e) {Log.e("ERROR", e.getMessage(), e);return null;
            }finally{ if (conn != null) { conn.disconnect(); } }

            return jsonResult;
        }

        /**
         * Parses with the same owner.username rename as showFirstPage. When the request fails,
         * the page stays the next to ask for when the end is reached again.
         */
        public void appendItems(String result) {

            if(result != null){
                // Flattens the dotted key so Gson can map it to the ownerusername field.
                result = result.replaceAll("owner.username", "ownerusername");
                feed = new Gson().fromJson(result, DailyRelatedFeedItem.class);

                List<RelatedDAtalistitem> feedList = feed.getItem();
                for (int i = 0; i < feedList.size(); i++) {
                    RelatedDAtalistitem feedItem = feedList.get(i);
                    DailyRelatedVideoDataListitem relatedVideo = new DailyRelatedVideoDataListitem(feedItem.getduration(),feedItem.getowner(),feedItem.getthumbnail_360_url(),feedItem.getownerusername(),feedItem.getviews_total(),feedItem.getid(),feedItem.gettitle());

                    AppState.relatedVideoList.add(relatedVideo);
                    loadedCount++;
                }

                if(loadedCount == 100){
                    page++;

                }

                adapter.notifyDataSetChanged();
                adapter.resetLoading();
            } else {
                // page was not advanced, so forcing the count to 100 makes the next load-more ask
                // for the same page again.
                loadedCount = 100;
                adapter.resetLoading();
            }

        }
    }


}
