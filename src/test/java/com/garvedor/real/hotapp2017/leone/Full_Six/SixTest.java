/*
 * Exercises the Six screens under Robolectric. The setup stores the push message's "second" value
 * in the "zopdike" preferences, copies it into Cheeses.puri, the base the video list is loaded
 * from, and clears Cheeses' results. Tests build SixActivity, use their own polling helper to wait
 * until a tab fragment has laid out rows, and then open detail and player activities from the
 * intents those rows start. Favourites go through FavouriteStore. Cheeses' static fields are
 * shared across screens and tests, which is why they are reset before each one.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.CheeseDetailActivity;
import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.SixActivity;
import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.WebActivity;
import com.garvedor.real.hotapp2017.leone.Full_Six.Fragment.BlankFragment;
import com.garvedor.real.hotapp2017.leone.Full_Six.Fragment.CheeseListFragment;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Cheeses;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.FavList1;
import com.garvedor.real.hotapp2017.leone.Full_Six.Storage.FavouriteStore;
import com.garvedor.real.hotapp2017.leone.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The Six part against the replacement server, started as PdActivity starts it once unlocked. */
@RunWith(RobolectricTestRunner.class)
public class SixTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The push message's "second", stored and read back as SplashActivity does. */
    @Before
    public void unlockedByThePushMessage() throws Exception {
        forgetTheLastTest();
        // The stub is read relative to the working directory.
        String message = new String(Files.readAllBytes(Paths.get("stubs/server/push-message.json")), "UTF-8");
        context.getSharedPreferences("zopdike", 0).edit()
                .putString("second", new JSONObject(message).getString("second")).commit();
        // Read back with an empty default, as the app reads it, so the list loads from what was
        // stored.
        Cheeses.puri = context.getSharedPreferences("zopdike", 0).getString("second", "");
        // Results are cleared because the tests check them for null or for length.
        Cheeses.setAlupuri(null);
    }

    /**
     * Idles the main looper every 20 ms for up to 10 s. It returns the first result that is
     * neither null nor false, so callers can wait on a boolean or get back a value such as a
     * drawable or a list. The return after fail is never reached.
     */
    private static <T> T waitFor(Callable<T> result) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = result.call();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
        }
        fail("timed out");
        return null;
    }

    private static View tab(SixActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first added fragment of that type, or null while none has been
        // added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** The rows of a tab once they are laid out, or null. */
    private static RecyclerView rows(SixActivity activity, Class<? extends Fragment> type) {
        View view = tab(activity, type);
        RecyclerView list = view == null ? null : (RecyclerView) view.findViewById(R.id.recyclerview);
        // Null until the list has children, so waitFor keeps polling through layout.
        return list != null && list.getChildCount() > 0 ? list : null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private SixActivity loadedSixActivity() throws Exception {
        final SixActivity activity = Robolectric.buildActivity(SixActivity.class).setup().get();
        waitFor(() -> rows(activity, CheeseListFragment.class));
        return activity;
    }

    private CheeseDetailActivity open(View row) {
        // The click starts CheeseDetailActivity through the application, and that intent is used
        // to build it.
        row.performClick();
        return Robolectric.buildActivity(CheeseDetailActivity.class, shadowOf(
                (android.app.Application) context).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheVideosWithTitleAndThumbnail() throws Exception {
        final SixActivity activity = loadedSixActivity();
        RecyclerView list = rows(activity, CheeseListFragment.class);
        // The default load lists five videos.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Sunny beach walk", text(list.getChildAt(0), android.R.id.text1));
        final ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.avatar);
        waitFor(() -> thumbnail.getDrawable());
        // Once loaded, the loading dialog is dismissed and the empty-message view is hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, tab(activity, CheeseListFragment.class).findViewById(R.id.tv).getVisibility());
    }

    @Test
    public void searchReloadsTheVideosTabWithTheResults() throws Exception {
        final SixActivity activity = loadedSixActivity();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_home).getActionView();

        // Passing true submits the query, which reloads the videos tab.
        search.setQuery("red car", true);
        waitFor(() -> rows(activity, CheeseListFragment.class).getAdapter().getItemCount() == 1);
        assertEquals("Red car road trip", text(rows(activity, CheeseListFragment.class).getChildAt(0), android.R.id.text1));
        // A search replaces Cheeses.puri with the search base.
        assertEquals("https://six.example.com/search/sunny/", Cheeses.puri);

        search.setQuery("zebra", true);
        // A query with no match leaves an empty results array and no rows; the tab then shows its
        // message instead.
        waitFor(() -> Cheeses.getAlupuri().length == 0 && rows(activity, CheeseListFragment.class) == null);
        assertEquals("No Result Found", text(tab(activity, CheeseListFragment.class), R.id.tv));
    }

    @Test
    public void rowOpensTheDetailWhoseBackdropOpensThePlayer() throws Exception {
        SixActivity activity = loadedSixActivity();
        final CheeseDetailActivity detail = open(rows(activity, CheeseListFragment.class).getChildAt(0));
        assertEquals("Sunny beach walk", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("1234 Views", text(detail.getWindow().getDecorView(), R.id.tv_views));
        assertEquals("5:01", text(detail.getWindow().getDecorView(), R.id.tv_duration));
        WebView inline = (WebView) detail.findViewById(R.id.webView);
        // The detail page loads the video's embed URL inline.
        assertEquals("https://six.example.com/embed/4101", shadowOf(inline).getLastLoadedUrl());
        final ImageView backdrop = (ImageView) detail.findViewById(R.id.backdrop);
        waitFor(() -> backdrop.getDrawable());

        // Tapping the backdrop makes the inline view visible and starts WebActivity.
        backdrop.performClick();
        assertEquals(View.VISIBLE, inline.getVisibility());
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), player.getComponent().getClassName());
        // WebActivity's content is a single WebView that loads the same URL with JavaScript on.
        WebView page = (WebView) ((ViewGroup) Robolectric.buildActivity(WebActivity.class, player).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://six.example.com/embed/4101", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Up finds its parent, SixActivity, in the manifest.
        assertTrue(detail.onSupportNavigateUp());
    }

    @Test
    public void favouriteToggleFillsTheFavouritesTabInOrder() throws Exception {
        SixActivity activity = loadedSixActivity();
        RecyclerView list = rows(activity, CheeseListFragment.class);
        CheeseDetailActivity detail = null;
        // Rows 2 and 0 are favourited in that order, and each toggle turns the icon filled.
        for (int i : new int[] {2, 0}) {
            detail = open(list.getChildAt(i));
            detail.findViewById(R.id.fab).performClick();
            // idle() runs the work posted by the click before the icon is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.drawable.ic_favorite_white,
                    shadowOf(((ImageView) detail.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId());
        }

        // Back starts the list screen afresh.
        detail.onBackPressed();
        final SixActivity again = Robolectric.buildActivity(SixActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The favourites tab lists items in the order they were added, so row 2's video comes
        // first.
        RecyclerView favourites = waitFor(() -> rows(again, BlankFragment.class));
        assertEquals(2, favourites.getAdapter().getItemCount());
        assertEquals("Red car road trip", text(favourites.getChildAt(0), android.R.id.text1));
        detail = open(favourites.getChildAt(1));
        assertEquals("Sunny beach walk", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://six.example.com/embed/4101",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        // Tapping the button on a favourite only asks, through a snackbar; removal happens when
        // its action is pressed.
        detail.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View snackbar = detail.findViewById(R.id.snackbar_text);
        assertEquals("Remove from Favourites?", ((TextView) snackbar).getText().toString());
        ((View) snackbar.getParent()).findViewById(R.id.snackbar_action).performClick();
        // One favourite remains, and the icon returns to its border form.
        assertEquals(1, new FavouriteStore().getFavourites(context).size());
        assertEquals(R.drawable.ic_favorite_border_white,
                shadowOf(((ImageView) detail.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedLoadLeavesAnEmptyList() throws Exception {
        // Pointing the base at a missing path makes the load fail.
        Cheeses.puri = "https://six.example.com/gone/sunny/";
        final SixActivity activity = Robolectric.buildActivity(SixActivity.class).setup().get();
        // Polls until the loading dialog has closed, which ends the load, before the empty list
        // and its message are checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rows(activity, CheeseListFragment.class));
        assertEquals("No Videos", text(tab(activity, CheeseListFragment.class), R.id.tv));
    }

    @Test
    public void aLoadEndingAfterItsScreenHasGoneIsDropped() throws Exception {
        List<Runnable> waiting = new ArrayList<>();
        // Background work is collected instead of run, so the load only executes after the screen
        // is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        ActivityController<SixActivity> screen = Robolectric.buildActivity(SixActivity.class).setup();
        screen.pause().stop().destroy();
        for (Runnable load : waiting) load.run();
        shadowOf(Looper.getMainLooper()).idle();
        // Cheeses' results stay null, so the late result was not stored.
        assertNull(Cheeses.getAlupuri());
    }

    @Test
    public void favouriteStoreMatchesByIdAndEmptiesToNoFavourites() throws Exception {
        FavouriteStore store = new FavouriteStore();
        FavList1 item = new FavList1();
        item.setId("101");
        // Before anything is saved, the store returns null and reports no favourite.
        assertNull(store.getFavourites(context));
        assertFalse(store.isFavourite(context, item));

        store.addFavourite(context, item);
        FavList1 sameId = new FavList1();
        sameId.setId("101");
        // A second object with the same id sets alreadyFavourite and is not stored again.
        store.addFavourite(context, sameId);
        assertTrue(store.alreadyFavourite);
        assertEquals(1, store.getFavourites(context).size());

        // Removing by an equal id empties the store to an empty list, not null, and the favourites
        // tab then shows its empty message.
        store.removeFavourite(context, sameId);
        assertEquals(0, store.getFavourites(context).size());
        final SixActivity activity = loadedSixActivity();
        assertEquals("No Favourites", text(tab(activity, BlankFragment.class), R.id.tv));
    }
}
