/*
 * Shows the videos and playlists of one YouTube channel, chosen by AppState.channelId, in a
 * RecyclerView, loaded from the YouTube Data API search endpoint. A first-page AsyncTask fetches
 * up to 50 results as JSON and maps each one to a ChannelVideoDataListitem in the shared
 * AppState.channelVideos list. It then attaches an adapter whose load-more listener drives paging.
 * Paging follows AppState.nextPageToken: each response that has items stores its token, and
 * reaching the end of the list starts a next-page task with that token, which appends to the same
 * list and adapter. A response with items but no token stops further loads.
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
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoIttem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.ChannelVideoListAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoListChannelFragment extends Fragment {


    private ChannelVideoListAdapter adapter;
    private RecyclerView recyclerView;
    View rootView;
    private ProgressBar progressBar;
    /**
     * Built when the fragment is constructed, so it uses the AppConstants.apiKey and
     * AppState.channelId values current at that moment; a later change to channelId does not reach
     * this instance's first request.
     */
    public String url="https://www.googleapis.com/youtube/v3/search?key=" + AppConstants.apiKey+"&channelId="+ AppState.channelId+"&part=snippet,id&border=date&maxResults=50";





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_video_list_channel, container, false);


        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar.setVisibility(View.VISIBLE);
        // showResults runs on the UI thread after onCreateView returns, so it adds to the list
        // created on the next line and not to the one before it.
        new ChannelFeedTask().execute(new String[]{url});

        AppState.channelVideos=new ArrayList<>();



        // Return the completed view to render on screen
        return rootView;
    }





    /**
     * Loads the first page. fetch runs in doInBackground, and showResults runs in onPostExecute,
     * where it fills AppState.channelVideos and attaches the adapter and its load-more listener.
     */
    class ChannelFeedTask extends AsyncTask {




        private Exception error;
        public ChannelVideoIttem feed;

        /**
         * Returns the whole response body with its lines joined by newlines, or null after logging
         * any exception.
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

            // A failed request leaves the progress bar visible and attaches no adapter, so the
            // load-more listener is never set up.
            if(result!=null) {
                Gson gson = new Gson();
                feed = gson.fromJson(result, ChannelVideoIttem.class);


                List<ChannelVideoIttem.ItemData> items = feed.getItem();
                String videoid, playlistid;


                for (int i = 0; i < items.size(); i++) {

                    ChannelVideoIttem.ItemData item = items.get(i);


                    // Written once per item with the same response value, so after the loop it
                    // holds this response's token, and a response with no items keeps the earlier
                    // token.
                    AppState.nextPageToken = feed.getnextPageToken();

                    videoid = item.getid().getvideoId();
                    playlistid = item.getid().getplaylistId();


                    // Search results are either videos or playlists; fill the missing id with a placeholder
                    if (videoid != null) {
                        playlistid = "Sampletest";
                    } else {
                        videoid = "Sampletest";
                    }


                    Log.e("hhhhhhhhhhhhhhhh", videoid);
                    ChannelVideoDataListitem channelVideoListitem = new ChannelVideoDataListitem(videoid, item.getsnippet().getdescription(), item.getsnippet().getpublishedAt(), item.getsnippet().getchannelId(), item.getsnippet().gettitle(), item.getsnippet().getchannelTitle(), item.getsnippet().getthumbnails().getdefualtimage().getthumimage(), playlistid);

                    AppState.channelVideos.add(channelVideoListitem);
                }
                progressBar.setVisibility(View.GONE);


                // The adapter wraps the shared list, so items appended later by the next-page task
                // appear through it.
                adapter = new ChannelVideoListAdapter(getActivity(), AppState.channelVideos, recyclerView);
                recyclerView.setAdapter(adapter);


                adapter.setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        Log.e("haint","Load More");
                        // A null entry is appended and announced as the list's last element; the
                        // delayed callback removes the last element again before any new page is
                        // requested.
                        AppState.channelVideos.add(null);
                        adapter.notifyItemInserted(AppState.channelVideos.size() - 1);

                        //Load more data for reyclerview
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception from the removal or from starting the next request
                                // is caught and ignored, so the callback ends quietly.
                                try {
                                    AppState.channelVideos.remove(AppState.channelVideos.size() - 1);

                                    // After removal, size() is the removed element's former index;
                                    // for example, 51 elements including the null become 50, and
                                    // position 50 is reported as removed.
                                    adapter.notifyItemRemoved(AppState.channelVideos.size());


                                    // Null when the last response that had items carried no token,
                                    // so no more pages are requested.
                                    if (AppState.nextPageToken != null) {


                                        // Same query as the first page, plus the token from the
                                        // latest response; url keeps the first page's.
                                        String pageUrl = "https://www.googleapis.com/youtube/v3/search?key=" + AppConstants.apiKey + "&channelId=" + AppState.channelId + "&part=snippet,id&border=date&maxResults=50&pageToken=" + AppState.nextPageToken;
                                        //Load more data for reyclerview

                                        new ChannelNextPageTask().execute(new String[]{pageUrl});
                                    }



                                } catch (Exception e) {

                                }
                            }
                        }, 5000);


                    }
                });
                adapter.notifyDataSetChanged();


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
            showResults((String) result);
        }
    }


    /**
     * Loads the page named by a token and appends its results to the existing list and adapter,
     * updating AppState.nextPageToken for the page after it.
     */
    class ChannelNextPageTask extends AsyncTask {




        private Exception error;
        public ChannelVideoIttem feed;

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

            // A failed request leaves both the list and the token unchanged, and the page is asked
            // for again at the end of the list.
            if(result==null) {
                // The token is not touched here, so the next load-more builds the same request
                // again.
                adapter.resetLoading();
            }
            else {

                Gson gson = new Gson();
                feed = gson.fromJson(result, ChannelVideoIttem.class);
                // Reads the item list before the loop below, so a response without an item list
                // fails at this point.
                Log.e("smpl item length",String.valueOf( feed.getItem().size()));
                List<ChannelVideoIttem.ItemData> items = feed.getItem();
                String videoid,playlistid;


                for( int i=0; i<items.size();i++) {

                    ChannelVideoIttem.ItemData item=items.get(i);


                    // Same rule as the first page: the token is taken from this response only when
                    // it has at least one item.
                    AppState.nextPageToken=feed.getnextPageToken();

                    videoid=item.getid().getvideoId();
                    playlistid=item.getid().getplaylistId();


                    // Each result is either a video or a playlist; the id that is absent gets the
                    // same placeholder the first page uses.
                    if(videoid!=null){
                        playlistid="Sampletest";}
                    else{
                        videoid="Sampletest";
                    }



                    Log.e("hhhhhhhhhhhhhhhh",videoid);
                    ChannelVideoDataListitem channelVideoListitem=new ChannelVideoDataListitem(videoid,item.getsnippet().getdescription(),item.getsnippet().getpublishedAt(),item.getsnippet().getchannelId(),item.getsnippet().gettitle(),item.getsnippet().getchannelTitle(),item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),playlistid);

                    AppState.channelVideos.add(channelVideoListitem);
                    adapter.notifyDataSetChanged();
                }
                // Called once, after every item of the page has been added.
                adapter.resetLoading();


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
            appendResults((String) result);
        }
    }

}
