/*
 * Robolectric tests of the YouTube side, namely the channel screen, the video detail screen and
 * the home screen's first tab, when answers fail, arrive late or hold odd values. A test cuts the
 * connection with Network.offline or queues the app's loads behind Network.holdTheLoads, acts on
 * the screen, releases the latch, waits with awaitTheLoads and checks views, spinners and row
 * counts. The default ProxySelector is shared by the whole JVM and is restored after each test.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import static android.os.Looper.getMainLooper;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.list;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.page;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.storeTheRegionAsSplashActivityDoes;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.text;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.holdTheLoads;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.offline;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.online;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.refreshWhileTheLoadingRowShows;
import static com.garvedor.real.hotapp2017.leone.MainLooper.awaitTheLoads;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.garvedor.real.hotapp2017.leone.Activity.ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Activity.HomeActivity;
import com.garvedor.real.hotapp2017.leone.Activity.VideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** The YouTube lists and video info against the replacement server, when answers are odd or missing. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeListsTest {
    /**
     * Only used to build intents and to reach shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void storeTheRegion() {
        storeTheRegionAsSplashActivityDoes();
    }

    @After
    public void reconnect() {
        // Without this, a failure in an offline test would leave the proxy that refuses every
        // connection in place for later tests.
        online();
    }

    @Test
    public void aChannelIdThatNamesNoChannelLeavesItsRowsHidden() {
        // The test's name says this id names no channel, so the channel answer holds nothing to
        // show.
        Intent intent = new Intent(app, ChannelActivity.class).putExtra("channelID", "UCnone").putExtra("channelTitle", "None");
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        View home = page(channel, R.id.viewpager, 0).getView();
        // The second page is read as well, so its fragment exists before the test waits on the
        // loads.
        page(channel, R.id.viewpager, 1);
        awaitTheLoads();
        // With no channel found, the rows in lay2 must stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.lay2).getVisibility());
    }

    @Test
    public void theVideoInfoUnblocksTheScreenWhenItFailsAndShowsBillionsOfViews() {
        // Offline before the activity is built, so the first info load fails.
        offline();
        Intent intent = new Intent(app, VideoDetailActivity.class).putExtra("videoid", "CrickCorn06");
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        Videodetaildatafragment info = (Videodetaildatafragment) page(video, R.id.viewpager, 0);
        // Taken right after setup, this is the dialog shown while the info loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        awaitTheLoads();
        // A failed load must still dismiss the dialog, or the screen would stay blocked.
        assertEquals(false, loading.isShowing());

        // The answer is fed in directly: viewCount 3,000,000,000 exceeds the int maximum of
        // 2,147,483,647, so parsing it as an int would fail.
        info.new VideoDetailLoader().parseResponse("{\"items\":[{\"id\":\"Big01\",\"snippet\":{\"title\":\"Big\",\"channelTitle\":\"Ch\","
                + "\"channelId\":\"UCch\",\"thumbnails\":{\"high\":{\"url\":\"https://images.example.com/x.png\"}}},"
                + "\"contentDetails\":{\"duration\":\"PT4M\"},\"statistics\":{\"viewCount\":\"3000000000\",\"likeCount\":\"1\",\"dislikeCount\":\"0\"}}]}");
        assertEquals("3,000,000,000 views", text(info.getView(), R.id.view_count));
    }

    // The search mode of the Pro gate, with no connection: the first load and a refresh fail.
    @Test
    public void aFailedSearchStopsTheSpinners() {
        // The same value goes into the stored preference and the static field, which the comment
        // above ties to the gate's search mode.
        app.getSharedPreferences("bosedk", Context.MODE_PRIVATE).edit().putString("first", "android").commit();
        AppConstants.regionCode = "android";
        offline();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        YoutubeFragment tab = (YoutubeFragment) home.getSupportFragmentManager().getFragments().get(0);
        awaitTheLoads();
        // The first load fails offline and must still hide the progress bar.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.progressBar).getVisibility());

        SwipeRefreshLayout layout = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swipe_refresh_layout_you);
        // Set by hand as a swipe would, so the check below shows that the failed refresh turned it
        // off.
        layout.setRefreshing(true);
        tab.onRefresh();
        awaitTheLoads();
        assertEquals(false, layout.isRefreshing());
    }

    // A refresh while the loading row shows, then a search while the next page is on its way.
    @Test
    public void aRefreshOrSearchWhileTheNextPageLoadsKeepsTheNewList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 0 is shown at start, so it needs no selection.
        YoutubeFragment tab = (YoutubeFragment) home.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = list(home.findViewById(R.id.recycler_view_you), 50);
        refreshWhileTheLoadingRowShows(list, tab, 50);

        CountDownLatch held = holdTheLoads();
        list.scrollToPosition(49);
        idle();
        // Row 49 is the last of the first 50, so the next page is requested and held behind the
        // latch.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((SearchView) tab.searchItem.getActionView()).setQuery("monsoon", true);
        held.countDown();
        awaitTheLoads();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Three rows means only the search results show, not 50 rows plus a late page.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    // On a slow connection: a search before the first page has come.
    @Test
    public void aSearchBeforeTheListCameShowsOnlyItsResults() {
        // Held before the activity is built, so the first page cannot arrive before the search.
        CountDownLatch held = holdTheLoads();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        YoutubeFragment tab = (YoutubeFragment) home.getSupportFragmentManager().getFragments().get(0);
        ((SearchView) tab.searchItem.getActionView()).setQuery("monsoon", true);
        held.countDown();
        awaitTheLoads();
        // So short a list ends on screen: its loading row shows for 5 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view_you);
        // Three rows: the search results alone, with no rows from the first page that came late.
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row must be the first search result.
        assertEquals("Monsoon Traffic Diaries", text(list.getChildAt(0), R.id.title));
    }
}
