/*
 * Supplies the fragments for the home ViewPager and builds a new fragment for each requested
 * position from values held in AppState. As a FragmentStatePagerAdapter, it may destroy pages that
 * scroll away and keep only their saved state, so getItem runs again when those pages return.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.HomeDetailFragment;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.SampleFragment;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;

/**
 * Page 0 is the home detail, page 1 uses AppState.imageListUrl, and page n ≥ 2 uses
 * AppState.homelists entry n−2. PageCount must not exceed homelists.size() + 2; for example, 3
 * lists give 5 pages.
 */
public class HomePagerAdapter extends  FragmentStatePagerAdapter{

	/**
	 * Set once in the constructor and not changed afterwards.
	 */
	int PageCount;
	public HomePagerAdapter(FragmentManager fm, int size) {
		super(fm);
		this.PageCount=size;
	}

	@Override
	public int getCount() {
		return PageCount;
	}

	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment = null;
		if (position==0){
			fragment = new HomeDetailFragment();
		}else if( position==1){
			fragment=new SampleFragment();
			// Both SampleFragment branches pass their source under the same "CAT_ID" key; here the
			// value is AppState.imageListUrl rather than a category id.
			Bundle bundle = new Bundle();
			bundle.putString("CAT_ID", AppState.imageListUrl);
			fragment.setArguments(bundle);
		}else{
			fragment=new SampleFragment();
			// The list is read when the page is created, not when the adapter is built, so the
			// entry must still exist then; for example, position 4 reads homelists index 2.
			Homelist homelist=AppState.homelists.get(position-2);
			Bundle bundle = new Bundle();
			bundle.putString("CAT_ID", homelist.getCat_id());
			fragment.setArguments(bundle);
		}
		return fragment;
	}

}
