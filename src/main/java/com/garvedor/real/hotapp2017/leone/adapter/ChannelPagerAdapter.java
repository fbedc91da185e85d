/*
 * Supplies the pages of a channel screen to a ViewPager, building a fresh fragment for each
 * position: 0 is the channel home, 1 the video list and 2 the playlists. The page count comes from
 * the caller, and any position outside 0 to 2 falls back to the home fragment.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Fragment.ChannelHomefragment;
import com.garvedor.real.hotapp2017.leone.Fragment.VideoListChannelFragment;
import com.garvedor.real.hotapp2017.leone.Fragment.VideoPlayListChannelFragment;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public ChannelPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ChannelHomefragment() : position == 1 ? new VideoListChannelFragment() :
                position == 2 ? new VideoPlayListChannelFragment() : new ChannelHomefragment();
    }
}
