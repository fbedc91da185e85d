/*
 * Plays a playlist: the player shows its first video while a list shows all its videos, fetched
 * 100 per page from the Dailymotion API. onCreate stores the playlist id, rebuilds the page URL
 * and starts InitialVideosTask. That task downloads off the main thread, then in onPostExecute
 * fills AppState.dailyVideoList, sets the player's video and installs the adapter with a load-more
 * listener. Each load-more waits 5 seconds and, if the last page was full, starts
 * LoadMoreVideosTask to append the next page to the same list. loadedCount, pageNumber and apiUrl
 * hold the paging state shared by both tasks and the listener.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyRelatedFeedItem;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.RelatedDAtalistitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.Daily_ListVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.DMWebVideoView;
import com.garvedor.real.hotapp2017.leone.adapter.DailyChannelVideoAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Daily_VideoDetailPalylistActivity extends AppCompatActivity {
    private DMWebVideoView videoView;
    /**
     * These fields are static, so their values are shared by every instance of this screen and
     * outlive it.
     */
    public static String playlistId;
    public static  String firstVideoId;
    private ProgressBar progressBar;
    private DailyChannelVideoAdapter videoAdapter;
    private RecyclerView recyclerView;
    /**
     * Counts the videos parsed from the most recent page. It reaches exactly 100 only for a full
     * page, which is the test for fetching another.
     */
    public int loadedCount=0;
    /**
     * The page number placed in the next URL. It starts at 1 and goes up by one only after a full
     * page is parsed.
     */
    public int pageNumber=1;
    public String apiUrl="https://api.dailymotion.com/playlist/"+ AppState.currentPlaylistId+"/videos?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id&page="+String.valueOf(pageNumber)+"&limit=100";

    @Override
    public void onBackPressed() {
       // super.onBackPressed is not called, so leaving the screen depends on the player view's
       // handleBackPress.
       videoView.handleBackPress(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused and resumed only on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            videoView.onPause();

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            videoView.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_detail_play);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));

        }

        // The intent must carry extras with the "Playlistid" key; getExtras() returns null
        // otherwise and the chained call throws.
        playlistId= getIntent().getExtras().getString("Playlistid");
        AppState.currentPlaylistId=playlistId;
        // The field initializer ran before the playlist id of this screen was known
        apiUrl="https://api.dailymotion.com/playlist/"+ AppState.currentPlaylistId+"/videos?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id&page="+String.valueOf(pageNumber)+"&limit=100";

        progressBar=(ProgressBar)findViewById(R.id.progressBar);

        // Recycler view set up

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        videoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
        // No video id is set here; the player gets one only after the first page is parsed.
        videoView.setAutoPlay(true);


        // The download runs in the background, and the parse happens back on the main thread in
        // onPostExecute.
        new InitialVideosTask().execute(new String[]{apiUrl});

        // The list is assigned after the task starts, yet it is in place before parsing, because
        // onPostExecute runs on the main thread and cannot run until onCreate returns. Each open
        // of this screen starts with an empty list, replacing what was there.
        AppState.dailyVideoList=new ArrayList<>();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }


    class InitialVideosTask extends AsyncTask {

        private Exception loadError;
        public DailyRelatedFeedItem feed;

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {

            // execute in onCreate is given a String[], so the varargs array arriving here is that
            // array and the cast succeeds.
            return downloadPage((String[])params);


        }
        /**
         * Reads the whole body. On any failure it logs and returns null, on which parseFeed only
         * hides the progress bar.
         */
        public String downloadPage(String... params) {
            String output = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                try {

                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sbrJson = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        // readLine drops line endings, so each line gets a newline appended back.
                        sbrJson.append(line).append("\n");
                    }
                    br.close();


                    output = sbrJson.toString();
                } finally {
                    // disconnect runs after success or a read failure alike. An exception thrown
                    // here is caught by the outer catch and logged.
                    connection.disconnect();
                }


            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);

            }
            return output;
        }
        @Override
        public void onPostExecute(Object result) {

            // This runs on the main thread, so parseFeed may touch views and the shared list
            // directly.
            parseFeed((String)result);

        }
        public void parseFeed(String content) {

                if (content != null) {

                    Gson gson = new Gson();
                    // The dotted key cannot be mapped to a Java field name
                    content = content.replaceAll("owner.username", "ownerusername");

                    feed = gson.fromJson(content, DailyRelatedFeedItem.class);
                    List<RelatedDAtalistitem> videos = feed.getItem();
                    // Worked example: a full first page of 100 videos leaves loadedCount at 100,
                    // and the check below moves pageNumber from 1 to 2. A page of 40 leaves
                    // pageNumber at 1.
                    for (int k = 0; k < videos.size(); k++) {
                        RelatedDAtalistitem video = videos.get(k);
                        Daily_ListVideoDataListitem data = new Daily_ListVideoDataListitem(video.getduration(), video.getowner(),
                                video.getthumbnail_360_url(), video.getownerusername(), video.getviews_total(), video.getid(), video.gettitle());
                        AppState.dailyVideoList.add(data);
                        loadedCount+=1;
                        // Only the first video of the first page is taken for the player.
                        if (k==0){
                            firstVideoId=video.getid();
                        }
                    }
                    // A full page means there may be a next one
                    if(loadedCount==100){
                        pageNumber+=1;


                    }

                    // The player receives a video id only here. With an empty page, firstVideoId
                    // keeps whatever the static field held before.
                    videoView.setVideoId(firstVideoId);
                    progressBar.setVisibility(ProgressBar.GONE);
                    videoAdapter = new DailyChannelVideoAdapter(Daily_VideoDetailPalylistActivity.this, AppState.dailyVideoList, recyclerView);
                    recyclerView.setAdapter(videoAdapter);

                    videoAdapter.setLoadMoreListener(new LoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            Log.e("loadmore_debug", "Load More");
                            // A null entry is appended and reported as inserted at the last index;
                            // for example, with 100 videos it sits at index 100.
                            AppState.dailyVideoList.add(null);
                            videoAdapter.notifyItemInserted(AppState.dailyVideoList.size() - 1);

                            //Load more data for reyclerview
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("loadmore_debug", "Load More 2");
                                    //Remove loading item
                                    AppState.dailyVideoList.remove(AppState.dailyVideoList.size() - 1);
                                    videoAdapter.notifyItemRemoved(AppState.dailyVideoList.size());
                                    //Load data
                                    if (loadedCount==100) {
                                        loadedCount=0;
                                        apiUrl="https://api.dailymotion.com/playlist/"+ AppState.currentPlaylistId+"/videos?fields=duration,owner,thumbnail_360_url,title,owner.username,views_total,id&page="+String.valueOf(pageNumber)+"&limit=100";

                                        // If this fetch fails, its parseFeed does nothing, so
                                        // loadedCount stays 0 and later load-more calls fetch no
                                        // further pages.
                                        new LoadMoreVideosTask().execute(new String[]{apiUrl});
                                    }

                                }
                            }, 5000);
                        }
                    });


                    videoAdapter.notifyDataSetChanged();

                } else {
                    progressBar.setVisibility(ProgressBar.GONE);
                }

        }


    }

    class LoadMoreVideosTask extends AsyncTask {

        private Exception loadError;
        public DailyRelatedFeedItem feed;

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] params) {

            // The array passed to execute is a String[], so this cast succeeds.
            return downloadPage((String[])params);


        }
        /**
         * This is the same download as in InitialVideosTask: it returns the whole body, or null
         * after a logged failure.
         */
        public String downloadPage(String... params) {
            String output = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                try {

                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sbrJson = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sbrJson.append(line).append("\n");
                    }
                    br.close();


                    output = sbrJson.toString();
                } finally {
                    connection.disconnect();
                }


            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);

            }
            return output;
        }
        @Override
        public void onPostExecute(Object result) {

            parseFeed((String)result);

        }
        public void parseFeed(String content) {

                if (content != null) {

                    Gson gson = new Gson();
                    content = content.replaceAll("owner.username", "ownerusername");

                    // The new videos are appended after the existing entries; firstVideoId and the
                    // player are left unchanged.
                    feed = gson.fromJson(content, DailyRelatedFeedItem.class);
                    List<RelatedDAtalistitem> videos = feed.getItem();
                    for (int k = 0; k < videos.size(); k++) {
                        RelatedDAtalistitem video = videos.get(k);
                        Daily_ListVideoDataListitem data = new Daily_ListVideoDataListitem(video.getduration(), video.getowner(),
                                video.getthumbnail_360_url(), video.getownerusername(), video.getviews_total(), video.getid(), video.gettitle());

                        AppState.dailyVideoList.add(data);
                        loadedCount+=1;

                    }
                    // If page 2 returns 100 videos, pageNumber becomes 3. If it returns 40,
                    // pageNumber stays at 2 and load-more fetches stop.
                    if(loadedCount==100){
                        pageNumber+=1;


                    }




                    videoAdapter.notifyDataSetChanged();
                    // This is reached only when a body arrived; with null content, nothing in this
                    // method runs.
                    videoAdapter.resetLoading();

                }

        }


    }






}
