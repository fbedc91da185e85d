/*
 * Drives the YouTube screens under Robolectric against the replacement server: the home list with
 * its search and refresh, video screens, sharing, favourites, channels, subscriptions and
 * playlists. Each test begins with storeTheRegionAsSplashActivityDoes and ends with
 * MainLooper.awaitTheLoads. Screens are built with Robolectric.buildActivity, often from the
 * intent an earlier screen started and read back from its shadow, and lists are read through
 * Screens.list and Screens.toTheEnd, which wait for a row count and then page. Much of what is
 * checked lives in shared statics such as AppState.videos, AppState.relatedVideos and
 * AppState.playlistItems, which the screens fill and the assertions read.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.list;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.page;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.storeTheRegionAsSplashActivityDoes;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.toTheEnd;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.confirmSnackbar;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.text;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static com.garvedor.real.hotapp2017.leone.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Data.DataClasses.ChannelList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.FavList;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.YoutubeTrandListModule;
import com.garvedor.real.hotapp2017.leone.Fragment.YoutubeFragment;
import com.garvedor.real.hotapp2017.leone.MainLooper;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.VideoAdapter;
import com.google.android.youtube.player.YouTubePlayerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * The YouTube side from the videos home, as PdActivity's first card opens it, against the
 * replacement server. SplashActivity has stored the region the server reports (IN).
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    /**
     * The test application, used for intents, preferences and the UserDataManager stores.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Resets the statics and sets the IN region before every test.
     */
    @Before
    public void storeTheRegion() {
        storeTheRegionAsSplashActivityDoes();
    }

    /**
     * Runs after every test, so loads a test started are waited on before the next test's setup.
     */
    @After
    public void awaitTheLoads() {
        MainLooper.awaitTheLoads();
    }

    @Test
    public void homeListsTheMostPopularVideosOfTheRegion() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 0 of the home's TabLayout is the YouTube tab, whose list is recycler_view_you.
        assertEquals("YouTube", ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(0).getText());
        // 50 rows is one full page of the region's most popular videos from the replacement
        // server.
        RecyclerView list = homeList(home, 50);
        View row = list.getChildAt(0);
        assertEquals("Fast Bowling Run Up Tips", text(row, R.id.title));
        assertEquals("Cricket Corner", text(row, R.id.channtitle));
        assertEquals("39M Views", text(row, R.id.Viewcount));
        // The row shows the video's PT14M39S duration as 14:39.
        assertEquals("14:39", text(row, R.id.txtduration));
    }

    // Behind the Pro gate: the push message's "first" is the keyword searched.
    @Test
    public void unlockedHomeSearchesTheKeywordOfThePushMessage() throws Exception {
        // Takes the keyword from the same push message file StartTest sends, so the two stay in
        // step.
        String first = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/push-message.json")),
                StandardCharsets.UTF_8)).getString("first");
        // Stores the keyword both in the preference and as the region code; commit, not apply, so
        // the write is done before the activity is built.
        app.getSharedPreferences("bosedk", Context.MODE_PRIVATE).edit().putString("first", first).commit();
        AppConstants.regionCode = first;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The keyword search returns 42 rows, fewer than the region's 50, which tells the two
        // feeds apart.
        View row = homeList(home, 42).getChildAt(0);
        assertEquals("Five Hidden Android Features", text(row, R.id.title));
        // Search hits carry no statistics or duration: the list shows fixed ones.
        assertEquals("2M Views", text(row, R.id.Viewcount));
        assertEquals(View.GONE, row.findViewById(R.id.txtdurationlay).getVisibility());

        // Refreshing repeats the keyword search: the list still holds the 42 results, not the 50
        // region videos.
        refresh(home);
        assertEquals(42, AppState.videos.size());
    }

    @Test
    public void homeSearchesRefreshesAndPagesToTheEnd() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = homeList(home, 50);
        // Pages the region feed from 50 rows to 93; index 50 below is the first row of the second
        // page.
        toTheEnd(list, 93);
        assertEquals("Hidden Waterfalls of Meghalaya", AppState.videos.get(50).getTitle());

        // Submitting a query replaces AppState.videos; the wait ends once its first result is in
        // place.
        search(home, "monsoon");
        waitFor(() -> AppState.videos.size() > 0 && AppState.videos.get(0) != null);
        // So short a list ends on screen: its loading row shows for 5 s, and no page is left.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Three rows, the whole of the monsoon search.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Monsoon Traffic Diaries", text(list.getChildAt(0), R.id.title));

        // Refresh drops the search and loads the region feed again, back to 50 rows with its first
        // video on top.
        refresh(home);
        assertEquals(50, list.getAdapter().getItemCount());
        idle();
        assertEquals("Fast Bowling Run Up Tips", text(list.getChildAt(0), R.id.title));

        // A search pages too, and only once per end reached.
        RecyclerView.Adapter feed = list.getAdapter();
        search(home, "a");
        waitFor(() -> list.getAdapter() != feed && list.getAdapter().getItemCount() == 50);
        // The search for a pages from 50 to 95 rows, and toTheEnd also checks that reaching the
        // new end loads nothing more.
        toTheEnd(list, 95);
    }

    @Test
    public void aRowOpensTheVideoWithItsInfoAndRelatedVideos() {
        VideoDetailActivity video = openFirstVideo();
        // The player fragment starts with the id of the tapped row.
        assertEquals("CrickCorn06", playerScreen(video));
        // The details come from a separate request, so the title is awaited before the other
        // fields are read.
        waitFor(() -> "Fast Bowling Run Up Tips".equals(text(video, R.id.title_vid)));
        // The view count is shown in full with grouping commas here, unlike the shortened count on
        // the list rows.
        assertEquals("39,254,320 views", text(video, R.id.view_count));
        assertEquals("1687935", text(video, R.id.like_count));
        assertEquals("67517", text(video, R.id.dlike_count));
        assertEquals("Build a smooth and fast run up.", text(video, R.id.desc_text));
        assertEquals("Cricket Corner", text(video, R.id.channel_title));
        // The raw ISO 8601 duration is kept in AppState.videoDuration.
        assertEquals("PT14M39S", AppState.videoDuration);
        // Tapping the channel title opens ChannelActivity with the channel id in the channelID
        // extra.
        video.findViewById(R.id.channel_title).performClick();
        Intent channel = shadowOf(video).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("UCcricketCornerSport003", channel.getStringExtra("channelID"));

        ((TabLayout) video.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 shows the related videos; their first page has 50 rows and paging brings them to
        // 94.
        RecyclerView related = list(pageView(video, 1), 50);
        toTheEnd(related, 94);

        // Scrolling back to the top makes child 0 the view of row 0 again before it is clicked.
        related.scrollToPosition(0);
        idle();
        related.getChildAt(0).performClick();
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoDetailActivityActivity.class.getName(), next.getComponent().getClassName());
        // The id and title expected on the next screen come from AppState.relatedVideos, which the
        // related list was built from.
        String id = AppState.relatedVideos.get(0).getvideoId(), title = AppState.relatedVideos.get(0).gettitle();
        assertEquals(id, next.getStringExtra("videoid"));
        // A related row opens VideoDetailActivityActivity, built here from that intent.
        VideoDetailActivityActivity nextVideo = Robolectric.buildActivity(VideoDetailActivityActivity.class, next).setup().get();
        idle();
        assertEquals(id, playerScreen(nextVideo));
        waitFor(() -> title.equals(text(nextVideo, R.id.title_vid)));
    }

    // Back from the player library's recovery dialog, a video screen starts its player again.
    @Test
    public void backFromThePlayersRecoveryTheVideoScreensStartTheirPlayerAgain() {
        Intent related = new Intent(app, VideoDetailActivityActivity.class).putExtra("videoid", "DesiBeats01");
        VideoDetailActivityActivity video = Robolectric.buildActivity(VideoDetailActivityActivity.class, related).setup().get();
        // The recovery dialog's result is delivered by hand with request code 1 and RESULT_OK;
        // after it the player holds the screen's own video id again.
        video.onActivityResult(1, Activity.RESULT_OK, null);
        idle();
        assertEquals("DesiBeats01", playerScreen(video));
        // The shared screen takes its video id from the link's videoid parameter rather than from
        // an extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoshare.example/video?videoid=CrickCorn06"));
        ShareVideoDetailActivity shared = Robolectric.buildActivity(ShareVideoDetailActivity.class, link).setup().get();
        shared.onActivityResult(1, Activity.RESULT_OK, null);
        idle();
        assertEquals("CrickCorn06", playerScreen(shared));
    }

    // On a video left under the ones it opened: its player, Share and Favourite keep to it.
    @Test
    public void aVideoUnderLaterOnesKeepsToItsOwnVideo() {
        // Four video screens of the two kinds are stacked, each later one loading into the same
        // statics, so the first two must still answer with their own ids.
        VideoDetailActivity first = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(app, VideoDetailActivity.class).putExtra("videoid", "CrickCorn06")).setup().get();
        VideoDetailActivityActivity second = Robolectric.buildActivity(VideoDetailActivityActivity.class,
                new Intent(app, VideoDetailActivityActivity.class).putExtra("videoid", "DesiBeats01")).setup().get();
        Robolectric.buildActivity(VideoDetailActivity.class, new Intent(app, VideoDetailActivity.class).putExtra("videoid", "DesiBeats02")).setup();
        Robolectric.buildActivity(VideoDetailActivityActivity.class, new Intent(app, VideoDetailActivityActivity.class).putExtra("videoid", "DesiBeats03")).setup();
        idle();
        assertEquals("CrickCorn06", playerScreen(first));
        assertEquals("DesiBeats01", playerScreen(second));
        // Share on each screen sends a link with that screen's id, not the id of the last screen
        // loaded.
        assertEquals("CrickCorn06", sharedVideoId(first));
        assertEquals("DesiBeats01", sharedVideoId(second));
        // Favourite on the first screen saves its own id even after later screens opened.
        first.findViewById(R.id.fab3).performClick();
        assertEquals("CrickCorn06", new UserDataManager().getFavouriteVideos(app).get(0).getvideoaddress());
    }

    @Test
    public void shareSendsALinkThatOpensTheSharedVideoScreen() {
        VideoDetailActivity video = openFirstVideo();
        // Share opens a chooser wrapping an ACTION_SEND intent whose text holds the link.
        video.findViewById(R.id.fab2).performClick();
        Intent chooser = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link runs from just after the first " : " to the first newline, as in the message
        // checked in theSharedVideoScreenSharesItsVideo.
        String link = text.substring(text.indexOf(" : ") + 3, text.indexOf('\n'));
        Uri uri = Uri.parse(link);
        assertEquals("www.videoshare.example", uri.getHost());
        assertEquals("CrickCorn06", uri.getQueryParameter("videoid"));
        // Title and channel name appear without spaces in the link's parameters.
        assertEquals("FastBowlingRunUpTips", uri.getQueryParameter("VideoTitle"));
        assertEquals("CricketCorner", uri.getQueryParameter("channelname"));

        Intent view = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        // The browsable VIEW intent resolves through the manifest to ShareVideoDetailActivity, as
        // a tapped link would.
        assertEquals(ShareVideoDetailActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ShareVideoDetailActivity shared = Robolectric.buildActivity(ShareVideoDetailActivity.class, view).setup().get();
        idle();
        assertEquals("CrickCorn06", playerScreen(shared));
        waitFor(() -> "Fast Bowling Run Up Tips".equals(text(shared, R.id.title_vid)));
        // Back from a shared link's screen starts SplashActivity.
        shared.onBackPressed();
        assertEquals(SplashActivity.class.getName(), shadowOf(shared).getNextStartedActivity().getComponent().getClassName());
    }

    // On a shared link's screen: its Share sends the same link on.
    @Test
    public void theSharedVideoScreenSharesItsVideo() {
        String link = "https://www.videoshare.example/video?VideoTitle=FastBowlingRunUpTips&videoid=CrickCorn06"
                + "&thumburl=https://images.example.com/yt-CrickCorn06.png&channelid=UCcricketCorner&channelname=CricketCorner&videoduration=PT6M&videotype=video";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The screen is opened from this link alone, with no extras.
        ShareVideoDetailActivity shared = Robolectric.buildActivity(ShareVideoDetailActivity.class, view).setup().get();
        shared.findViewById(R.id.fab2).performClick();
        Intent send = shadowOf(shared).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text wraps the incoming link unchanged, with the title taken from its
        // VideoTitle parameter and the app's store page appended.
        assertEquals("Hey Watch FastBowlingRunUpTips at here : " + link + "\n\nWith this Amazing app\n"
                + "https://play.google.com/store/apps/details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteToggleAddsTheVideoAndOffersToRemoveIt() {
        VideoDetailActivity video = openFirstVideo();
        // The first Favourite click adds the video and confirms with a toast.
        video.findViewById(R.id.fab3).performClick();
        assertEquals("Added to Favourite Videos", ShadowToast.getTextOfLatestToast());
        // One favourite is stored, with the Youtube type next to its id and title.
        List<FavList> favourites = new UserDataManager().getFavouriteVideos(app);
        assertEquals(1, favourites.size());
        assertEquals("CrickCorn06", favourites.get(0).getvideoaddress());
        assertEquals("Fast Bowling Run Up Tips", favourites.get(0).gettitle());
        assertEquals("Youtube", favourites.get(0).getType());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The menu item shows the favourites list inside the home screen rather than starting a
        // new screen.
        shadowOf(home).clickMenuItem(R.id.yt_favourites);
        RecyclerView list = list(home.findViewById(R.id.yt_favourite_list), 1);
        assertEquals("Fast Bowling Run Up Tips", text(list.getChildAt(0), R.id.title));
        // Tapping the favourite opens VideoDetailActivity for its stored id.
        list.getChildAt(0).performClick();
        Intent favourite = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), favourite.getComponent().getClassName());
        assertEquals("CrickCorn06", favourite.getStringExtra("videoid"));
        // Back hides the favourites list again.
        home.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());

        // On a video already in favourites the same button asks first; confirmSnackbar checks the
        // question and takes the action.
        video.findViewById(R.id.fab3).performClick();
        confirmSnackbar(video, "Remove from Favourite Videos?");
        assertEquals("Removed this video from Favourite Videos", ShadowToast.getTextOfLatestToast());
        assertTrue(new UserDataManager().getFavouriteVideos(app).isEmpty());
    }

    // The two channel lists page apart though both tabs are loaded.
    @Test
    public void theChannelShowsItsHomeVideosAndPlaylists() {
        ChannelActivity channel = openDesiBeats();
        assertEquals("Desi Beats", text(channel, R.id.title_channel));
        View home = pageView(channel, 0);
        // The channel's details arrive after the screen is built, so the join date is awaited
        // before the fields are read.
        waitFor(() -> text(home, R.id.timedata).length() > 0);
        assertEquals("Bollywood, bhangra and indie music. New songs every Friday.", text(home, R.id.title_desc));
        assertEquals("1850230 subscribers", text(home, R.id.subscribe));
        assertEquals("185286538 Views", text(home, R.id.viewscount));
        assertEquals("Joined 2012-03-14", text(home, R.id.timedata));

        TabLayout tabs = (TabLayout) channel.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        // Tab 1 is the channel's videos and tab 2 its playlists; both lists load although only tab
        // 1 is selected.
        RecyclerView videos = list(pageView(channel, 1), 50);
        // Five playlists a page fill no screen: the next page is asked for at once.
        RecyclerView playlists = list(pageView(channel, 2), 6);
        // Paging the videos to 59 rows leaves the playlists list as it was; that list pages on its
        // own after its tab is selected.
        toTheEnd(videos, 59);
        videos.scrollToPosition(0);
        idle();
        // Row 0 of the channel's videos is a playlist row that opens VideoPlaylistDetailActivity,
        // while row 1 is a video that opens VideoDetailActivity.
        assertEquals("All Songs", text(videos.getChildAt(0), R.id.title));
        videos.getChildAt(1).performClick();
        Intent video = shadowOf(channel).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("DesiBeats25", video.getStringExtra("videoid"));
        videos.getChildAt(0).performClick();
        assertPlaylistOpened(channel, "PLdesiBeatsAllSongs000000000000017");

        tabs.getTabAt(2).select();
        // The playlists page on separately to 8 rows.
        toTheEnd(playlists, 8);
        playlists.scrollToPosition(0);
        idle();
        assertEquals("Party Hits", text(playlists.getChildAt(0), R.id.title));
        playlists.getChildAt(0).performClick();
        assertPlaylistOpened(channel, "PLdesiBeatsPartyHits00000000000001");
    }

    @Test
    public void aPlaylistPlaysAndListsItsVideosPageByPage() {
        Intent intent = new Intent(app, VideoPlaylistDetailActivity.class)
                .putExtra("videoid", "PLdesiBeatsAllSongs000000000000017").putExtra("videotitle", "All Songs");
        // The playlist id and title travel in the videoid and videotitle extras.
        VideoPlaylistDetailActivity playlist = Robolectric.buildActivity(VideoPlaylistDetailActivity.class, intent).setup().get();
        RecyclerView items = list(playlist.findViewById(R.id.recycler_view_playlist), 50);
        // The player view group's first child shows the playlist id the player was started with.
        assertEquals("PLdesiBeatsAllSongs000000000000017",
                text((ViewGroup) playlist.findViewById(R.id.youtubeplayerview)));
        // The playlist pages from 50 rows to 51.
        toTheEnd(items, 51);
        // A deleted or private video comes without thumbnails; it is left out, not the page.
        playlist.new NextPageLoader().parsePage("{\"items\":[{\"snippet\":{\"title\":\"Private video\",\"thumbnails\":{},"
                + "\"resourceId\":{\"videoId\":\"DesiBeats52\"}}},{\"snippet\":{\"title\":\"Monsoon Melody Official Song\","
                + "\"thumbnails\":{\"high\":{\"url\":\"https://i.ytimg.com/vi/DesiBeats01/hqdefault.jpg\"}},\"resourceId\":{\"videoId\":\"DesiBeats01\"}}}]}");
        // parsePage was handed two items: the one with empty thumbnails is skipped and the other
        // appended, taking the list from 51 to 52 with DesiBeats01 at index 51.
        assertEquals(52, AppState.playlistItems.size());
        assertEquals("DesiBeats01", AppState.playlistItems.get(51).getvideoId());
        items.scrollToPosition(0);
        idle();
        items.getChildAt(0).performClick();
        Intent video = shadowOf(playlist).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // Tapping a playlist row opens that video's own screen with its id.
        assertEquals(AppState.playlistItems.get(0).getvideoId(), video.getStringExtra("videoid"));
    }

    @Test
    public void subscribeAndUnsubscribeOnTheChannelScreen() {
        ChannelActivity channel = openDesiBeats();
        // The first click subscribes and stores the channel's id and title through
        // UserDataManager.
        channel.findViewById(R.id.fab).performClick();
        assertEquals("Subscribed", ShadowToast.getTextOfLatestToast());
        List<ChannelList> channels = new UserDataManager().getChannels(app);
        assertEquals(1, channels.size());
        assertEquals("UCdesiBeatsMusic0000001", channels.get(0).getchannelId());
        assertEquals("Desi Beats", channels.get(0).getchannelTitledata());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The subscribed menu item starts SubscribedActivity, built here from that intent.
        shadowOf(home).clickMenuItem(R.id.yt_subscribed);
        SubscribedActivity subscribed = Robolectric.buildActivity(SubscribedActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Subscribed Channels", text(subscribed, R.id.title_channel_fav));
        RecyclerView list = list(subscribed.findViewById(R.id.recycler_view), 1);
        assertEquals("Desi Beats", text(list.getChildAt(0), R.id.title));
        // A subscribed row leads back to its channel by id.
        list.getChildAt(0).performClick();
        assertEquals("UCdesiBeatsMusic0000001", shadowOf(subscribed).getNextStartedActivity().getStringExtra("channelID"));

        // A second click asks before unsubscribing, and confirming empties the stored channels.
        channel.findViewById(R.id.fab).performClick();
        confirmSnackbar(channel, "Unsubscribe from Desi Beats?");
        assertEquals("You are now Unsubscribed from this channel", ShadowToast.getTextOfLatestToast());
        assertTrue(new UserDataManager().getChannels(app).isEmpty());
    }

    @Test
    public void anEmptySearchOrAFailedLoadLeavesTheScreenAsItWas() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = homeList(home, 50);
        // An empty query is ignored: the list keeps its 50 rows and its first video.
        search(home, "");
        idle();
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("Fast Bowling Run Up Tips", text(list.getChildAt(0), R.id.title));

        Intent intent = new Intent(app, VideoPlaylistDetailActivity.class).putExtra("videoid", "PLnone");
        // For the playlist id PLnone the load fails: the screen logs under the ERROR tag and never
        // sets an adapter.
        VideoPlaylistDetailActivity playlist = Robolectric.buildActivity(VideoPlaylistDetailActivity.class, intent).setup().get();
        // The ERROR log shows the failed load has been handled, after which the list is checked.
        waitFor(() -> !ShadowLog.getLogsForTag("ERROR").isEmpty());
        idle();
        assertNull(((RecyclerView) playlist.findViewById(R.id.recycler_view_playlist)).getAdapter());
    }

    @Test
    public void rowsShortenDurationsAndCounts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = homeList(home, 50);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        // Pairs of ISO 8601 duration and expected text: PT1H4S gives 1:00:04, with minutes and
        // seconds padded once hours appear, and PT45S gives 00:45.
        String[][] shortened = {{"PT4M13S", "4:13"}, {"PT45S", "00:45"}, {"PT5M", "5:00"}, {"PT1H5M49S", "1:05:49"},
                {"PT4M5S", "4:05"}, {"PT1H4S", "1:00:04"}};
        for (String[] duration : shortened) {
            // Row 0's model is replaced by one carrying the duration, then a fresh view holder is
            // bound to it, so the adapter's formatting is checked without any load.
            AppState.videos.set(0, new YoutubeTrandListModule("t", "d", "p", null, "c", "ct", "none", null, null, "v", "10",
                    duration[0], "2d", "hd", "false", "true", "1", "0", "0", "0", "0"));
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, 0);
            assertEquals(duration[1], text(row.itemView, R.id.txtduration));
        }
        // Counts below 1000 stay as they are; 1999 becomes 1K and 2500000 becomes 2M, so thousands
        // and millions are cut off, not rounded.
        assertEquals("0", adapter.formatCount(0));
        assertEquals("999", adapter.formatCount(999));
        assertEquals("1K", adapter.formatCount(1999));
        assertEquals("999K", adapter.formatCount(999999));
        assertEquals("2M", adapter.formatCount(2500000));
        assertEquals("1000000000", adapter.formatCount(1000000000));
    }

    // ---- helpers ----

    private VideoDetailActivity openFirstVideo() {
        // Taps row 0 of the home list and builds the video screen from the intent it started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homeList(home, 50).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Idled so the player fragment is attached before callers read it.
        idle();
        return video;
    }

    /** From the first Desi Beats row of the home list, through its channel area. */
    private ChannelActivity openDesiBeats() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = homeList(home, 50);
        // Row 6 is the first Desi Beats row; scrolling there makes its view holder exist before
        // its channel area is clicked.
        list.scrollToPosition(6);
        idle();
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.channel).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        idle();
        return channel;
    }

    private static void assertPlaylistOpened(Activity from, String playlistId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlaylistDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(playlistId, intent.getStringExtra("videoid"));
    }

    /** Share on the video screen; the video id of the link it sends. */
    private static String sharedVideoId(Activity video) {
        // Same extraction as in shareSendsALinkThatOpensTheSharedVideoScreen: the link sits
        // between the first " : " and the first newline.
        video.findViewById(R.id.fab2).performClick();
        Intent send = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        return Uri.parse(text.substring(text.indexOf(" : ") + 3, text.indexOf('\n'))).getQueryParameter("videoid");
    }

    private static YoutubeFragment youtubeTab(AppCompatActivity home) {
        // The home's first support fragment is the YouTube tab, whose onRefresh refresh calls.
        return (YoutubeFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    private static RecyclerView homeList(HomeActivity home, int rows) {
        return list(home.findViewById(R.id.recycler_view_you), rows);
    }

    /** As a pull does: the spinner shows and the tab is told; the list's reload stops the spinner. */
    private static void refresh(HomeActivity home) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout_you);
        // Shows the spinner first, as a pull would, so the wait below sees the list's reload turn
        // it off.
        layout.setRefreshing(true);
        youtubeTab(home).onRefresh();
        waitFor(() -> !layout.isRefreshing());
    }

    private static void search(HomeActivity home, String query) {
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search_home).getActionView();
        // Passing true submits the query, as pressing search on the keyboard would.
        searchView.setQuery(query, true);
    }

    /** The view of page i of the activity's ViewPager. */
    private static View pageView(AppCompatActivity activity, int i) {
        // Screens.page waits until the pager's fragment exists; getView is its content.
        return page(activity, R.id.viewpager, i).getView();
    }

    private static String playerScreen(android.app.Activity video) {
        // The player fragment's view is a TextView showing the id the player was started with,
        // which tells which video it holds.
        YouTubePlayerFragment player = (YouTubePlayerFragment) video.getFragmentManager().findFragmentById(R.id.youtube_fragment);
        return ((TextView) player.getView()).getText().toString();
    }
}
