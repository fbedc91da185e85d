package com.garvedor.real.hotapp2017.leone.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import com.garvedor.real.hotapp2017.leone.Fragment.YoutubeFragment;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.adapter.TabPagerAdapter;

/**
 * The videos home: a toolbar, which carries the search of the tab shown, and one tab per video
 * source.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt_activity_home);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(YoutubeFragment.newInstance(), "YouTube");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        tabLayout.setupWithViewPager(viewPager);
    }
}
