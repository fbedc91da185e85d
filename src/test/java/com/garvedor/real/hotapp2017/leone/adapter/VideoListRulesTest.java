/*
 * Checks under Robolectric what a VideoAdapter row does when the item under it is removed from the
 * list behind it. trendingList puts the given videos into the static AppState.videos and gives
 * that list to the adapter. It then hosts a RecyclerView in a fresh Activity and calls idle()
 * before returning. The test later changes that same shared list and notifies the adapter, so list
 * and adapter have to stay in step. Each test begins with startAnew, which calls forgetTheLastTest
 * and builds a new Activity.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import static com.garvedor.real.hotapp2017.leone.MainLooper.forgetTheLastTest;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvedor.real.hotapp2017.leone.Data.Datamodel.YoutubeTrandListModule;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rows of the video lists, on the real adapters and the rows they inflate. */
@RunWith(RobolectricTestRunner.class)
public class VideoListRulesTest {
    private Activity activity;

    @Before
    public void startAnew() {
        forgetTheLastTest();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aTapOnTheChannelOfARowTheListIsTakingAwayOpensNothing() {
        // Two rows are built so one is left after the first is removed; the durations are ISO
        // 8601, 4 min 5 s and 1 h 0 min 4 s.
        RecyclerView list = trendingList(video("PT4M5S"), video("PT1H4S"));
        // Taken before the removal, so the click lands on the view that was bound to the removed
        // video.
        View channel = list.getChildAt(0).findViewById(R.id.channel);
        // The shared list is changed first and the adapter told afterwards, which is the order
        // RecyclerView expects; nothing is idled between this and the click.
        AppState.videos.remove(0);
        list.getAdapter().notifyItemRemoved(0);
        channel.performClick();
        // getNextStartedActivity gives null when no startActivity call reached this Activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private RecyclerView trendingList(YoutubeTrandListModule... videos) {
        // This is a mutable copy because the test removes from it; a bare Arrays.asList list is
        // fixed-size, and remove on it would throw UnsupportedOperationException.
        AppState.videos = new ArrayList<>(Arrays.asList(videos));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given the list now held in AppState.videos, the one the test later
        // changes.
        list.setAdapter(new VideoAdapter(activity, AppState.videos, list));
        // The RecyclerView must be in a window before it lays out its row views, and getChildAt(0)
        // relies on those views.
        activity.setContentView(list);
        idle();
        return list;
    }

    private static YoutubeTrandListModule video(String duration) {
        // Only the duration differs between rows; every other argument is a fixed sample value.
        return new YoutubeTrandListModule("Title", "", "2017-05-01T10:00:00.000Z", "", "UCchannel", "Channel", "none",
                null, null, "vid", "22", duration, "2d", "hd", "false", "true", "1500", "10", "1", "0", "2");
    }
}
