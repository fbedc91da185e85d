/*
 * Shows details of one Dailymotion video: title, plain-text description, owner avatar, owner name,
 * view count and the owner's video count. onCreateView hides the ad and the content layout, shows
 * a progress bar and starts DailyDetailTask. That task fetches the JSON in the background and
 * hands it to showDetails on the main thread. showDetails renames dotted keys, parses the text
 * into DailyDetailInfo and fills the views, hiding the progress bar only when every step succeeds.
 * Tapping the owner row copies the displayed description and video count into AppState and opens
 * Daily_ChannelActivity, passing the owner name as channelTitle.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Activity.Daily_ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.DailyDetailInfo;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DailyDetailPagetabfragment extends Fragment {

    View rootView;

    /**
     * The fields list decides what DailyDetailInfo receives. The three owner.* values arrive under
     * dotted keys, which showDetails renames before parsing. AppState.currentVideoId is read when
     * the fragment object is created.
     */
    public String detailUrl = "https://api.dailymotion.com/video/" + AppState.currentVideoId +
            "?fields=added_in_playlist_at,channel.id,channel.name,description,duration,id,published,title,views_total,owner.avatar_120_url,owner.username,owner.videos_total";
    public TextView titleView;
    public TextView timeView;
    public TextView viewsView;
    public ImageView thumbView;
    public TextView ownerView;
    public TextView videosView;
    public TextView descView;
    public LinearLayout mainLayout;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.detail_tab_video, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        // The ad view stays in the layout but is hidden and never loaded here.
        mAdView.setVisibility(View.GONE);


        titleView = (TextView) rootView.findViewById(R.id.title_txt);
        timeView = (TextView) rootView.findViewById(R.id.timedata);
        viewsView = (TextView) rootView.findViewById(R.id.viewcount);
        ownerView = (TextView) rootView.findViewById(R.id.ownertitle);
        videosView = (TextView) rootView.findViewById(R.id.total_videocount);
        descView = (TextView) rootView.findViewById(R.id.title_desc);
        thumbView = (ImageView) rootView.findViewById(R.id.thumbnail);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.mainlay);
        LinearLayout ownerRow = (LinearLayout) rootView.findViewById(R.id.lay_click);

        // Reads the views' current text at tap time, so it passes whatever they hold then. After
        // loading, the video count carries its suffix, for example "1,204 Videos".
        ownerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent channelintent = new Intent(getActivity(), Daily_ChannelActivity.class);
                AppState.channelDescription=descView.getText().toString();
                AppState.channelVideoCount=videosView.getText().toString();
                channelintent.putExtra("channelTitle", ownerView.getText().toString());
                getActivity().startActivity(channelintent);

            }
        });


        // Kept hidden until showDetails finds a title. When the request fails, it stays hidden and
        // the progress bar keeps showing.
        mainLayout.setVisibility(View.GONE);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);



        new DailyDetailTask().execute(new String[]{detailUrl});


        return rootView;
    }

    class DailyDetailTask extends AsyncTask {

        private Exception error;

        public DailyDetailInfo detailInfo;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {

            // The cast to String[] works only because execute is given a real String[].
            return fetchJson((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            showDetails((String) result);

        }


        /**
         * Reads the whole body the same way as the other fetchers. On any exception it logs and
         * returns null, and the finally block still disconnects before that return completes.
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
                Log.e("ERROR", e.getMessage(), e);
                return null;
            } finally {

                if (conn != null) {
                    conn.disconnect();
                }
            }


            return jsonResult;
        }

        public void showDetails(String result) {

            // A null result leaves the layout hidden and the progress bar visible.
            if (result != null) {


                try {
                    // Gson cannot map dotted keys, so flatten the owner fields
                    result = result.replaceAll("owner.videos_total", "ownervideos_total");
                    // replaceAll treats its first argument as a regular expression, where the dot
                    // matches any one character, the literal dot included. The whole body is
                    // searched, string values as well as keys.
                    result = result.replaceAll("owner.username", "ownerusername");
                    result = result.replaceAll("owner.avatar_120_url", "owneravatar_120_url");

                    detailInfo = new Gson().fromJson(result, DailyDetailInfo.class);

                    // Only an empty title keeps the layout hidden. With a null title,
                    // !"".equals(null) is true, so the layout is shown.
                    if (!"".equals(detailInfo.gettitle())) {
                        mainLayout.setVisibility(View.VISIBLE);
                    }

                    titleView.setText(detailInfo.gettitle());

                    String descriptionHtml = detailInfo.getdescription();

                   // Html.fromHtml turns markup and entities in the description into plain display
                   // text; a video without a description shows none.
                   String description = descriptionHtml == null ? "" : Html.fromHtml(descriptionHtml).toString();

                    descView.setText(description);
                    timeView.setText("");
                    // Glide loads the owner's avatar URL into thumbView with a cross-fade and
                    // caches it on disk. The anonymous target only defers to the default
                    // behaviour.
                    Glide.with(getActivity()).load(detailInfo.getowneravatar_120_url()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(new GlideDrawableImageViewTarget(thumbView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                        }
                    });
                    ownerView.setText(detailInfo.getownerusername());

                    // Long.valueOf throws on text that is not a whole number, which ends the block
                    // through the catch below.
                    long viewCount = Long.valueOf(detailInfo.getviews_total());
                    // The pattern groups digits in threes using the default locale's separator:
                    // 1234567 becomes 1,234,567 in an English locale, and 950 stays 950.
                    String formattedViews = new DecimalFormat("#,###,###").format(viewCount);

                    viewsView.setText(formattedViews + " Views");
                    // A parse failure here comes after the view count is already shown, but it
                    // still skips hiding the progress bar.
                    long videoCount = Long.valueOf(detailInfo.getownervideos_total());
                    String formattedVideos = new DecimalFormat("#,###,###").format(videoCount);
                    videosView.setText(formattedVideos + " Videos");

                    // Reached only when every step above has succeeded.
                    progressBar.setVisibility(View.GONE);

                } catch (Exception e) {}
            }
        }
    }

}
