/*
 * Supplies the pages of a channel screen to a ViewPager, creating a new fragment per position: 0
 * is the channel home, 1 the video list and 2 the playlists. The caller sets the page count, and
 * positions beyond 2 fall back to the home fragment.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Fragment.Daily_ChannelHomefragment;
import com.garvedor.real.hotapp2017.leone.Fragment.Daily_VideoListFragment;
import com.garvedor.real.hotapp2017.leone.Fragment.Daily_VideoPlayListChannelFragment;

public class DailyChannelPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public DailyChannelPagerAdapter(FragmentManager fm,int count) {
        super(fm);
        this.count=count;

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ?new Daily_ChannelHomefragment(): position == 1 ?new Daily_VideoListFragment(): position == 2 ?new Daily_VideoPlayListChannelFragment():new Daily_ChannelHomefragment();
    }
}
