package com.garvedor.real.hotapp2017.leone.Activity;

import static android.os.Looper.getMainLooper;
import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static com.garvedor.real.hotapp2017.leone.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import java.time.Duration;

/** How the video and start screen tests start, and what they look at on a screen: pages, texts, lists and their paging, snackbars. */
public final class Screens {

    /** A video test's start: SplashActivity has stored the region the server reports (IN). */
    public static void storeTheRegionAsSplashActivityDoes() {
        forgetTheLastTest();
        AppState.currentRegionCode = "IN";
        AppConstants.regionCode = "";
        // Statics outlive an activity, as in the app's process; each test starts as a new process.
        AppState.feedPageToken = null;
        AppState.videoDetailFlag = "1";
        AppState.dailyDetailFlag = "1";
    }

    /** Page i of the activity's ViewPager of this id. */
    public static Fragment page(AppCompatActivity activity, int pagerId, int i) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > i);
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    /** The RecyclerView in view, once it shows the given number of rows. */
    public static RecyclerView list(View view, int rows) {
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) view.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        idle();
        return list;
    }

    /** Scrolls to the last row, lets the 5 s of the loading row pass, waits for the longer list. */
    public static void toTheEnd(RecyclerView list, int rows) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Reaching the new end again asks for nothing more when no page is left.
        list.scrollToPosition(rows - 1);
        idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(rows - 1).itemView.isShown());
    }

    static void confirmSnackbar(Activity activity, String message) {
        idle();
        assertEquals(message, text(activity, android.support.design.R.id.snackbar_text));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
    }

    /** The text of the view group's first child. */
    static String text(ViewGroup view) {
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
