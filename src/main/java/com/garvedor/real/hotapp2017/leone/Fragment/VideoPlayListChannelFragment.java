/*
 * Lists the playlists of the channel in AppState.channelId in a vertical RecyclerView, fetching
 * them page by page from the YouTube Data API playlists endpoint, with an AdMob banner and an
 * interstitial that shows as soon as it loads. onCreateView starts FirstPageLoader, which
 * downloads the first page off the main thread and turns each item into a
 * ChannelVideoPlayDataListitem in the shared AppState.channelPlaylistList. It then creates the
 * adapter over that list and registers the load-more callback. That callback shows a null
 * placeholder row, waits five seconds and removes it, and while AppState.channelPlaylistPageToken
 * is non-null it starts NextPageLoader, which appends the next page and calls resetLoading. Both
 * loaders share the list, the page token and the adapter.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlaylistIttem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.ChannelVideoPlayListAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayListChannelFragment extends Fragment {
    View rootView;
    /**
     * Built when the fragment object is constructed, so AppState.channelId must already hold the
     * channel by then; a later change to it does not reach this field.
     */
    public String playlistUrl = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId="+AppState.channelId +"&key=" + AppConstants.apiKey;
    private RecyclerView recyclerView;
    private ChannelVideoPlayListAdapter adapter;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_video_list_channel,container,false);

        // admob banner
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // admob intrestitial
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());

        // The unit id comes from string resources, and the ad is shown from onAdLoaded the moment
        // it loads, so it can cover the list while the first page is still downloading.
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        interstitialAd.setAdListener(new AdListener() {
            // A failed interstitial load is ignored: there is no retry and no effect on the list.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }


            @Override
            public void onAdLoaded() {
                // show() needs a loaded ad, hence the isLoaded check even inside onAdLoaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        recyclerView= (RecyclerView)rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        progressBar.setVisibility(View.VISIBLE);
        // The loader's result is handled on the main thread only after onCreateView has returned,
        // so the fresh list assigned on the next line is in place before parseResponse adds to it.
        new FirstPageLoader().execute(new String[]{playlistUrl});
        // Every new view starts from an empty shared list, dropping playlists from an earlier
        // visit.
        AppState.channelPlaylistList=new ArrayList<ChannelVideoPlayDataListitem>();
        return rootView;
    }

    // first page loader
    class FirstPageLoader extends AsyncTask {
        private Exception lastError;
        /**
         * Keeps the last parsed response after parseResponse finishes.
         */
        public ChannelVideoPlaylistIttem playlist;

        /**
         * Runs on the background thread: opens a GET to urls[0], reads the whole body line by line
         * and rejoins the lines with a newline, which Gson ignores. Any exception, including the
         * IOException that getInputStream throws for an HTTP error status, is logged and turned
         * into null, which parseResponse treats as no page.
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
                    // The finally block disconnects after both a successful read and a failed one,
                    // and the return value or exception still passes through.
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
        }

        /**
         * Runs on the main thread from onPostExecute. For a null body nothing changes: the
         * progress bar stays visible and no adapter or load-more listener is set up.
         */
        public void parseResponse(String responseBody) {
            if (responseBody != null) {
                Gson gson = new Gson();
                playlist = gson.fromJson(responseBody, ChannelVideoPlaylistIttem.class);
                // With an empty items list the loop does nothing, but the adapter is still created
                // below, so an empty list is shown.
                List<ChannelVideoPlaylistIttem.ItemData> items=playlist.getItem();
                for(int i=0;i<items.size();i++){
                    ChannelVideoPlaylistIttem.ItemData item = items.get(i);

                    // Assigned on every pass with the same value, so the token is taken only when
                    // the page has at least one item. A null token, returned on the last page, is
                    // what stops further loading.
                    AppState.channelPlaylistPageToken=playlist.getnextPageToken();

                    // Flattens the id, snippet fields and default thumbnail URL into one row, so
                    // every item must carry a snippet with thumbnails and a default image.
                    ChannelVideoPlayDataListitem playlistItem = new ChannelVideoPlayDataListitem(
                            item.getid(),
                            item.getsnippet().getdescription(),
                            item.getsnippet().getpublishedAt(),
                            item.getsnippet().getchannelId(),
                            item.getsnippet().gettitle(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage());
                    AppState.channelPlaylistList.add(playlistItem);

                }
                // Hidden only once the first page is in the list.
                progressBar.setVisibility(View.GONE);
                // The adapter holds AppState.channelPlaylistList itself, so every later add or
                // remove on that list must be paired with a notify call on this adapter.
                adapter=new ChannelVideoPlayListAdapter(getActivity(),AppState.channelPlaylistList,recyclerView);
                recyclerView.setAdapter(adapter);
                adapter.setOnLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                        Log.e("haint", "Load More");
                        // The null entry is the placeholder row for the loading indicator and is
                        // announced at its own index. For example, with 20 playlists it goes in at
                        // index 20 and the list grows to 21.
                        AppState.channelPlaylistList.add(null);
                        adapter.notifyItemInserted(AppState.channelPlaylistList.size() - 1);
                        //Load more data for reyclerview
                        Handler handler = new Handler();
                        // Handler() binds to the looper of the thread calling onLoadMore. The
                        // fixed 5000 ms delay passes before the request is even started, so each
                        // further page takes at least five seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("haint", "Load More 2");

                                //Remove loading item
                                AppState.channelPlaylistList.remove(AppState.channelPlaylistList.size() - 1);

                                // After the removal the size equals the placeholder's old index: a
                                // list of 21 becomes 20, and index 20 is the one reported as
                                // removed.
                                adapter.notifyItemRemoved(AppState.channelPlaylistList.size());
                                // With no token left, nothing is fetched and resetLoading is not
                                // called from here, so no further page loads.
                                if(AppState.channelPlaylistPageToken!=null){
                                    // The URL is rebuilt from the base parts each time, so only
                                    // the current pageToken is ever in it and tokens never pile
                                    // up; playlistUrl keeps the first page's.
                                    String pageUrl = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId="+AppState.channelId +"&key=" + AppConstants.apiKey+"&pageToken="+AppState.channelPlaylistPageToken;
                                    new NextPageLoader().execute(new String[]{pageUrl});

                                }

                            }
                        }, 5000);
                    }
                });

                // Full refresh after the adapter is attached, covering the rows added above.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast holds because execute always receives a String[] here; the AsyncTask is
            // raw-typed, so it is unchecked.
            return fetchBody((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, which is what lets parseResponse touch views
            // and the shared list.
            parseResponse((String) result);
        }

        @Override
        public void onPreExecute() {
        }
    }

    // next page loader
    class NextPageLoader extends AsyncTask {
        private Exception lastError;
        public ChannelVideoPlaylistIttem playlist;

        /**
         * Same download as FirstPageLoader.fetchBody: the whole body, or null after any failure.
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
         * Appends the next page to the list the adapter already holds, so rows from earlier pages
         * keep their positions.
         */
        public void parseResponse(String responseBody) {
            if (responseBody != null) {
                Gson gson = new Gson();
                playlist = gson.fromJson(responseBody, ChannelVideoPlaylistIttem.class);

                // getItem() is dereferenced here before the loop, so the response must include an
                // items list.
                Log.e("smpl item length",String.valueOf(playlist.getItem().size()));
                List<ChannelVideoPlaylistIttem.ItemData> items=playlist.getItem();
                for(int i=0;i<items.size();i++){
                    ChannelVideoPlaylistIttem.ItemData item = items.get(i);

                    // Overwrites the token for the following page; on the last page it becomes
                    // null, which ends loading in the delayed runnable.
                    AppState.channelPlaylistPageToken=playlist.getnextPageToken();
                    ChannelVideoPlayDataListitem playlistItem = new ChannelVideoPlayDataListitem(
                            item.getid(),
                            item.getsnippet().getdescription(),
                            item.getsnippet().getpublishedAt(),
                            item.getsnippet().getchannelId(),
                            item.getsnippet().gettitle(),
                            item.getsnippet().getchannelTitle(),
                            item.getsnippet().getthumbnails().getdefualtimage().getthumimage());

                   AppState.channelPlaylistList.add(playlistItem);
                }
                // One full refresh for the whole page, then resetLoading so the adapter may ask
                // for the next page.
                adapter.notifyDataSetChanged();
                adapter.resetLoading();
                // Already hidden after the first page, so repeating it here has no visible effect.
                progressBar.setVisibility(View.GONE);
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
    }

}
