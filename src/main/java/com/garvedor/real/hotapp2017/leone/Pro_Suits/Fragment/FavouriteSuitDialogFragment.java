/*
 * Lists every saved favourite as a tab titled with the bookmark's title, with a ViewPager whose
 * adapter is sized to the tab count. Two listeners keep the tabs and pages in step in both
 * directions. With no favourites, the pager is hidden and the no-data text is shown instead.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.MainActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.FavouriteSuitPagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;

public class FavouriteSuitDialogFragment extends DialogFragment {

	private ViewPager viewPager;
	private TabLayout tabLayout;
	private FavouriteSuitPagerAdapter pagerAdapter;
	private ArrayList<BookmarkFavouriteSuiteData> bookmarks;
	private View rootView;
	private TextView noDataView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_favouritesuit_dialog, container, false);

		viewPager=rootView.findViewById(R.id.viewpager_favouritesuie_dialog);
		tabLayout=rootView.findViewById(R.id.detail_tabs_favouritesuite_dialog);
		// Color.parseColor throws IllegalArgumentException if accentColor is not a valid colour
		// string.
		tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
		noDataView=rootView.findViewById(R.id.nodata);
		bookmarks=MainActivity.getFavourites();
		if(bookmarks.size()>0)
		{

			// Tabs are added before the pager adapter is built, so getTabCount equals the number
			// of bookmarks.
			for (int i = 0; i < bookmarks.size(); i++)
				tabLayout.addTab(tabLayout.newTab().setText(bookmarks.get(i).getTitle()));

			// The child fragment manager is used because the pages are fragments nested inside
			// this dialog.
			pagerAdapter = new FavouriteSuitPagerAdapter(getChildFragmentManager(),tabLayout.getTabCount());
			viewPager.setAdapter(pagerAdapter);
			// Swiping a page selects the matching tab, and the tab listener below moves the pager
			// when a tab is tapped.
			viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
			tabLayout.setOnTabSelectedListener(new TabChangeListener());
		}
		else
		{
			viewPager.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}

		return rootView;

	}

	/**
	 * Only selection matters: it moves the pager to the tab's index. Unselect and reselect do
	 * nothing.
	 */
	class TabChangeListener implements TabLayout.OnTabSelectedListener {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			viewPager.setCurrentItem(tab.getPosition());
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {

		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {

		}
	}



}
