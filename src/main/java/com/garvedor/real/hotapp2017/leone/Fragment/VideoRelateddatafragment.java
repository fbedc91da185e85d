/*
 * Shows videos related to AppState.currentVideoId in a vertical RecyclerView, loading them page by
 * page from the YouTube Data API search endpoint. onCreateView resets AppState.relatedVideos and
 * starts RelatedFirstPageLoader, which downloads the first page off the main thread and maps each
 * result to a RelatedVideoDataListitem. It then creates the adapter over the shared list and
 * registers the load-more callback. That callback shows a null placeholder row for five seconds,
 * removes it and, while AppState.relatedNextPageToken is non-null, starts RelatedNextPageLoader,
 * which appends the next page and calls resetLoading. Both loaders share the list, the token and
 * the adapter, and every change to the list is followed by a notify call.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.RelatedVideoDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.RelatedVideolistitem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.RelatedVideoListAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoRelateddatafragment extends Fragment {
    View rootView;
    private RecyclerView recyclerView;
    /**
     * Built when the fragment is constructed, so AppState.currentVideoId must be set before
     * creation. Requests up to 50 results per page, restricted to type=video.
     */
    public String searchUrl = "https://www.googleapis.com/youtube/v3/search?part=snippet&relatedToVideoId="+AppState.currentVideoId+"&type=video&border=date&maxResults=50&key=" + AppConstants.apiKey;
    private ProgressBar progressBar;
    private RelatedVideoListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       rootView=inflater.inflate(R.layout.fragment_video_list_related,container,false);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        recyclerView= (RecyclerView)rootView.findViewById(R.id.recycler_view);
        // Tells RecyclerView that row changes do not alter its own size, so it can skip a full
        // relayout when rows are inserted or removed.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Reset before the loader starts, so results for an earlier video never mix with this
        // one's.
        AppState.relatedVideos=new ArrayList<RelatedVideoDataListitem>();
        progressBar.setVisibility(View.VISIBLE);
        // The result is handled on the main thread after onCreateView returns, by which time the
        // views found above exist.
        new RelatedFirstPageLoader().execute(new String[]{searchUrl});
        return rootView;
    }
    // related video List Page1
    class RelatedFirstPageLoader extends AsyncTask {
        private Exception lastError;
        /**
         * Keeps the last parsed response after parseResponse finishes.
         */
        public RelatedVideolistitem results;

        /**
         * Runs on the background thread: reads every line of urls[0] and rejoins them with a
         * newline. Any exception, including an HTTP error status raised by getInputStream, is
         * logged and gives null.
         */
        public String fetchBody(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    reader.close();
                    return stringBuilder.toString();
                } finally {
                    // Disconnects whether the read succeeded or threw.
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
        }

        /**
         * Runs on the main thread. A null body leaves the spinner showing with no adapter set.
         */
        public void parseResponse(String responseBody) {
            if (responseBody != null) {
                Gson gson = new Gson();
                results = gson.fromJson(responseBody, RelatedVideolistitem.class);
                // getItem() is dereferenced before the loop, so a response without an items list
                // throws here.
                Log.e("smpl item length",String.valueOf(results.getItem().size()));
                List<RelatedVideolistitem.ItemData> list=results.getItem();
                for(int i=0;i<list.size();i++){
                    RelatedVideolistitem.ItemData item = list.get(i);

                    // The same token is set on every pass; it is taken only if the page has items,
                    // and it is null on the last page.
                    AppState.relatedNextPageToken=results.getnextPageToken();

                    String videoId;
                    String playlistID;

                    // A search result's id holds a videoId or a playlistId, and getid() must be
                    // non-null.
                    videoId = item.getid().getvideoId();
                    playlistID = item.getid().getplaylistId();


                    // Only one id stays real and the other becomes the marker "Sampletest". For
                    // example, {videoId:"abc"} gives ("abc", "Sampletest") and {playlistId:"PLx"}
                    // gives ("Sampletest", "PLx"); if both are null, videoId becomes the marker
                    // and playlistID stays null.
                    if (videoId != null) {
                        playlistID = "Sampletest";

                    } else {
                        videoId = "Sampletest";
                    }
                    // The snippet and its default thumbnail must be present on every item.
                    RelatedVideoDataListitem relatedVideo = new RelatedVideoDataListitem(
                            videoId,
                            item.getsnippet().getdescription(),
                            item.getsnippet().getpublishedAt(),
                            item.getsnippet().getchannelId(),
                          item.getsnippet().gettitle(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),
                            playlistID);
                    AppState.relatedVideos.add(relatedVideo);

                }
                // Hidden once the first page is listed; RelatedNextPageLoader never touches it.
                progressBar.setVisibility(View.GONE);
                adapter=new RelatedVideoListAdapter(getActivity(),AppState.relatedVideos,recyclerView);
                recyclerView.setAdapter(adapter);

                adapter.setOnLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                        Log.e("haint", "Load More");
                        // Placeholder row at the end of the list; after a full first page of 50 it
                        // sits at index 50.
                        AppState.relatedVideos.add(null);
                        adapter.notifyItemInserted(AppState.relatedVideos.size() - 1);
                        //Load more data for reyclerview
                        Handler handler = new Handler();
                        // Five seconds pass before the request starts. The runnable runs on the
                        // looper of the thread that called onLoadMore.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("haint", "Load More 2");

                                //Remove loading item
                                AppState.relatedVideos.remove(AppState.relatedVideos.size() - 1);
                                // After the removal the size equals the placeholder's old index:
                                // 51 becomes 50, and index 50 is reported as removed.
                                adapter.notifyItemRemoved(AppState.relatedVideos.size());
                                // A null token means there are no more pages: nothing is fetched
                                // and resetLoading is not called from here.
                                if(AppState.relatedNextPageToken!=null){
                                    // Rebuilt with the same query as the first page plus the
                                    // current pageToken, so tokens never accumulate in the URL;
                                    // searchUrl keeps the first page's.
                                    String pageUrl = "https://www.googleapis.com/youtube/v3/search?part=snippet&relatedToVideoId="+AppState.currentVideoId +"&type=video" +"&pageToken="+AppState.relatedNextPageToken +"&border=date&maxResults=50&key=" + AppConstants.apiKey;
                                    new RelatedNextPageLoader().execute(new String[]{pageUrl});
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
            // Unchecked cast; execute always receives a String[] here.
            return fetchBody((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread, so parseResponse may touch views and the shared list.
            parseResponse((String) result);
        }

        @Override
        public void onPreExecute() {
        }
    }   // End of AsyncTask
    // Load More related Video List
    class RelatedNextPageLoader extends AsyncTask {
        private Exception lastError;
        public RelatedVideolistitem results;

        /**
         * Same download as the first-page loader: the full body, or null after any failure.
         */
        public String fetchBody(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    reader.close();
                    return stringBuilder.toString();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
        }

        /**
         * Appends to the list already bound to the adapter. With a null body only resetLoading
         * runs and nothing is added.
         */
        public void parseResponse(String responseBody) {
            if (responseBody != null) {
                Gson gson = new Gson();
                results = gson.fromJson(responseBody, RelatedVideolistitem.class);

                Log.e("smpl item length",String.valueOf(results.getItem().size()));
                List<RelatedVideolistitem.ItemData> list=results.getItem();
                for(int i=0;i<list.size();i++){
                    RelatedVideolistitem.ItemData item = list.get(i);

                    // Token for the following page; null on the last page, which ends loading in
                    // the delayed runnable.
                    AppState.relatedNextPageToken=results.getnextPageToken();

                    String videoId;
                    String playlistID;

                    videoId = item.getid().getvideoId();
                    playlistID = item.getid().getplaylistId();

                    // Same rule as the first page: whichever id is missing is replaced by the
                    // marker.
                    if (videoId != null) {
                        playlistID = "Sampletest";

                    } else {
                        videoId = "Sampletest";

                    }
                    Log.e("hhhhhhhhhhhhhhhh",videoId);
                    RelatedVideoDataListitem relatedVideo = new RelatedVideoDataListitem(
                            videoId,
                            item.getsnippet().getdescription(),
                            item.getsnippet().getpublishedAt(),
                            item.getsnippet().getchannelId(),
                            item.getsnippet().gettitle(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage(),
                            playlistID);

                    AppState.relatedVideos.add(relatedVideo);
                    // Called inside the loop, so a page of 50 results triggers 50 full refreshes
                    // before resetLoading.
                    adapter.notifyDataSetChanged();
                }
                // Lets the adapter request the next page again.
                adapter.resetLoading();

            } else {
                // The failed page is asked for again at the end of the list.
                adapter.resetLoading();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchBody((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            parseResponse((String) result);
        }

        @Override
        public void onPreExecute() {
        }
    }   // End Of Load More
}
