/*
 * Supplies a video detail screen's pages to a ViewPager, building a new fragment per position: 0
 * is the detail tab and 1 the related videos. The page count comes from the caller, and any other
 * position falls back to the detail tab.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Fragment.DailyDetailPagetabfragment;
import com.garvedor.real.hotapp2017.leone.Fragment.DailyVideoRelateddatafragment;

public class DailyDetailPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public DailyDetailPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new DailyDetailPagetabfragment() : position == 1 ? new DailyVideoRelateddatafragment() : new DailyDetailPagetabfragment();
    }
}
