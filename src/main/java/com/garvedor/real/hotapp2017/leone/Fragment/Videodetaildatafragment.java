/*
 * Fetches one video's details from the YouTube Data API videos endpoint and fills the detail
 * views, while a non-cancelable LoadingDialog blocks the screen. onCreateView shows the dialog,
 * finds the views, wires the channel title click and starts VideoDetailLoader. Its parseResponse
 * runs on the main thread: it hides the dialog, reveals the channel row and copies the response
 * into the views and fields. The click handler later reads those views and thumbnailUrl back, so
 * it passes real values only after the response has been applied. The parsed duration is also
 * stored in AppState.videoDuration.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Activity.ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.Items;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.VideoDetaildataFeeditem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows the title, counts, description and channel of AppState.currentVideoId, and opens
 * ChannelActivity when the channel title is tapped.
 */
public class Videodetaildatafragment extends Fragment {
    View rootView;
    public String videoUrl;
    public TextView titleView, likeCountView, dislikeCountView, viewCountView, descriptionView, channelTitleView, channelIdView;
    /**
     * Default thumbnail URL of the loaded video, passed on to ChannelActivity; null until the
     * response is applied.
     */
    public String thumbnailUrl;
    public ImageView likeImage, dislikeImage;
    private LoadingDialog loadingDialog;
    public LinearLayout channelLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.videodetail_channel_homefragment,container,false);

        // Non-cancelable, so the user cannot dismiss it by tapping outside or pressing back; it
        // stays up until the response, or the failure to get one, arrives or the fragment is
        // destroyed.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        // A freshly created dialog is not showing yet, so show() runs here.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        titleView = (TextView) rootView.findViewById(R.id.title_vid);
        likeCountView = (TextView) rootView.findViewById(R.id.like_count);
        dislikeCountView = (TextView) rootView.findViewById(R.id.dlike_count);
        viewCountView = (TextView) rootView.findViewById(R.id.view_count);
        descriptionView = (TextView) rootView.findViewById(R.id.desc_text);
        channelTitleView = (TextView) rootView.findViewById(R.id.channel_title);
        // Holds the channel id as text so the click handler can read it back.
        channelIdView = (TextView) rootView.findViewById(R.id.channel_id_data);
        likeImage = (ImageView) rootView.findViewById(R.id.img_like);
        dislikeImage = (ImageView) rootView.findViewById(R.id.img_dislike);
        channelLayout = (LinearLayout) rootView.findViewById(R.id.ll_channel);

        channelTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                // Extras are read from the views at click time. Before the response arrives they
                // hold whatever the layout sets, and thumb is null.
                intent.putExtra("channelID", channelIdView.getText().toString());
                intent.putExtra("channelTitle", channelTitleView.getText().toString());
                intent.putExtra("desc", descriptionView.getText().toString());
                intent.putExtra("thumb", thumbnailUrl);
                startActivity(intent);

            }
        });

        // Reads AppState.currentVideoId at view creation time and requests snippet,
        // contentDetails, statistics and status in a single call.
        videoUrl= "https://www.googleapis.com/youtube/v3/videos?id="+AppState.currentVideoId+"&key=" + AppConstants.apiKey+"&part=snippet,contentDetails,statistics,status";
        new VideoDetailLoader().execute(new String[]{videoUrl});
        return rootView;
    }

    // Load specific video detail data
    class VideoDetailLoader extends AsyncTask {
        private Exception lastError;
        public VideoDetaildataFeeditem detail;

        /**
         * Runs on the background thread: returns the full body of urls[0] with its lines rejoined
         * by newlines, or null after any exception, including an HTTP error status.
         */
        public String fetchBody(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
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

        public void parseResponse(String responseBody) {
            // Hidden after a failed fetch too, so the screen is not left blocked.
            loadingDialog.hide();
            // On null the views keep their layout defaults and the channel row stays as the layout
            // set it.
            if (responseBody != null) {
                channelLayout.setVisibility(View.VISIBLE);
                likeImage.setImageResource(R.drawable.ic_like);
                dislikeImage.setImageResource(R.drawable.ic_dislike);
                Gson gson = new Gson();
                detail = gson.fromJson(responseBody, VideoDetaildataFeeditem.class);
                long viewCount;
                // Each pass overwrites the same views, so with several items the last one wins.
                // With no items only the channel row and the like and dislike icons change.
                List<Items> videoDetails = detail.getItem();
                for (int i = 0; i < videoDetails.size(); i++) {
                    Items videoDetail = videoDetails.get(i);
                    titleView.setText(videoDetail.getsnippet().gettitle());
                    // The count strings go to setText exactly as the API returns them,
                    // unformatted, unlike the view count below.
                    dislikeCountView.setText(videoDetail.getstatistics().getdislikeCount());
                    descriptionView.setText(videoDetail.getsnippet().getdescription());
                    likeCountView.setText(videoDetail.getstatistics().getlikeCount());
                    channelTitleView.setText(videoDetail.getsnippet().getchannelTitle());
                    channelIdView.setText(videoDetail.getsnippet().getchannelId());
                    thumbnailUrl = videoDetail.getsnippet().getthumbnails().getdefualtimage().getthumimage();
                    // Stored globally exactly as contentDetails returns it.
                    AppState.videoDuration = videoDetail.getContent().getduration();
                    // Long.valueOf needs a numeric string, so a missing or non-numeric viewCount
                    // throws NumberFormatException here.
                    viewCount = Long.valueOf(videoDetail.getstatistics().getviewCount());
                    // Groups digits by three using the default locale's separator: 1234567 becomes
                    // "1,234,567", so the view reads "1,234,567 views".
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String output = formatter.format(viewCount);

                    Log.e("**************", "GGGGGGGGGGGGG" + videoDetail.getstatistics().getviewCount());
                    viewCountView.setText(output + " views");

                }

            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetchBody((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread, which parseResponse needs for the views and the dialog.
            parseResponse((String) result);
        }

        @Override
        public void onPreExecute() {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismiss, unlike the hide() used after loading, removes the dialog's window when the
        // fragment is destroyed, whether or not the response arrived.
        loadingDialog.dismiss();
    }
}
