/*
 * Feeds a tabbed pager from fragments and tab titles kept in two parallel lists; addFragment
 * appends to both, so index i in each describes the same page.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {


    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Pages added after the adapter is attached need notifyDataSetChanged before the pager sees
     * the new count.
     */
    public void addFragment(Fragment fragment, String Tiles) {
        fragments.add(fragment);
        titles.add(Tiles);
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
