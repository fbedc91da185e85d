/*
 * Shows a YouTube channel's description, subscriber count, total views and joining date in a
 * fragment with a banner ad. onCreateView inflates the layout, starts the ad, hides three info
 * rows and launches ChannelInfoTask. The task downloads the channel JSON off the main thread, then
 * parses it with Gson back on the main thread and fills the views. The rows become visible only
 * after a parsed response with at least one item, so a failed request leaves them hidden.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelFeedItemTrading;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ChannelHomefragment extends Fragment {

    View rootView;

    /**
     * Built when the fragment object is created, so it uses AppState.channelId as it is at that
     * moment; a later change to the id does not reach this fragment. part=snippet,statistics
     * requests the description, publish time and counts that showChannelInfo reads.
     */
    public String channelUrl = "https://www.googleapis.com/youtube/v3/channels?id=" + AppState.channelId + "&key=" + AppConstants.apiKey + "&part=snippet,statistics";


    SharedPreferences prefs;
    public TextView titleView;
    public View lay1View;
    public View lay2View;
    public View lay3View;
    public View lay4View;
    public TextView descView;
    public TextView viewsView;
    public TextView subscribeView;
    public TextView joinedView;
    Timer timer;
    TimerTask timerTask;

    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_channel_homefragment, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        titleView = (TextView) rootView.findViewById(R.id.title);
        descView = (TextView) rootView.findViewById(R.id.title_desc);
        viewsView = (TextView) rootView.findViewById(R.id.viewscount);
        subscribeView = (TextView) rootView.findViewById(R.id.subscribe);
        joinedView = (TextView) rootView.findViewById(R.id.timedata);
        lay2View=rootView.findViewById(R.id.lay2);
        lay3View=rootView.findViewById(R.id.lay3);
        lay4View=rootView.findViewById(R.id.lay4);



        // These rows stay hidden until data arrives, and showChannelInfo makes them visible again.
        lay2View.setVisibility(View.GONE);
        lay3View.setVisibility(View.GONE);
        lay4View.setVisibility(View.GONE);



        // Runs in the background; onCreateView returns at once, and the views are filled later in
        // onPostExecute.
        new ChannelInfoTask().execute(new String[]{channelUrl});





        return rootView;
    }


    class ChannelInfoTask extends AsyncTask {

        public ChannelFeedItemTrading channelFeed;

        @Override
        public Object doInBackground(Object[] params) {

            return fetchJson((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread, where touching views is allowed; the result is null when
            // the request failed.
            showChannelInfo((String) result);
        }


        /**
         * Reads the whole response body line by line and rejoins the lines with newlines. Any
         * exception yields null, including the IOException getInputStream throws for an HTTP error
         * status.
         */
        public String fetchJson(String... params) {
            String theUrl = params[0];
            String jsonResult = null;
            URL url = null;
            HttpURLConnection conn = null;

            try {
                url = new URL(theUrl);
                conn = (HttpURLConnection) url.openConnection();
                final BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                final StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
                jsonResult = sb.toString();

            } catch (Exception e) {
                // a failed request leaves the result null
            } finally {
                // The connection is released whether or not reading succeeded.
                if (conn != null) {
                    conn.disconnect();
                }

            }

            return jsonResult;
        }


        public void showChannelInfo(String result) {
            if (result != null) {

                channelFeed = new Gson().fromJson(result, ChannelFeedItemTrading.class);
                // An id that names no channel gives no items, and the rows then stay hidden.
                if (channelFeed.getItem().isEmpty()) {
                    return;
                }

                // Only the first item is used, since the query names a single channel id.
                ChannelFeedItemTrading.ItemData feedItem = channelFeed.getItem().get(0);
                String views = feedItem.getstatistics().getviewCount();
                String subscribers =feedItem.getstatistics().getsubscriberCount();


                descView.setText(feedItem.getsnippet().getdescription());
                // The counts are shown as received text, without grouping separators.
                subscribeView.setText(subscribers + " " + "subscribers");
                viewsView.setText(views + " " + "Views");
                lay2View.setVisibility(View.VISIBLE);
                lay3View.setVisibility(View.VISIBLE);
                lay4View.setVisibility(View.VISIBLE);
                String publishedAt = feedItem.getsnippet().getpublishedAt();
                // publishedAt is an ISO 8601 timestamp, so splitting on T separates date from
                // time. For example, 2010-05-01T12:00:00.000Z gives 2010-05-01, shown as Joined
                // 2010-05-01.
                String[] dateAndTime = publishedAt.split("T");
                joinedView.setText("Joined" + " " + dateAndTime[0]);


            }

        }

    }

}
