/*
 * Builds the wallpapers home: a tinted toolbar, a ViewPager, and tabs linked to it. showTabs loads
 * the pinned categories from AppDataStore into AppState.homelists and installs a HomePagerAdapter
 * with two fixed pages plus one per pinned category, each titled from that list. onResume rebuilds
 * the tabs only when another screen has set AppState.homeChanged. The menu opens
 * FavouritelistActivity or DownloadlistActivity.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.HomePagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;

/**
 * The wallpapers home: a tab of categories, a tab of the home feed, and one tab per category
 * pinned to home. The menu opens the favourites and the downloads.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field so that onResume can give the pager a new adapter.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        setSupportActionBar(toolbar);

        // The grids size their cells from this.
        AppState.screenWidth = AppState.getScreenWidth(this);

        viewPager = (ViewPager) findViewById(R.id.wall_pager);
        // showTabs runs before setupWithViewPager, so the pager already has an adapter when the
        // tabs are linked to it.
        showTabs();
        TabLayout tabs = (TabLayout) findViewById(R.id.wall_tabs);
        tabs.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A category was pinned or unpinned meanwhile: a new adapter makes the tabs anew.
        if (AppState.homeChanged) {
            // The flag is cleared before the rebuild, so one change causes only one rebuild.
            AppState.homeChanged = false;
            showTabs();
        }
    }

    private void showTabs() {
        ArrayList<Homelist> homelists = new AppDataStore().getHomeList(this);
        // A null from the store means nothing was saved and leaves an empty list, which gives just
        // the two fixed pages.
        AppState.homelists = homelists == null ? new ArrayList<Homelist>() : homelists;
        // The page count is the pinned count plus two; for example, three pinned categories give
        // five pages.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), AppState.homelists.size() + 2) {
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0)
                    return getString(R.string.wall_categories);
                if (position == 1)
                    return getString(R.string.wall_latest);
                // Pages from 2 on map to homelists index position minus 2, so page 4 with three
                // pinned categories is titled from the third, at index 2.
                return AppState.homelists.get(position - 2).getCat_Name();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wall_menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wall_favourites) {
            startActivity(new Intent(this, FavouritelistActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.wall_downloads) {
            startActivity(new Intent(this, DownloadlistActivity.class));
            return true;
        }
        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
