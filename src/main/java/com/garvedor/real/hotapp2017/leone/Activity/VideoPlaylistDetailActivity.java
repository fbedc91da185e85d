/*
 * Plays a YouTube playlist whose id arrives in the "videoid" extra, and lists its entries page by
 * page below the player. onCreate clears the shared AppState.playlistItems list, starts player
 * initialization and runs InitialPlaylistLoader on a request for up to 50 items. That loader
 * downloads and parses the response, appends one entry per item, stores the next page token in
 * AppState, and builds the PlaylistAdapter with a load-more callback. The callback shows a null
 * placeholder for 5000 ms, then starts NextPageLoader if a token is held; that loader appends the
 * next page and resets the adapter's loading state.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.ChannelVideoPlayitemDataListitem;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.VideoPlaylistDetaildataFeeditem;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.adapter.PlaylistAdapter;
import com.garvedor.real.hotapp2017.leone.listener.LoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class VideoPlaylistDetailActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	/**
	 * Copied from AppConstants when the class is loaded.
	 */
	public static final String apiKey = AppConstants.apiKey;
	private PlaylistAdapter adapter;
	private RecyclerView recyclerView;

	/**
	 * Holds the "videoid" extra, which is used both as the playlist loaded by the player and in
	 * every request URL.
	 */
	public String playlistId;

	public String playlistUrl;


	public TextView titleView, likeCountView, dislikeCountView, viewCountView,
			descView;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.videoplaylist_detail);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
		}

		// getExtras() must return non-null; this "videoid" value is used as a playlist id below.
		String videoId = getIntent().getExtras().getString("videoid");

		String videoTitle = getIntent().getExtras().getString("videotitle");

		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		youTubeView.initialize(apiKey, this);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view_playlist);
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

		playlistId = videoId;

		this.titleView = (TextView) findViewById(R.id.title_vid);
		this.likeCountView = (TextView) findViewById(R.id.like_count);
		this.dislikeCountView = (TextView) findViewById(R.id.dlike_count);
		this.viewCountView = (TextView) findViewById(R.id.view_count);
		descView = (TextView) findViewById(R.id.desc_text);

		// Cleared each time the activity is created, so entries from an earlier playlist do not
		// carry over; both loaders and the adapter work on this static list.
		AppState.playlistItems = new ArrayList<ChannelVideoPlayitemDataListitem>();

		// First request: up to 50 items with their snippet part, and no page token.
		playlistUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId="
				+ playlistId + "&key=" + AppConstants.apiKey;

		new InitialPlaylistLoader().execute(playlistUrl);

	}

	class InitialPlaylistLoader extends
			AsyncTask<String, Void, String> {

		private Exception error;

		@Override
		public void onPreExecute() {
		}

		public VideoPlaylistDetaildataFeeditem feed;

		@Override
		public String doInBackground(String... urls) {
			// Reads the whole body line by line, adding a newline after each line; any failure is
			// logged and returns null, which onPostExecute treats as no data.
			String content = null;
			URLConnection connection = null;
			try {
				connection = new URL(urls[0]).openConnection();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = br.readLine()) != null)
					sb.append(line + "\n");
				br.close();
				content = sb.toString();
			} catch (Exception ex) {
				Log.e("ERROR", ex.getMessage(), ex);
				return null;
			} finally {
				// The cast holds for http and https URLs, whose connections are HttpURLConnection
				// subclasses.
				if (connection != null) {
					((HttpURLConnection) connection).disconnect();
				}
			}
			return content;
		}

		@Override
		public void onPostExecute(String response) {
			this.showPlaylist(response);
		}

		public void showPlaylist(String response) {
			// A null response from a failed download skips parsing, and the adapter is then never
			// created.
			if (response != null) {


				Gson gs = new Gson();

				feed = gs.fromJson(response,
						VideoPlaylistDetaildataFeeditem.class);
				List<VideoPlaylistDetaildataFeeditem.ItemData> playlist = feed.getItem();
				for (int i = 0; i < playlist.size(); i++) {

					VideoPlaylistDetaildataFeeditem.ItemData item = playlist
							.get(i);


					String desc = item.getsnippet().getdescription();

					// An exception anywhere while building the entry drops only that item, and the
					// loop goes on with the next one.
					try {
						// Each item copies the response's nextPageToken. A response without one
						// leaves the field null after Gson parsing, and the load-more check then
						// stops paging.
						AppState.playlistItemsPageToken = feed.getnextPageToken();

						ChannelVideoPlayitemDataListitem single = new ChannelVideoPlayitemDataListitem(
								item.getsnippet().getresourceId().getvideoId(),
								item.getsnippet().getdescription(),
								item.getsnippet().getpublishedAt(),
								item.getsnippet().getchannelId(),
								item.getsnippet().gettitle(),
								item.getsnippet().getchannelTitle(),
								item.getsnippet().getthumbnails().getdefualtimage().getthumimage());

						AppState.playlistItems.add(single);

							Log.e("title", item.getsnippet().gettitle());

						Log.e("desc", item.getsnippet().getresourceId().getvideoId());
						  Log.e("channneltitle", item.getsnippet().getchannelTitle());

					} catch (Exception e) {

					}

				}

				recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
				// The adapter receives AppState.playlistItems itself, so later appends to that
				// list, followed by notify calls, are what it displays.
				adapter = new PlaylistAdapter(VideoPlaylistDetailActivity.this, AppState.playlistItems, recyclerView);
				recyclerView.setAdapter(adapter);


			}

			// If the download failed, adapter is still null here; the resulting exception is
			// caught, leaving an empty list with no load-more callback.
			try {
				adapter.setOnLoadMoreListener(new LoadMoreListener() {
					@Override
					public void onLoadMore() {

					Log.e("haint", "Load More");
					// A null entry is the placeholder: with 50 entries it goes in at index 50,
					// which is exactly the index notifyItemInserted(size - 1) reports.
					AppState.playlistItems.add(null);
					adapter.notifyItemInserted(AppState.playlistItems.size() - 1);
					// After 5000 ms the placeholder is taken off the end; the size is then 50
					// again, the index the placeholder held, so notifyItemRemoved(size) names the
					// right row.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
						Log.e("haint", "Load More 2");

									//Remove loading item
								AppState.playlistItems.remove(AppState.playlistItems.size() - 1);
								adapter.notifyItemRemoved(AppState.playlistItems.size());
								// Without a token there is no further page, so no request is made.
								if(AppState.playlistItemsPageToken != null) {
									// Same request as the first page plus the stored pageToken; it
									// replaces the value in playlistUrl.
									playlistUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId="
											+ playlistId + "&key=" + AppConstants.apiKey
											+ "&pageToken=" + AppState.playlistItemsPageToken;

									new NextPageLoader().execute(playlistUrl);

								}
						}
					}, 5000);
			}
			});
			}catch (Exception e){

			}
		}
	}

	/**
	 * Same download as InitialPlaylistLoader, but it appends to the existing adapter instead of
	 * creating one.
	 */
	class NextPageLoader extends
			AsyncTask<String, Void, String> {

		private Exception error;

		@Override
		public void onPreExecute() {
		}

		public VideoPlaylistDetaildataFeeditem feed;

		@Override
		public String doInBackground(String... urls) {
			String content = null;
			URLConnection connection = null;
			try {
				connection = new URL(urls[0]).openConnection();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = br.readLine()) != null)
					sb.append(line + "\n");
				br.close();
				content = sb.toString();
			} catch (Exception ex) {
				Log.e("ERROR", ex.getMessage(), ex);
				return null;
			} finally {
				if (connection != null) {
					((HttpURLConnection) connection).disconnect();
				}
			}
			return content;
		}

		@Override
		public void onPostExecute(String response) {
			this.parsePage(response);
		}

		public void parsePage(String response) {
			// A null response leaves both the list and the adapter's loading state untouched.
			if (response != null) {

				Gson gs = new Gson();

				feed = gs.fromJson(response,
						VideoPlaylistDetaildataFeeditem.class);
				List<VideoPlaylistDetaildataFeeditem.ItemData> playlist = feed.getItem();
				for (int i = 0; i < playlist.size(); i++) {

					VideoPlaylistDetaildataFeeditem.ItemData item = playlist
							.get(i);


					String desc = item.getsnippet().getdescription();

					AppState.playlistItemsPageToken = feed.getnextPageToken();

					// As on the first page, an item whose getter chain fails (a deleted or private
					// video has no thumbnails) is skipped.
					try {
						ChannelVideoPlayitemDataListitem single = new ChannelVideoPlayitemDataListitem(
								item.getsnippet().getresourceId().getvideoId(),
								item.getsnippet().getdescription(),
								item.getsnippet().getpublishedAt(),
								item.getsnippet().getchannelId(),
								item.getsnippet().gettitle(),
								item.getsnippet().getchannelTitle(),
								item.getsnippet().getthumbnails().getdefualtimage().getthumimage());

						AppState.playlistItems.add(single);

						Log.e("title", item.getsnippet().gettitle());

						Log.e("desc", item.getsnippet().getdescription());
						Log.e("channneltitle", item.getsnippet().getchannelTitle());
					} catch (Exception e) {

					}

				}

				// The appended entries are reported with a full refresh rather than a range
				// insert, and the adapter's loading state is reset afterwards.
				adapter.notifyDataSetChanged();
				adapter.resetLoading();

			}
		}
	}

	/**
	 * Initialization failures are ignored, and the list still loads without the player.
	 */
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
	                                    YouTubeInitializationResult result) {
		
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
	                                    YouTubePlayer youTubePlayer, boolean wasRestored) {

		// Unless the player restored its own state, loadPlaylist starts the playlist named by the
		// "videoid" extra.
		if (!wasRestored) {
			youTubePlayer.loadPlaylist(playlistId);
			
		}

		
	}

}
