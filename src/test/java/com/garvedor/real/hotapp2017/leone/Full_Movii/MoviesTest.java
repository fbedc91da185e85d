/*
 * Drives the movie screens end to end under Robolectric, from a home chart that the setup fetches
 * before each test. Each test builds activities, taps views and follows the intents they start,
 * then checks what the screens show and which URLs were fetched. State is shared through
 * AppState's static fields. The setup fills them from the push-message stub, and tests alter them
 * so that chosen requests fail. Request checks read the log under the tag "url". Paging is driven
 * by waiting for the loading row and then moving the main looper five seconds on, before the next
 * page is asked for.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static com.garvedor.real.hotapp2017.leone.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.BookmarkActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.ChartActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.MainActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.VideoActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Box;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Bookmark;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.BookmarkManager;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.RemoteDataFetcher;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.VolleySingleton;
import com.garvedor.real.hotapp2017.leone.R;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The movie browser from its home screen, against the replacement server, behind the Pro gate:
 * the configuration is set as SplashActivity stores it from the push message, and the home chart
 * is fetched and handed over as PdActivity's "Watch Movies" receiver does.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    /**
     * The home chart URL without its page number; tests append "2" or "3" and compare the result
     * with the logged URLs.
     */
    private static final String HOME = "https://movies.example.com/api/v1/chart?key=euqgbet-jhttqt9x&page=";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each test starts with a fresh AppState configuration and a home
     * chart that has already been fetched, even when an earlier test broke a template.
     */
    @Before
    public void unlockAndHandOverTheHomeChart() throws Exception {
        forgetTheLastTest();
        // The stub is read relative to the working directory, as UTF-8 JSON.
        JSONObject push = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/server/push-message.json")), StandardCharsets.UTF_8));
        // Later tests rewrite secondUrl and pageUrlTemplate in place, so these four assignments
        // must run again each time to undo that.
        AppState.secondUrl = push.getString("BOX");
        AppState.pageUrlTemplate = push.getString("BOX1");
        AppState.videoUrlTemplate = push.getString("VIDEO_URL");
        AppState.firstUrl = push.getString("IMAGES");

        // A one-element array lets the anonymous receiver hand the intent to the lambda polled by
        // waitFor.
        final Intent[] result = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver unregisters on its first broadcast, so later broadcasts on the same
                // action, sent by screens under test, never overwrite the home result.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                result[0] = intent;
            }
        }, new IntentFilter(AppState.BROADCAST_ACTION));
        // execute() starts the fetch; waitFor then spins the main looper until the receiver has
        // stored an intent.
        new RemoteDataFetcher(app, AppState.secondUrl.replace("BangKey", "YOUR_API_KEY")).execute();
        waitFor(() -> result[0] != null);
        // The default of -1 makes a missing status extra fail here rather than pass silently.
        assertEquals(AppState.STATUS_SUCCESS, result[0].getIntExtra(AppState.EXTRA_STATUS, -1));
        // The response string is parsed with Gson into a Box, and its items become the chart that
        // MainActivity shows when it is built.
        Box home = new Gson().fromJson(result[0].getStringExtra(AppState.EXTRA_RESPONSE), Box.class);
        AppState.setChartItems(home.getBody().getItem());
    }

    @Test
    public void homeShowsTheChartAsGridOrListAndPagesToTheEnd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs_app_bar);
        assertEquals("Category", tabs.getTabAt(0).getText());
        assertEquals("Home", tabs.getTabAt(1).getText());
        // The category carousel holds seven pages.
        assertEquals(7, ((ViewPager) main.findViewById(R.id.hicvp)).getAdapter().getCount());

        // idle() runs the work posted by the tab change, so the menu item and the grid are ready
        // before they are checked.
        tabs.getTabAt(1).select();
        idle();
        assertTrue(menu(main, R.id.toolbar_app_bar).findItem(R.id.action_settings).isVisible());
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_list_usachart);
        assertEquals("Monsoon Letters", text(grid.getChildAt(0), R.id.placeName_chart));
        ImageView image = (ImageView) grid.getChildAt(0).findViewById(R.id.placeImage_chart);
        // Polls until Glide has put a loaded bitmap in place of any placeholder.
        waitFor(() -> fromServer(image.getDrawable()));

        // After paging to the end, the grid holds 6 movies: 3 from page 1 and 3 from page 2, while
        // the empty page 3 adds nothing.
        homeToTheEnd(main);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(HOME + "3", lastUrl());
        // Scrolling and then waiting 10 s must not ask for page 4; the last URL stays page 3, so
        // an empty page ends the paging.
        grid.scrollBy(0, 50);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(HOME + "3", lastUrl());

        // On the home screen, action_settings switches the grid to the list.
        menu(main, R.id.toolbar_app_bar).performIdentifierAction(R.id.action_settings, 0);
        idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_list_usachart1);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // List rows are numbered "N ]" from 1, so row index 1 reads "2 ]".
        assertEquals("2 ]", text(list.getChildAt(1), R.id.placeNumber_subcategory));
        assertEquals("City of Kites", text(list.getChildAt(1), R.id.placeName_subcategory));

        // The second list row opens movie m102.
        assertEquals("m102", movieOpenedFrom(list, 1));
    }

    @Test
    public void categoryPictureOpensItsNumberedChartWithGridAndPaging() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Paging home to its end first means home asks for no more pages, so lastUrl below can
        // only be the chart's request.
        homeToTheEnd(main);
        ViewPager categories = (ViewPager) main.findViewById(R.id.hicvp);
        // Switching without smooth scroll puts the carousel at page 1 at once, so page() finds it
        // by scroll offset.
        categories.setCurrentItem(1, false);
        idle();
        page(categories, 1).findViewById(R.id.image).performClick();
        // A loading dialog shows while the category chart is fetched, and it is gone by the time
        // ChartActivity has been started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ChartActivity chart = follow(ChartActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Telugu Movies", chart.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) chart.findViewById(R.id.recycler_view_list_chart);
        assertEquals("1 ]", text(list.getChildAt(0), R.id.placeNumber_subcategory));
        assertEquals("Godavari Nights", text(list.getChildAt(0), R.id.placeName_subcategory));
        // With 3 rows loaded, the chart asks for its page 2 with its own key; once item 3 exists,
        // idle() binds the new rows.
        nextPage(list, 3);
        waitFor(() -> AppState.getListItems().get(3) != null);
        assertEquals("https://movies.example.com/api/v1/chart?key=bflqubet9nqzkbjgx&page=2", lastUrl());
        idle();
        assertEquals("4 ]", text(list.getChildAt(3), R.id.placeNumber_subcategory));
        assertEquals("Racer", text(list.getChildAt(3), R.id.placeName_subcategory));

        // In ChartActivity, action_settings1 switches the list to the grid, the other way round
        // from home.
        menu(chart, R.id.toolbar).performIdentifierAction(R.id.action_settings1, 0);
        idle();
        RecyclerView grid = (RecyclerView) chart.findViewById(R.id.recycler_view_list_chart1);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Kondapalli Toys", text(grid.getChildAt(2), R.id.placeName_chart));
        assertEquals("m203", movieOpenedFrom(grid, 2));
    }

    @Test
    public void movieOpensWithItsDetailRowsAndItsStream() {
        VideoActivity video = openFromHomeGrid();
        // Opening a movie fetches its details by object id.
        assertEquals("https://movies.example.com/api/v1/video?id=m101", lastUrl());
        assertEquals("Monsoon Letters", video.getSupportActionBar().getTitle());
        // Each detail row is its label followed by the value.
        assertEquals("Description Two pen friends meet in the rain.",
                text(video, R.id.placeViewsPeoples_videos));
        assertEquals("Language Hindi", text(video, R.id.placePublished_videos));
        assertEquals("Duration 2h 10m", text(video, R.id.duration));
        assertEquals("Genre Drama", text(video, R.id.genre));
        assertEquals("Cast Asha Rao, Vikram Sethi", text(video, R.id.cast));
        assertEquals("Released On 2016-07-15", text(video, R.id.release));
        assertEquals("Director Neel Kapoor", text(video, R.id.director));
        JCVideoPlayerStandard player =
                (JCVideoPlayerStandard) video.findViewById(R.id.custom_videoplayer_standard);
        assertEquals("https://movies.example.com/stream/m101/index.m3u8", player.getUrl());
        assertEquals("Monsoon Letters", player.getTitle());
        assertEquals(View.VISIBLE, player.getVisibility());
        // When a stream URL is present, the stream player is shown and the YouTube layout is
        // hidden.
        assertEquals(View.GONE, video.findViewById(R.id.youtube_layout1).getVisibility());
    }

    @Test
    public void movieWithoutStreamCuesItsYouTubeVideoAndHidesEmptyRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager categories = (ViewPager) main.findViewById(R.id.hicvp);
        // Page 5 of the carousel is the Trailers category.
        categories.setCurrentItem(5, false);
        idle();
        page(categories, 5).findViewById(R.id.image).performClick();
        ChartActivity chart = follow(ChartActivity.class);
        assertEquals("Trailers", chart.getSupportActionBar().getTitle());

        RecyclerView list = (RecyclerView) chart.findViewById(R.id.recycler_view_list_chart);
        list.getChildAt(1).performClick();
        VideoActivity video = follow(VideoActivity.class);
        assertEquals("Racer trailer", video.getSupportActionBar().getTitle());
        assertEquals(View.GONE, video.findViewById(R.id.custom_videoplayer_standard).getVisibility());
        // A movie without a stream hides the player and shows the YouTube layout instead.
        assertEquals(View.VISIBLE, video.findViewById(R.id.youtube_layout1).getVisibility());
        Fragment youTube = video.getSupportFragmentManager().findFragmentById(R.id.youtube_layout);
        // In this environment the YouTube fragment's view is a TextView holding the cued video id.
        assertEquals("Rc8vB2xTr02", ((TextView) youTube.getView()).getText().toString());
        // An empty director row is hidden, while the filled cast row stays.
        assertEquals(View.GONE, video.findViewById(R.id.ll_director).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_cast).getVisibility());
    }

    @Test
    public void favouriteToggleAndBookmarksOpenFromTheirStoredData() {
        VideoActivity video = openFromHomeGrid();
        // The first favourite toggle on a movie not yet stored adds it.
        menu(video, R.id.toolbar).performIdentifierAction(R.id.action_favourite, 0);
        assertEquals("Added to Favourites !!!", ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, R.id.toolbar_app_bar).performIdentifierAction(R.id.action_bookmark, 0);
        // The bookmark item starts BookmarkActivity, which is built from that same intent so it
        // keeps any extras.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<BookmarkActivity> screen = Robolectric.buildActivity(BookmarkActivity.class, opened).setup();
        BookmarkActivity bookmarks = screen.get();
        assertEquals("Favourite", bookmarks.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) bookmarks.findViewById(R.id.recycler_view_list_bookmark1);
        assertEquals("1 ]", text(list.getChildAt(0), R.id.placeNumber_subcategory));
        assertEquals("Monsoon Letters", text(list.getChildAt(0), R.id.placeName_subcategory));
        // action_settings1 switches the bookmarks from list to grid.
        menu(bookmarks, R.id.toolbar).performIdentifierAction(R.id.action_settings1, 0);
        idle();
        RecyclerView grid = (RecyclerView) bookmarks.findViewById(R.id.recycler_view_list_bookmark);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Monsoon Letters", text(grid.getChildAt(0), R.id.placeName_chart));

        // The video info and the video template are cleared, so the next page can only come from
        // the stored bookmark. The unchanged URL count below shows that nothing was fetched.
        AppState.setVideoInfo(null);
        AppState.videoUrlTemplate = "";
        int urlsBefore = urls().size();
        grid.getChildAt(0).performClick();
        VideoActivity stored = follow(VideoActivity.class);
        assertEquals(urlsBefore, urls().size());
        assertEquals("Monsoon Letters", stored.getSupportActionBar().getTitle());
        assertEquals("Director Neel Kapoor", text(stored, R.id.director));
        assertEquals("https://movies.example.com/stream/m101/index.m3u8",
                ((JCVideoPlayerStandard) stored.findViewById(R.id.custom_videoplayer_standard)).getUrl());
        // Back on the bookmarks, the grid chosen before shows alone.
        screen.pause().resume();
        idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Monsoon Letters", text(grid.getChildAt(0), R.id.placeName_chart));

        // A second toggle removes the movie, and the bookmark store ends up empty.
        menu(stored, R.id.toolbar).performIdentifierAction(R.id.action_favourite, 0);
        assertEquals("Removed From Favourites !!!", ShadowToast.getTextOfLatestToast());
        assertTrue(new BookmarkManager().getBookmarks(app).isEmpty());
    }

    @Test
    public void failedLoadsToastAndLeaveNoDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager categories = (ViewPager) main.findViewById(R.id.hicvp);
        page(categories, 0).findViewById(R.id.image).performClick();
        ChartActivity chart = follow(ChartActivity.class);
        // Inserting "none-" into the video template makes every movie fetch fail from here on, for
        // chart rows and home rows alike.
        AppState.videoUrlTemplate = AppState.videoUrlTemplate.replace("BangId", "none-BangId");

        ((RecyclerView) chart.findViewById(R.id.recycler_view_list_chart)).getChildAt(0).performClick();
        waitForToast("Something Went Wrong !!!");
        // A failure shows a toast and dismisses the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reset so that waitForToast sees a new toast, not the one from the chart failure.
        ShadowToast.reset();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_list_usachart);
        grid.getChildAt(0).performClick();
        waitForToast("Something Went Wrong !!!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Breaking secondUrl makes the category fetch fail: one more URL is logged, the dialog
        // closes and no activity starts.
        AppState.secondUrl = AppState.secondUrl.replace("BangKey", "none-BangKey");
        int urlsBefore = urls().size();
        page(categories, 0).findViewById(R.id.image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        assertEquals(urlsBefore + 1, urls().size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedPagesLeaveNoLoadingRowAndAreAskedForAgain() {
        // Keeps the working template, so failOnePage can restore it once the failing request has
        // gone out.
        String pages = AppState.pageUrlTemplate;
        // The template is broken before MainActivity is built, so home's first next-page request
        // fails.
        AppState.pageUrlTemplate = pages.replace("BangKey", "none-BangKey");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recycler_view_list_usachart);
        failOnePage(home, 3, pages);
        // After the failure, the loading row returns at 3 + 1 and page 2 is asked for again, this
        // time successfully.
        nextPage(home, 3);
        waitFor(() -> home.getAdapter().getItemCount() >= 6 && AppState.getChartItems().get(5) != null);
        assertEquals(HOME + "2", urls().get(urls().size() - 1));

        ViewPager categories = (ViewPager) main.findViewById(R.id.hicvp);
        page(categories, 0).findViewById(R.id.image).performClick();
        ChartActivity chart = follow(ChartActivity.class);
        // The home screen goes, so that only the chart below asks for pages.
        screen.pause().stop().destroy();
        RecyclerView list = (RecyclerView) chart.findViewById(R.id.recycler_view_list_chart);
        // The chart gets the same treatment: one failed page 2, then a successful retry.
        AppState.pageUrlTemplate = pages.replace("BangKey", "none-BangKey");
        failOnePage(list, 3, pages);
        nextPage(list, 3);
        waitFor(() -> AppState.getListItems().size() >= 4 && AppState.getListItems().get(3) != null);
        assertTrue(lastUrl().endsWith("&page=2"));
    }

    @Test
    public void aMovieTappedWhileAPageLoadsOpensThatMovieAndThePageLands() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_list_usachart);
        RequestQueue queue = VolleySingleton.getInstance(app).getRequestQueue();
        // Both requests wait in the queue, so that their answers come together.
        queue.stop();
        nextPage(grid, 3);
        grid.getChildAt(0).performClick();
        queue.start();
        follow(VideoActivity.class);
        // The page opened is the tapped movie, and the pending page still lands as items 3 to 5.
        assertEquals("m101", AppState.getVideoInfo().getBody().getObjectid());
        waitFor(() -> AppState.getChartItems().size() >= 6 && AppState.getChartItems().get(5) != null);
    }

    @Test
    public void leavingHomeDropsItsWaitingPageAndMovie() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = (RecyclerView) screen.get().findViewById(R.id.recycler_view_list_usachart);
        // 4 items means 3 movies plus the loading row.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        RequestQueue queue = VolleySingleton.getInstance(app).getRequestQueue();
        queue.stop();
        boolean[] answered = new boolean[1];
        // The listener flips the flag when any request finishes, which shows the queue has
        // delivered its answers.
        queue.addRequestFinishedListener(request -> answered[0] = true);
        grid.getChildAt(0).performClick();
        screen.pause().stop().destroy();
        // Moving 5 s on passes the paging delay while the queue is stopped and the screen is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        queue.start();
        waitFor(() -> answered[0]);
        idle();
        // Once home is destroyed, its answers start no movie page, and the chart keeps only page
        // 1's three movies.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(3, AppState.getChartItems().size());
    }

    @Test
    public void bookmarkStoreKeepsEachIdOnce() {
        BookmarkManager store = new BookmarkManager();
        // The store returns null, not an empty list, before anything has been saved.
        assertNull(store.getBookmarks(app));
        store.addBookmark(app, bookmark("m101", "Monsoon Letters"));
        // Adding an id that is already stored sets duplicateFound and keeps the first entry and
        // its title, so only two entries remain.
        store.addBookmark(app, bookmark("m101", "Monsoon Letters again"));
        assertTrue(store.duplicateFound);
        store.addBookmark(app, bookmark("t602", "Racer trailer"));
        assertEquals(2, store.getBookmarks(app).size());
        assertEquals("Monsoon Letters", store.getBookmarks(app).get(0).getTitle());

        // Removal matches on the id alone; the null title does not matter.
        store.removeBookmark(app, bookmark("m101", null));
        List<Class__Bookmark> left = store.getBookmarks(app);
        assertEquals(1, left.size());
        assertEquals("t602", left.get(0).getId());
    }

    private static Class__Bookmark bookmark(String id, String title) {
        Class__Bookmark bookmark = new Class__Bookmark();
        bookmark.setId(id);
        bookmark.setTitle(title);
        return bookmark;
    }

    /** Taps the first movie of the home grid and opens the movie page it starts. */
    private VideoActivity openFromHomeGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.recycler_view_list_usachart)).getChildAt(0).performClick();
        // The loading dialog shows while the movie is fetched and is gone once its page starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        VideoActivity video = follow(VideoActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return video;
    }

    /** Taps the row of a list and returns the id of the movie whose page that opens. */
    private static String movieOpenedFrom(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        follow(VideoActivity.class);
        // The id is read from the video info that AppState holds from the fetch that opened the
        // page.
        return AppState.getVideoInfo().getBody().getObjectid();
    }

    /** Lets the home chart page on to its empty third page (three movies a page). */
    private static void homeToTheEnd(MainActivity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_list_usachart);
        // The loading row appears after 3 and then after 6 movies. Page 3 is empty, so the count
        // settles at 6 with no loading row.
        nextPage(grid, 3);
        nextPage(grid, 6);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        List<String> urls = urls();
        // The last two requests must be pages 2 and 3, in that order.
        assertEquals(Arrays.asList(HOME + "2", HOME + "3"), urls.subList(urls.size() - 2, urls.size()));
    }

    /** Waits for the loading row after rows movies, then lets the 5 s pass before the next page. */
    private static void nextPage(RecyclerView list, int rows) {
        // rows + 1 counts the loading row appended after the loaded movies.
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Lets the page after rows movies fail, and the loading row go with it; then pages work again. */
    private static void failOnePage(RecyclerView list, int rows, String pages) {
        // The error-log count is taken before the request, so any later increase marks this page's
        // failure.
        int errors = ShadowLog.getLogsForTag("error").size();
        nextPage(list, rows);
        // The template is restored right after the delay has sent the broken request, so the next
        // attempt works.
        AppState.pageUrlTemplate = pages;
        waitFor(() -> ShadowLog.getLogsForTag("error").size() > errors);
        assertTrue(lastUrl().contains("none-"));
    }

    /** The page the category carousel shows at position, once it is the current one. */
    private static View page(ViewPager pager, int position) {
        assertEquals(position, pager.getCurrentItem());
        // ViewPager children are not kept in position order; the current page is the child whose
        // left edge equals the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page at " + position);
    }

    /** Waits for the activity the app starts next, checks its class and starts it. */
    private static <T extends Activity> T follow(Class<T> type) {
        // peek leaves the intent queued; getNextStartedActivity below takes it off.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the intent the app started.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static android.view.Menu menu(AppCompatActivity activity, int toolbar) {
        return ((Toolbar) activity.findViewById(toolbar)).getMenu();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The URLs RemoteDataFetcher was given, in order. */
    private static List<String> urls() {
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("url")) urls.add(item.msg);
        return urls;
    }

    private static String lastUrl() {
        List<String> urls = urls();
        // Throws IndexOutOfBoundsException if no URL has been logged.
        return urls.get(urls.size() - 1);
    }

    /** Whether Glide shows a loaded picture (after its cross-fade from the placeholder, if any). */
    private static boolean fromServer(Drawable drawable) {
        // Layer 1 of Glide's cross-fade is the loaded image, and layer 0 is the placeholder.
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        return drawable instanceof GlideBitmapDrawable;
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
