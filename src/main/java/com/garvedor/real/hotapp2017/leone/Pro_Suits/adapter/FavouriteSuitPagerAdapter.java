/*
 * Each page is made fresh by getItem, and all it knows of the favourite it shows is the index
 * passed in its arguments; the page count is fixed when the adapter is built.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.FavoriteSuitFragment;

/**
 * One FavoriteSuitFragment page per favourite; each page gets its index as the "position" argument.
 */
public class FavouriteSuitPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Only the constructor sets this, so getCount stays the same for the adapter's life; a
     * different number of favourites needs a new adapter.
     */
    int count;

    public FavouriteSuitPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        Fragment fragment = new FavoriteSuitFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
