/*
 * Supplies the fragments of a swipeable pager: position 0 builds an ExplorerFragment and position
 * 1 an NSuitsFragment, and the caller fixes the page count at construction.
 * FragmentStatePagerAdapter calls getItem only when a page has to be created and may destroy
 * off-screen pages while saving their state, so each call returns a new instance.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.ExplorerFragment;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.NSuitsFragment;

public class ExplorerPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public ExplorerPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ExplorerFragment();
                break;
            case 1:
                fragment = new NSuitsFragment();
                break;
        }
        return fragment;
    }
}
