/*
 * Robolectric tests drive the Dailymotion tab of HomeActivity and the video, channel, playlist,
 * subscription and shared-link screens it leads to, checking what each shows, what it starts and
 * what it stores. Each test builds activities with Robolectric and then waits on the main looper
 * through MainLooper.idle and waitFor until loads have landed. Moves between screens are followed
 * by taking the next started intent from the starting activity's shadow and building the target
 * from it. Tests share static AppState lists, AppConstants.regionCode, shared preferences, and the
 * favourite, channel and playlist stores read through UserDataManager and PlaylistStore.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvedor.real.hotapp2017.leone.Data.DataClasses.ChannelList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.FavList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayListData;
import com.garvedor.real.hotapp2017.leone.Fragment.DailymotionFragment;
import com.garvedor.real.hotapp2017.leone.MainLooper;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Utils.PlaylistStore;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.DailyRelatedVideoAdapter;
import com.garvedor.real.hotapp2017.leone.adapter.DailyVideoListAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * The Dailymotion side from the videos home, as PdActivity's first card opens it, against the
 * replacement server. SplashActivity has stored the region the server reports (IN).
 */
@RunWith(RobolectricTestRunner.class)
public class DailymotionTest {
    /**
     * Application context used for shared preferences, the package manager and the store reads, so
     * every test sees the same stored data the screens write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen starts with a stored region, as after the splash
     * screen.
     */
    @Before
    public void storeTheRegion() {
        storeTheRegionAsSplashActivityDoes();
    }

    /**
     * Runs after every test and waits out loads it started but never waited for, before the next
     * test begins.
     */
    @After
    public void awaitTheLoads() {
        MainLooper.awaitTheLoads();
    }

    @Test
    public void tabListsTrendingVideosSearchesRefreshesAndPages() {
        HomeActivity home = home();
        assertEquals("Dailymotion", ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).getText());
        // tabList also checks that the first page reached 100 rows, so row 0 below is already
        // bound.
        RecyclerView list = tabList(home, 100);
        View row = list.getChildAt(0);
        assertEquals("Suraj Ka Rang | Live", text(row, R.id.title));
        assertEquals("Music", text(row, R.id.channtitle));
        // 316 seconds shown as hours:minutes:seconds with no zero padding: 0 h, 316 / 60 = 5 min,
        // 316 % 60 = 16 s, giving "0:5:16".
        assertEquals("0:5:16", text(row, R.id.txtduration));
        // The thumbnail loads apart from the row text, so the test waits until the ImageView gets
        // a drawable.
        waitFor(() -> ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable() != null);
        // Pages the list to its end; 187 is the total row count the helper checks there, the first
        // 100 plus later pages.
        toTheEnd(list, 187);

        // Submits the query through the tab's SearchView, as pressing search does.
        search(home, "biryani");
        // Search results replace AppState.dailyVideos; a null first entry does not count, so the
        // wait lasts until a real video stands at index 0.
        waitFor(() -> AppState.dailyVideos.size() > 0 && AppState.dailyVideos.get(0) != null);
        // So short a list ends on screen: its loading row shows for 5 s, and no page is left.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The search gives exactly one video, so the adapter holds one row once the loading row
        // has gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Veg Biryani Recipe", text(list.getChildAt(0), R.id.title));
        assertEquals("Lifestyle & How-to", text(list.getChildAt(0), R.id.channtitle));

        // Refresh drops the search and reloads the first trending page, 100 rows again.
        refresh(home);
        assertEquals(100, list.getAdapter().getItemCount());
        // Lets the reloaded rows bind before row 0's title is read.
        idle();
        assertEquals("Suraj Ka Rang | Live", text(list.getChildAt(0), R.id.title));
        toTheEnd(list, 187);
    }

    // Behind the Pro gate: the push message's "first" is the keyword searched, page by page.
    @Test
    public void unlockedTabSearchesTheKeywordOfThePushMessage() throws Exception {
        // Reads the "first" value from the push message JSON file in UTF-8; that value is the
        // keyword the unlocked tab should search.
        String first = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/push-message.json")),
                StandardCharsets.UTF_8)).getString("first");
        // commit writes synchronously, so the "first" value is stored under preferences "bosedk"
        // before HomeActivity is built and reads it.
        app.getSharedPreferences("bosedk", Context.MODE_PRIVATE).edit().putString("first", first).commit();
        // The region code is set to the same keyword, so the screens see the state the push
        // message leaves.
        AppConstants.regionCode = first;
        HomeActivity home = home();
        RecyclerView list = tabList(home, 100);
        assertEquals("Dil Ki Baat | Official Video", text(list.getChildAt(0), R.id.title));
        // Paging this keyword's results ends at 162 rows in all.
        toTheEnd(list, 162);
        // Index 100 is the first video of the second page, proving the later page was fetched for
        // the same keyword.
        assertEquals("Hawa Ki Raat | Unplugged", AppState.dailyVideos.get(100).getTitle());

        // Refresh goes back to the keyword's first page of 100 rows.
        refresh(home);
        assertEquals(100, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensTheVideoWithItsInfoAndRelatedVideos() {
        DailyVideoDetailActivity video = openFirstVideo();
        // The player loads the embed URL of the video id with autoplay.
        assertEquals("https://www.dailymotion.com/embed/video/x7dm157?autoplay=1", player(video));
        View info = pageView(video, 0);
        // The INFO page fills in after its own load, so the test waits for the title before
        // reading the other fields.
        waitFor(() -> "Suraj Ka Rang | Live".equals(text(info, R.id.title_txt)));
        assertEquals("Live from Bollywood Beats. Sing along to the song!", text(info, R.id.title_desc));
        assertEquals("bollywoodbeats", text(info, R.id.ownertitle));
        assertEquals("3,478,080 Views", text(info, R.id.viewcount));
        assertEquals("101 Videos", text(info, R.id.total_videocount));
        waitFor(() -> ((ImageView) info.findViewById(R.id.thumbnail)).getDrawable() != null);
        // Tapping the owner area starts the channel screen and passes the owner name as
        // "channelTitle".
        info.findViewById(R.id.lay_click).performClick();
        Intent channel = shadowOf(video).getNextStartedActivity();
        assertEquals(Daily_ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("bollywoodbeats", channel.getStringExtra("channelTitle"));

        ((TabLayout) video.findViewById(R.id.tablayout_detail)).getTabAt(1).select();
        // Related videos have their own first page of 100 rows.
        RecyclerView related = list(pageView(video, 1), 100);
        assertEquals("1,368,400 Views", text(related.getChildAt(0), R.id.Viewcount));
        // Paging the related list ends at 186 rows.
        toTheEnd(related, 186);
        // Scrolls back to the top and lets layout run, so row 0 exists as a child again before it
        // is clicked.
        related.scrollToPosition(0);
        idle();
        related.getChildAt(0).performClick();
        // A related row on the first video screen opens DailyVideoDetailNewActivity, not another
        // DailyVideoDetailActivity.
        DailyVideoDetailNewActivity next = next(video, DailyVideoDetailNewActivity.class);
        assertEquals("https://www.dailymotion.com/embed/video/x7dm002?autoplay=1", player(next));
        View nextInfo = pageView(next, 0);
        waitFor(() -> "Chand Sitare | Lyric Video".equals(text(nextInfo, R.id.title_txt)));
        RecyclerView nextRelated = list(pageView(next, 1), 100);
        // On the second screen a related row goes back to DailyVideoDetailActivity.
        nextRelated.getChildAt(0).performClick();
        Intent third = shadowOf(next).getNextStartedActivity();
        assertEquals(DailyVideoDetailActivity.class.getName(), third.getComponent().getClassName());
        // The id is checked against the static AppState.relatedVideoList as it stands after the
        // second screen's load, since that list is shared across screens.
        assertEquals(AppState.relatedVideoList.get(0).getid(), third.getStringExtra("videoid"));
    }

    // The player's Back leaves full screen first, then closes the video.
    @Test
    public void backLeavesFullScreenThenClosesTheVideo() {
        // The WebView's chrome client gets a custom full-screen view; the callback flips a
        // one-element array, because a lambda can only write a field of an object it captures.
        DailyVideoDetailActivity video = openFirstVideo();
        WebView player = (WebView) video.findViewById(R.id.dmWebVideoView);
        View fullscreen = new View(video);
        boolean[] hidden = {false};
        shadowOf(player).getWebChromeClient().onShowCustomView(fullscreen, () -> hidden[0] = true);
        assertTrue(fullscreen.isAttachedToWindow());
        // The first Back detaches the full-screen view and calls its hide callback, while the
        // activity keeps running.
        video.onBackPressed();
        assertFalse(fullscreen.isAttachedToWindow());
        assertTrue(hidden[0]);
        assertFalse(video.isFinishing());
        // The second Back finishes the activity and leaves the player on about:blank.
        video.onBackPressed();
        assertTrue(video.isFinishing());
        assertEquals("about:blank", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void shareSendsALinkThatOpensTheSharedVideoScreen() {
        // Share is fab2; it starts a chooser that wraps an ACTION_SEND intent holding the text
        // with the link.
        DailyVideoDetailActivity video = openFirstVideo();
        video.findViewById(R.id.fab2).performClick();
        Intent chooser = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Hey Watch Suraj Ka Rang | Live at here : "));
        // The link sits between " : " and the first newline; the + 3 skips the three characters of
        // " : ".
        Uri uri = Uri.parse(text.substring(text.indexOf(" : ") + 3, text.indexOf('\n')));
        assertEquals("www.videoshare.example", uri.getHost());
        assertEquals("x7dm157", uri.getQueryParameter("videoid"));
        // The title in the link drops spaces and the bar: "Suraj Ka Rang | Live" becomes
        // "SurajKaRangLive".
        assertEquals("SurajKaRangLive", uri.getQueryParameter("VideoTitle"));
        assertEquals("x2bwbeats", uri.getQueryParameter("channelid"));
        assertEquals("Music", uri.getQueryParameter("channelname"));
        // The duration travels as raw seconds, "316", while rows show "0:5:16".
        assertEquals("316", uri.getQueryParameter("videoduration"));

        // A browsable VIEW intent for the link must resolve through the manifest to
        // ShareDailyVideoDetailActivity, as a tap on the link in another app would.
        Intent view = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ShareDailyVideoDetailActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // The shared screen is built from that very intent and shows the same player, INFO and
        // RELATED pages as a video opened in the app.
        ShareDailyVideoDetailActivity shared = Robolectric.buildActivity(ShareDailyVideoDetailActivity.class, view).setup().get();
        assertEquals("https://www.dailymotion.com/embed/video/x7dm157?autoplay=1", player(shared));
        View info = pageView(shared, 0);
        waitFor(() -> "Suraj Ka Rang | Live".equals(text(info, R.id.title_txt)));
        list(pageView(shared, 1), 100);
        // Back on the shared screen finishes it and starts SplashActivity.
        shared.onBackPressed();
        assertTrue(shared.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(shared).getNextStartedActivity().getComponent().getClassName());
    }

    // On a shared link's screen: its Share sends the same link on.
    @Test
    public void theSharedVideoScreenSharesItsVideo() {
        // The shared screen takes its title from the link's VideoTitle, so the text carries
        // "SurajKaRangLive", followed by the store link built from the package name.
        ShareDailyVideoDetailActivity shared = openLink();
        shared.findViewById(R.id.fab2).performClick();
        Intent send = shadowOf(shared).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hey Watch SurajKaRangLive at here : " + LINK + "\n\nWith this Amazing app\n"
                + "https://play.google.com/store/apps/details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // On a video left under a later one, then on a shared link's screen: each shares
    // and saves its own video, not the one opened last.
    @Test
    public void eachVideoScreenSharesAndSavesItsOwnVideo() {
        // Playlist x6pl15 is opened, and its rows 0 and 1 each start a
        // DailyVideoDetailNewActivity.
        Intent intent = new Intent(app, Daily_VideoDetailPalylistActivity.class).putExtra("Playlistid", "x6pl15");
        Daily_VideoDetailPalylistActivity playlist = Robolectric.buildActivity(Daily_VideoDetailPalylistActivity.class, intent).setup().get();
        RecyclerView items = list(playlist.findViewById(R.id.recycler_view), 100);
        items.getChildAt(0).performClick();
        DailyVideoDetailNewActivity first = next(playlist, DailyVideoDetailNewActivity.class);
        items.getChildAt(1).performClick();
        // The second video screen is built but not kept; it only has to be opened after the first.
        next(playlist, DailyVideoDetailNewActivity.class);
        // Share on the first screen must still carry x7dm001 and its thumbnail, not the video
        // opened later.
        first.findViewById(R.id.fab2).performClick();
        String text = shadowOf(first).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        Uri uri = Uri.parse(text.substring(text.indexOf(" : ") + 3, text.indexOf('\n')));
        assertEquals("x7dm001", uri.getQueryParameter("videoid"));
        assertEquals("https://images.example.com/dm-x7dm001.png", uri.getQueryParameter("thumburl"));
        // The same check on the home tab: row 0 opens x7dm157, row 1 opens another video, and the
        // first screen still shares x7dm157.
        HomeActivity home = home();
        RecyclerView trending = tabList(home, 100);
        trending.getChildAt(0).performClick();
        DailyVideoDetailActivity video = next(home, DailyVideoDetailActivity.class);
        trending.getChildAt(1).performClick();
        next(home, DailyVideoDetailActivity.class);
        video.findViewById(R.id.fab2).performClick();
        text = shadowOf(video).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        uri = Uri.parse(text.substring(text.indexOf(" : ") + 3, text.indexOf('\n')));
        assertEquals("x7dm157", uri.getQueryParameter("videoid"));
        assertEquals("https://images.example.com/dm-x7dm157.png", uri.getQueryParameter("thumburl"));

        // fab3 saves a favourite, once from the playlist's first video screen and once from a
        // shared-link screen.
        first.findViewById(R.id.fab3).performClick();
        openLink().findViewById(R.id.fab3).performClick();
        // Favourites come back in the order they were added: x7dm001 at index 0, the link's
        // x7dm157 at index 1.
        List<FavList> favourites = new UserDataManager().getFavouriteVideos(app);
        assertEquals("x7dm001", favourites.get(0).getVideoid());
        assertEquals("Dil Ki Baat | Official Video", favourites.get(0).gettitle());
        assertEquals("https://images.example.com/dm-x7dm001.png", favourites.get(0).getThumb());
        assertEquals("x7dm157", favourites.get(1).getVideoid());
        assertEquals("https://images.example.com/dm-x7dm157.png", favourites.get(1).getThumb());
        // The channel name is taken from the link's channelname parameter.
        assertEquals("Music", favourites.get(1).getchannelTitledata());
    }

    @Test
    public void favouritesOfBothSidesAreListedTogetherAndOpened() {
        // A YouTube favourite is stored first, so the Dailymotion one added next sits at index 1.
        FavList youtube = new FavList();
        youtube.setType("Youtube");
        youtube.setvideoaddress("CrickCorn06");
        youtube.settitle("Fast Bowling Run Up Tips");
        new UserDataManager().addFavouriteVideo(app, youtube);
        DailyVideoDetailActivity video = openFirstVideo();
        // fab3 on a video not yet saved adds it and shows a toast.
        video.findViewById(R.id.fab3).performClick();
        assertEquals("Added to Favourite Videos", ShadowToast.getTextOfLatestToast());
        FavList favourite = new UserDataManager().getFavouriteVideos(app).get(1);
        assertEquals("Dailymotion", favourite.getType());
        assertEquals("x7dm157", favourite.getvideoaddress());
        assertEquals("Suraj Ka Rang | Live", favourite.gettitle());

        // The favourites menu item fills yt_favourite_list with both kinds, 2 rows, in stored
        // order.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.yt_favourites);
        RecyclerView list = list(home.findViewById(R.id.yt_favourite_list), 2);
        assertEquals("Fast Bowling Run Up Tips", text(list.getChildAt(0), R.id.title));
        assertEquals("Suraj Ka Rang | Live", text(list.getChildAt(1), R.id.title));
        assertEquals("3,478,080 Views", text(list.getChildAt(1), R.id.Viewcount));
        // The Dailymotion row opens DailyVideoDetailActivity and plays the same video again.
        list.getChildAt(1).performClick();
        DailyVideoDetailActivity again = next(home, DailyVideoDetailActivity.class);
        assertEquals("https://www.dailymotion.com/embed/video/x7dm157?autoplay=1", player(again));

        // fab3 on a video already saved asks through a snackbar; confirming removes it and leaves
        // only the YouTube favourite.
        video.findViewById(R.id.fab3).performClick();
        confirmSnackbar(video, "Remove from Favourite Videos?");
        assertEquals("Removed this video from Favourite Videos", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new UserDataManager().getFavouriteVideos(app).size());
    }

    @Test
    public void theChannelShowsItsHomeVideosAndPlaylists() {
        HomeActivity home = home();
        tabList(home, 100).getChildAt(0).findViewById(R.id.channtitle).performClick();
        Daily_ChannelActivity channel = next(home, Daily_ChannelActivity.class);
        assertEquals("Music", text(channel, R.id.title_channel));
        assertEquals("3,478,080 Views", text(pageView(channel, 0), R.id.viewscount));

        TabLayout tabs = (TabLayout) channel.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        RecyclerView videos = list(pageView(channel, 1), 100);
        // The channel's videos end at 101 rows, one more than the first page.
        toTheEnd(videos, 101);
        // Scrolls to position 1 and lays out, since findViewHolderForAdapterPosition returns null
        // for a position that is not bound.
        videos.scrollToPosition(1);
        idle();
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = shadowOf(channel).getNextStartedActivity();
        assertEquals(DailyVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("x7dm187", video.getStringExtra("videoid"));

        tabs.getTabAt(2).select();
        RecyclerView playlists = list(pageView(channel, 2), 100);
        // Playlists page the same way to 101; position 100 is the one from the later page.
        toTheEnd(playlists, 101);
        assertEquals("Romantic Songs", text(playlists.findViewHolderForAdapterPosition(100).itemView, R.id.title));
        playlists.scrollToPosition(97);
        idle();
        // Row 97 must be scrolled into view before its holder exists; it shows its video count,
        // 101.
        View allSongs = playlists.findViewHolderForAdapterPosition(97).itemView;
        assertEquals("101 Videos", text(allSongs, R.id.channtitle));
        allSongs.performClick();
        Daily_VideoDetailPalylistActivity playlist = next(channel, Daily_VideoDetailPalylistActivity.class);
        RecyclerView items = list(playlist.findViewById(R.id.recycler_view), 100);
        // The playlist screen plays its first video, x7dm001, with autoplay as soon as it opens.
        assertEquals("https://www.dailymotion.com/embed/video/x7dm001?autoplay=1", player(playlist));
        toTheEnd(items, 101);
        // Item 100, from the playlist's later page, opens DailyVideoDetailNewActivity for x7dm187.
        items.findViewHolderForAdapterPosition(100).itemView.performClick();
        Intent item = shadowOf(playlist).getNextStartedActivity();
        assertEquals(DailyVideoDetailNewActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("x7dm187", item.getStringExtra("videoid"));
    }

    @Test
    public void subscribeListsTheChannelWithTheSubscribedOnes() {
        DailyVideoDetailActivity video = openFirstVideo();
        View info = pageView(video, 0);
        // The owner name arrives with the INFO load, so the test waits for it before tapping the
        // owner area.
        waitFor(() -> "bollywoodbeats".equals(text(info, R.id.ownertitle)));
        info.findViewById(R.id.lay_click).performClick();
        Daily_ChannelActivity channel = next(video, Daily_ChannelActivity.class);
        assertEquals("Live from Bollywood Beats. Sing along to the song!", text(pageView(channel, 0), R.id.title_desc));
        // fab on the channel screen subscribes; the store keeps the channel id and the type
        // "Dailymotion".
        channel.findViewById(R.id.fab).performClick();
        assertEquals("Subscribed", ShadowToast.getTextOfLatestToast());
        List<ChannelList> channels = new UserDataManager().getChannels(app);
        assertEquals("x2bwbeats", channels.get(0).getchannelId());
        assertEquals("Dailymotion", channels.get(0).getType());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The subscribed menu item starts SubscribedActivity, which lists the one channel with its
        // owner name and view count.
        shadowOf(home).clickMenuItem(R.id.yt_subscribed);
        SubscribedActivity subscribed = next(home, SubscribedActivity.class);
        RecyclerView list = list(subscribed.findViewById(R.id.recycler_view), 1);
        assertEquals("bollywoodbeats", text(list.getChildAt(0), R.id.title));
        assertEquals("3,478,080 Views", text(list.getChildAt(0), R.id.desc));
        // As after a restart: only the stored subscription knows the channel.
        AppState.dailyOwnerId = null;
        // With the static owner id cleared, the channel screen opened from the subscribed row must
        // fill its videos page from the stored channel alone.
        list.getChildAt(0).performClick();
        Daily_ChannelActivity again = next(subscribed, Daily_ChannelActivity.class);
        assertEquals("bollywoodbeats", text(again, R.id.title_channel));
        list(pageView(again, 1), 100);

        // fab again on the subscribed channel asks through a snackbar; confirming empties the
        // channel store.
        channel.findViewById(R.id.fab).performClick();
        confirmSnackbar(channel, "Unsubscribe from bollywoodbeats?");
        assertEquals("You are now Unsubscribed from this channel", ShadowToast.getTextOfLatestToast());
        assertTrue(new UserDataManager().getChannels(app).isEmpty());
    }

    @Test
    public void aPlaylistMadeOnTheVideoScreenIsListedAndOpened() {
        DailyVideoDetailActivity video = openFirstVideo();
        createPlaylist(video, "Evening Songs");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.dm_playlists);
        // The Dailymotion playlists menu shows it in yt_favourite_list with a singular count, "1
        // Video".
        RecyclerView list = list(home.findViewById(R.id.yt_favourite_list), 1);
        assertEquals("Evening Songs", text(list.getChildAt(0), R.id.title));
        assertEquals("1 Video", text(list.getChildAt(0), R.id.channtitle));
        list.getChildAt(0).performClick();
        PlaylistVideoActivity playlist = next(home, PlaylistVideoActivity.class);
        assertEquals("Evening Songs", ((Toolbar) playlist.findViewById(R.id.toolbar_play)).getTitle());
        RecyclerView videos = list(playlist.findViewById(R.id.recycler_view), 1);
        assertEquals("Suraj Ka Rang | Live", text(videos.getChildAt(0), R.id.title));
        // A row of the playlist screen opens DailyVideoDetailActivity for that video.
        videos.getChildAt(0).performClick();
        DailyVideoDetailActivity again = next(playlist, DailyVideoDetailActivity.class);
        assertEquals("https://www.dailymotion.com/embed/video/x7dm157?autoplay=1", player(again));
    }

    // On a shared link's screen: the link's video joins the playlist of the typed name.
    @Test
    public void theSharedVideoScreenAddsItsVideoToAPlaylist() {
        // A playlist of the same name exists already with x7dm001, so typing that name adds to it
        // instead of making a second playlist.
        PlaylistStore.addPlaylist(app, playlist("Evening Songs", "x7dm001"));
        createPlaylist(openLink(), "Evening Songs");
        List<PlayList> stored = PlaylistStore.getPlaylists(app);
        assertEquals(1, stored.size());
        // The new video comes second in the playlist, with every field taken from the link's
        // parameters.
        PlayListData video = stored.get(0).getPdata().get(1);
        assertEquals("x7dm157", video.getVideoid());
        assertEquals("SurajKaRangLive", video.getVideotitle());
        assertEquals("https://images.example.com/dm-x7dm157.png", video.getThumburl());
        assertEquals("316", video.getVduration());
        assertEquals("x2bwbeats", video.getChannelid());
        assertEquals("Music", video.getChannelname());
    }

    // On the screen a RELATED row opens: Playlist stores that video, Share sends it.
    @Test
    public void theScreenOfARelatedVideoAddsItToAPlaylistAndSharesIt() {
        // A related row opens DailyVideoDetailNewActivity; its Playlist and Share must use that
        // related video, x7dm002, not the one it was opened from.
        DailyVideoDetailActivity first = openFirstVideo();
        ((TabLayout) first.findViewById(R.id.tablayout_detail)).getTabAt(1).select();
        list(pageView(first, 1), 100).getChildAt(0).performClick();
        DailyVideoDetailNewActivity video = next(first, DailyVideoDetailNewActivity.class);
        createPlaylist(video, "Evening Songs");
        PlayListData stored = PlaylistStore.getPlaylists(app).get(0).getPdata().get(0);
        assertEquals("x7dm002", stored.getVideoid());
        assertEquals("Chand Sitare | Lyric Video", stored.getVideotitle());
        // Duration is stored in seconds, "3729".
        assertEquals("3729", stored.getVduration());

        video.findViewById(R.id.fab2).performClick();
        Intent send = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey Watch Chand Sitare | Lyric Video at here : "));
    }

    @Test
    public void anEmptySearchOrAFailedLoadLeavesTheScreenAsItWas() {
        // An empty search leaves the trending page of 100 rows in place.
        HomeActivity home = home();
        RecyclerView list = tabList(home, 100);
        search(home, "");
        idle();
        assertEquals(100, list.getAdapter().getItemCount());

        // A video the server does not know: its INFO and RELATED tabs fail to load.
        Intent intent = new Intent(app, DailyVideoDetailActivity.class).putExtra("videoid", "xnone");
        // The screen is built straight from an intent holding only a "videoid", as a tap from
        // another screen would start it.
        DailyVideoDetailActivity video = Robolectric.buildActivity(DailyVideoDetailActivity.class, intent).setup().get();
        View info = pageView(video, 0);
        RecyclerView related = (RecyclerView) pageView(video, 1).findViewById(R.id.recycler_view);
        // Waits for two "ERROR" log entries, taken as the two failed loads of INFO and RELATED,
        // then lets the main looper run out.
        waitFor(() -> ShadowLog.getLogsForTag("ERROR").size() == 2);
        idle();
        // After a failed load the INFO page stays on its spinner with its content hidden, and
        // RELATED never gets an adapter.
        assertEquals(View.GONE, info.findViewById(R.id.mainlay).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.progressBar).getVisibility());
        assertNull(related.getAdapter());

        // CREATE with no name typed shows a toast and stores no playlist.
        video.findViewById(R.id.fab1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Enter Playlist Name", ShadowToast.getTextOfLatestToast());
        assertTrue(PlaylistStore.getPlaylists(app).isEmpty());
    }

    @Test
    public void thePlaylistStoreKeepsOnePlaylistANameAndEachVideoOnce() {
        PlaylistStore.addPlaylist(app, playlist("Evening Songs", "x7dm001"));
        PlaylistStore.addPlaylist(app, playlist("Cricket", "x7dm036"));
        PlaylistStore.addPlaylist(app, playlist("Evening Songs", "x7dm002"));
        PlaylistStore.addPlaylist(app, playlist("Evening Songs", "x7dm001"));
        List<PlayList> stored = PlaylistStore.getPlaylists(app);
        assertEquals(2, stored.size());
        assertEquals("Evening Songs", stored.get(0).getPname());
        assertEquals(2, stored.get(0).getPdata().size());
        assertEquals("x7dm002", stored.get(0).getPdata().get(1).getVideoid());
        assertEquals("Cricket", stored.get(1).getPname());
    }

    @Test
    public void durationsShowHoursMinutesAndSeconds() {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // The adapters get a null list; only formatDuration is called on them.
        DailyVideoListAdapter tab = new DailyVideoListAdapter(app, null, list);
        DailyRelatedVideoAdapter related = new DailyRelatedVideoAdapter(app, null, list);
        long[] seconds = {59, 316, 3600, 3725};
        String[] shown = {"0:0:59", "0:5:16", "1:0:0", "1:2:5"};
        for (int i = 0; i < seconds.length; i++) {
            assertEquals(shown[i], tab.formatDuration(seconds[i]));
            assertEquals(shown[i], related.formatDuration(seconds[i]));
        }
    }

    // ---- helpers ----

    private static final String LINK = "https://www.videoshare.example/Dailymotion?VideoTitle=SurajKaRangLive&videoid=x7dm157"
            + "&thumburl=https://images.example.com/dm-x7dm157.png&channelid=x2bwbeats&channelname=Music&videoduration=316&videotype=Dailymotion";

    /** The screen a tap on LINK opens. */
    private static ShareDailyVideoDetailActivity openLink() {
        // A browsable VIEW intent for LINK, as the system delivers it when the link is tapped.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE);
        return Robolectric.buildActivity(ShareDailyVideoDetailActivity.class, view).setup().get();
    }

    /** Playlist on a video screen, the name typed, CREATE. */
    private static void createPlaylist(Activity video, String name) {
        // fab1 opens the playlist dialog; the latest dialog is the one it showed.
        video.findViewById(R.id.fab1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        // CREATE saves, and idle lets the save and its toast run before the caller reads the
        // store.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A one-video playlist with only the video id set, which is enough for the store's matching by
     * name and id.
     */
    private static PlayList playlist(String name, String videoId) {
        PlayListData video = new PlayListData();
        video.setVideoid(videoId);
        PlayList playList = new PlayList();
        playList.setPname(name);
        playList.addItem(video);
        return playList;
    }

    /** The videos home with the Dailymotion tab shown. */
    private static HomeActivity home() {
        // Selects tab 1 and lets its first load start before the caller reads the list.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        return home;
    }

    /**
     * list is given the row count the tab's first page must reach.
     */
    private static RecyclerView tabList(HomeActivity home, int rows) {
        return list(home.findViewById(R.id.recycler_view_daily), rows);
    }

    /**
     * Opens the home's first trending row and builds the video screen it starts.
     */
    private static DailyVideoDetailActivity openFirstVideo() {
        HomeActivity home = home();
        tabList(home, 100).getChildAt(0).performClick();
        return next(home, DailyVideoDetailActivity.class);
    }

    /** Starts the activity the given one started last, which must be of this class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // start and not this one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target from the exact intent, so its extras reach the screen as in the app,
        // then lets its first loads start.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /**
     * The Dailymotion fragment is taken as index 1 of the support fragment manager, the same index
     * as its tab; another fragment order would break this cast.
     */
    private static DailymotionFragment dailymotionTab(AppCompatActivity home) {
        return (DailymotionFragment) home.getSupportFragmentManager().getFragments().get(1);
    }

    /** As a pull does: the spinner shows and the tab is told; the list's reload stops the spinner. */
    private static void refresh(HomeActivity home) {
        // Setting the spinner first matches a pull; waiting until it stops shows that onRefresh's
        // reload finished.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout_daily);
        layout.setRefreshing(true);
        dailymotionTab(home).onRefresh();
        waitFor(() -> !layout.isRefreshing());
    }

    /**
     * setQuery with submit true runs the search as pressing search would.
     */
    private static void search(HomeActivity home, String query) {
        ((SearchView) dailymotionTab(home).searchMenuItem.getActionView()).setQuery(query, true);
    }

    /**
     * The URL last loaded into the screen's player WebView, read through its shadow.
     */
    private static String player(Activity video) {
        return shadowOf((WebView) video.findViewById(R.id.dmWebVideoView)).getLastLoadedUrl();
    }

    /** The view of page i of the activity's ViewPager. */
    private static View pageView(AppCompatActivity activity, int i) {
        // Channel screens keep their pages in R.id.viewpager, the video screens in
        // R.id.viewpager_detail.
        return page(activity, activity instanceof Daily_ChannelActivity ? R.id.viewpager : R.id.viewpager_detail, i).getView();
    }
}
