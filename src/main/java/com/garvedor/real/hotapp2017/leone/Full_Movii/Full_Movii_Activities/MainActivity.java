/*
 * Hosts two tabs in a ViewPager: Category at position 0 and the chart fragment at position 1,
 * titled through FragmentTitleAdapter. The action-bar toggle is visible only on the chart tab and
 * flips the visibility of the two static RecyclerViews on Fragment__UsaChart, tracked by
 * gridShown. Back and the home button close the activity, and the bookmark item opens
 * BookmarkActivity.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Fragment.Fragment__Category;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Fragment.Fragment__UsaChart;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    FragmentTitleAdapter pagerAdapter;
    Fragment__UsaChart chartFragment;
    /**
     * Set in onCreateOptionsMenu and shown or hidden from the page-change listener.
     */
    MenuItem settingsItem;

    Toolbar toolbar;

    /**
     * False means the chart view is showing; the first tap hides it and shows the list view.
     */
    boolean gridShown = false;

    @Override
    public void onBackPressed() {
        // Back closes this screen at once rather than going through the default back handling.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.j_app_bar_main);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));

        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_app_bar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Kept in a field as well as added to the pager.
        chartFragment = Fragment__UsaChart.newInstance();
        viewPager = (ViewPager) findViewById(R.id.viewpager_app_bar);
        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the tab positions: Category is 0 and Home is 1.
        // onPageSelected and onCreateOptionsMenu depend on that numbering.
        pagerAdapter.addFragment(Fragment__Category.newInstance(), "Category");
        pagerAdapter.addFragment(chartFragment, "Home");
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs_app_bar);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        // Tab labels come from getPageTitle, so they follow the titles given to addFragment.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the layout toggle only applies to the chart tab
                if (position == 1)
                    settingsItem.setVisible(true);
                else if (position == 0)
                    settingsItem.setVisible(false);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        settingsItem = menu.findItem(R.id.action_settings);
        // Shown only on the chart tab: the pager opens on position 0, the Category tab, unless it
        // was restored on the chart tab, where no page-selected event follows.
        settingsItem.setVisible(viewPager.getCurrentItem() == 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            if(!gridShown) {
                gridShown = true;
                settingsItem.setIcon(getResources().getDrawable(R.drawable.grid));
                // Reads the views through static fields on Fragment__UsaChart rather than through
                // chartFragment.
                Fragment__UsaChart.chartRecyclerView.setVisibility(View.GONE);
                Fragment__UsaChart.listRecyclerView.setVisibility(View.VISIBLE);
            }
            else{
                gridShown = false;
                settingsItem.setIcon(getResources().getDrawable(R.drawable.ic_menu_white));
                Fragment__UsaChart.chartRecyclerView.setVisibility(View.VISIBLE);
                Fragment__UsaChart.listRecyclerView.setVisibility(View.GONE);
            }

        }
        else {
            if (id == android.R.id.home) {
                // finish only schedules closing, so the home branch still falls through to the
                // super call below.
                finish();
            }
            if(id == R.id.action_bookmark){
                startActivity(new Intent(this, BookmarkActivity.class));

            }
            // Home and bookmark are handled above, but the returned value still comes from the
            // superclass.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }



    public static class FragmentTitleAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: the fragment and title at the same index belong to the same tab.
         */
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        /**
         * Appends a tab at the next position. The order of calls decides where each tab sits.
         */
        public void addFragment(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }
        public FragmentTitleAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
