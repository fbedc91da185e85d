/*
 * Robolectric tests of the Dailymotion lists on the home screen's second tab, the channel screen
 * and the video detail screen, when the network is off or slow. Each test drives the real
 * activities, cuts the connection with Network.offline or queues the app's loads behind
 * Network.holdTheLoads, then checks row counts and texts once the loads are done. A held load is
 * always released by counting down its latch before awaitTheLoads, or that wait would block. The
 * connection setting is JVM-wide, so it is restored after every test.
 */
package com.garvedor.real.hotapp2017.leone.Fragment;

import static android.os.Looper.getMainLooper;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.list;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.page;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.storeTheRegionAsSplashActivityDoes;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.text;
import static com.garvedor.real.hotapp2017.leone.Activity.Screens.toTheEnd;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.holdTheLoads;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.offline;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.online;
import static com.garvedor.real.hotapp2017.leone.Fragment.Network.refreshWhileTheLoadingRowShows;
import static com.garvedor.real.hotapp2017.leone.MainLooper.awaitTheLoads;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static com.garvedor.real.hotapp2017.leone.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.garvedor.real.hotapp2017.leone.Activity.DailyVideoDetailActivity;
import com.garvedor.real.hotapp2017.leone.Activity.Daily_ChannelActivity;
import com.garvedor.real.hotapp2017.leone.Activity.HomeActivity;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** The Dailymotion lists and video info against the replacement server, when answers are odd or missing. */
@RunWith(RobolectricTestRunner.class)
public class DailymotionListsTest {
    /**
     * Used only to build the intents that open the screens.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void storeTheRegion() {
        storeTheRegionAsSplashActivityDoes();
    }

    /**
     * offline() swaps the process-wide default ProxySelector, so a test that fails while offline
     * would leave every later test without a connection unless it is put back here.
     */
    @After
    public void reconnect() {
        online();
    }

    // A refresh while the loading row shows, then one while the next page is on its way.
    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsTheNewList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        // Index 1 matches the selected tab, which relies on the manager listing the fragments in
        // tab order.
        DailymotionFragment tab = (DailymotionFragment) home.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = list(home.findViewById(R.id.recycler_view_daily), 100);
        // The refresh helper checks 101 rows while the loading row shows (100 plus 1), then 100
        // after the refresh, so 100 here must be the first page's size.
        refreshWhileTheLoadingRowShows(list, tab, 100);

        // From here the next-page request queues behind the held task instead of running.
        CountDownLatch held = holdTheLoads();
        list.scrollToPosition(99);
        idle();
        // Scrolling to row 99 reaches the end and asks for the next page; the 5 s let the loading
        // row's delay pass so that request is made and held.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        list.scrollToPosition(0);
        idle();
        // The refresh starts while the next page is still held, so both answers arrive after it.
        tab.onRefresh();
        held.countDown();
        awaitTheLoads();
        // 100 means only the refresh's first page shows: neither 200 (the late page appended) nor
        // 101 (a loading row left behind).
        assertEquals(100, list.getAdapter().getItemCount());
        // Paging must still work afterwards, down to 187 rows.
        toTheEnd(list, 187);
    }

    // On a slow connection: a search before the first page has come, then a refresh before the search has.
    @Test
    public void aSearchOrRefreshBeforeTheListCameShowsOnlyItsOwnResults() {
        // Held before the activity is built, so even the first page stays queued.
        CountDownLatch held = holdTheLoads();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        DailymotionFragment tab = (DailymotionFragment) home.getSupportFragmentManager().getFragments().get(1);
        ((SearchView) tab.searchMenuItem.getActionView()).setQuery("biryani", true);
        // Releasing lets the first page and the search answer both arrive, the first page first.
        held.countDown();
        awaitTheLoads();
        // So short a list ends on screen: its loading row shows for 5 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view_daily);
        // One row means the late first page was dropped and only the search result shows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Veg Biryani Recipe", text(list.getChildAt(0), R.id.title));

        held = holdTheLoads();
        ((SearchView) tab.searchMenuItem.getActionView()).setQuery("biryani", true);
        // The refresh comes before the second search has answered, so its 100 rows must replace
        // the single search row.
        tab.onRefresh();
        held.countDown();
        awaitTheLoads();
        assertEquals(100, list.getAdapter().getItemCount());
    }

    // A page that fails, as with no connection, is asked for again when the end is next reached.
    @Test
    public void aFailedPageOfTheChannelsListsIsAskedForAgain() {
        // A static field, so this owner id stays set after the test ends.
        AppState.dailyOwnerId = "x2bwbeats";
        Intent intent = new Intent(app, Daily_ChannelActivity.class).putExtra("channelTitle", "Music");
        Daily_ChannelActivity channel = Robolectric.buildActivity(Daily_ChannelActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) channel.findViewById(R.id.tablayout);
        // Each tab is selected before its page is read.
        tabs.getTabAt(1).select();
        RecyclerView videos = list(page(channel, R.id.viewpager, 1).getView(), 100);
        tabs.getTabAt(2).select();
        RecyclerView playlists = list(page(channel, R.id.viewpager, 2).getView(), 100);
        failThePageAfter(videos);
        failThePageAfter(playlists);
        // After the failed request, reaching the end again must ask again and add the next page:
        // 100 rows plus 1.
        toTheEnd(videos, 101);
        toTheEnd(playlists, 101);
    }

    @Test
    public void aFailedPageOfRelatedVideosIsAskedForAgain() {
        DailyVideoDetailActivity video = openSurajKaRang();
        RecyclerView related = list(page(video, R.id.viewpager_detail, 1).getView(), 100);
        failThePageAfter(related);
        // Related videos must page on to 186 rows after the failed page.
        toTheEnd(related, 186);
    }

    @Test
    public void aVideoWithoutDescriptionAndWithBillionsOfViewsShowsItsInfo() {
        DailyVideoDetailActivity video = openSurajKaRang();
        DailyDetailPagetabfragment info = (DailyDetailPagetabfragment) page(video, R.id.viewpager_detail, 0);
        waitFor(() -> "Suraj Ka Rang | Live".equals(text(info.getView(), R.id.title_txt)));
        // The answer has no description field, and 3,000,000,000 views is beyond the int range (at
        // most 2,147,483,647), so the count must be read as a wider number.
        info.new DailyDetailTask().showDetails("{\"title\":\"Big\",\"views_total\":3000000000,\"owner.username\":\"bigchannel\","
                + "\"owner.videos_total\":7,\"owner.avatar_120_url\":\"https://images.example.com/dm-x7dm157.png\"}");
        assertEquals("", text(info.getView(), R.id.title_desc));
        // Views are shown with grouping commas.
        assertEquals("3,000,000,000 Views", text(info.getView(), R.id.viewcount));
        assertEquals("7 Videos", text(info.getView(), R.id.total_videocount));
    }

    /**
     * The title extra is what the info test waits for before it feeds its own answer.
     */
    private DailyVideoDetailActivity openSurajKaRang() {
        Intent intent = new Intent(app, DailyVideoDetailActivity.class).putExtra("videoid", "x7dm157")
                .putExtra("Ownerid", "x2bwbeats").putExtra("videotitle", "Suraj Ka Rang | Live");
        return Robolectric.buildActivity(DailyVideoDetailActivity.class, intent).setup().get();
    }

    /** Reaches the end of the list with no connection, then scrolls back to its top, connected again. */
    private static void failThePageAfter(RecyclerView list) {
        offline();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // Lets the loading row's 5 s pass so the request is made.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Waits for the failed load to finish before the connection comes back.
        awaitTheLoads();
        // Back online before the next scroll, so the repeated request can succeed.
        online();
        // Back at the top, reaching the end again in toTheEnd is a new scroll to the end.
        list.scrollToPosition(0);
        idle();
    }
}
