/*
 * Builds the videos home: a status bar and toolbar tinted from AppConstants, a ViewPager with a
 * YouTube tab and a Dailymotion tab linked to a TabLayout, and a RecyclerView laid over the tabs.
 * The menu either starts SubscribedActivity or passes its item id to showList, which records it in
 * listShown and fills the RecyclerView with favourites or playlists. onResume rebuilds whichever
 * list is visible, and onBackPressed hides that list before Back may leave the screen. onCreate
 * must assign favouriteList first, since every later callback reads it.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.graphics.Color;
import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvedor.real.hotapp2017.leone.Fragment.DailymotionFragment;
import com.garvedor.real.hotapp2017.leone.Fragment.YoutubeFragment;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.PlaylistStore;
import com.garvedor.real.hotapp2017.leone.Utils.UserDataManager;
import com.garvedor.real.hotapp2017.leone.adapter.FavListAdapter;
import com.garvedor.real.hotapp2017.leone.adapter.PlayListAdapter;
import com.garvedor.real.hotapp2017.leone.adapter.TabPagerAdapter;

/**
 * The videos home: a toolbar, which carries the search of the tab shown, and one tab per video
 * source. Its menu opens the subscribed channels, or shows the favourite videos or the user's
 * playlists over the tabs until Back.
 */
public class HomeActivity extends AppCompatActivity {

    // The favourite videos or the playlists, as the menu item listShown asked for.
    private RecyclerView favouriteList;
    /**
     * Holds the menu item id last passed to showList; any id other than yt_favourites selects the
     * playlists.
     */
    private int listShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt_activity_home);
        // setStatusBarColor exists only from API 21, and it takes effect only once the translucent
        // flag is cleared and the system bar backgrounds flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        // The tabs follow addFragment order: YouTube first, then Dailymotion.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(YoutubeFragment.newInstance(), "YouTube");
        adapter.addFragment(DailymotionFragment.newInstance(), "Dailymotion");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        tabLayout.setupWithViewPager(viewPager);

        favouriteList = (RecyclerView) findViewById(R.id.yt_favourite_list);
        // The layout manager is set only once, here; showList only swaps adapters on this view.
        favouriteList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yt_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.yt_subscribed:
                startActivity(new Intent(this, SubscribedActivity.class));
                return true;
            // Both list items fall through to showList with their own id, so listShown records
            // which list to rebuild on resume.
            case R.id.yt_favourites:
            case R.id.dm_playlists:
                showList(item.getItemId());
                return true;
            // Any other item, such as the Up arrow, is left to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Read again on every return, since a video screen may have added or removed one.
    @Override
    public void onResume() {
        super.onResume();
        // A hidden list is not reloaded; it is rebuilt only when showList next runs.
        if (favouriteList.getVisibility() == View.VISIBLE) {
            showList(listShown);
        }
    }

    @Override
    public void onBackPressed() {
        // The first Back only hides the overlaid list; a second Back goes to the superclass and
        // leaves the screen.
        if (favouriteList.getVisibility() == View.VISIBLE) {
            favouriteList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void showList(int menuItem) {
        listShown = menuItem;
        // A new adapter is made on every call, from data read at that moment, so additions and
        // removals made elsewhere show up; the adapter also receives the RecyclerView.
        favouriteList.setAdapter(menuItem == R.id.yt_favourites
                ? new FavListAdapter(this, new UserDataManager().getFavouriteVideos(this), favouriteList)
                : new PlayListAdapter(this, PlaylistStore.getPlaylists(this), favouriteList));
        favouriteList.setVisibility(View.VISIBLE);
    }
}
