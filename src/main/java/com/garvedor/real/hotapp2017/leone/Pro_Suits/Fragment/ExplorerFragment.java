/*
 * Lists the categories already held in SharedAppData in a single-column grid and loads a banner
 * ad. A tap records the category name in SharedAppData.selectedCategory and then opens
 * CategoryActivity. The extras take one of two shapes: an empty id with a type, or an id with an
 * empty type. These are the same keys and empty-string convention that CategoryDialogFragment
 * reads from its arguments.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.CategoryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.CategoryAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategorySelectListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class ExplorerFragment extends Fragment {

	private Context context;
	private View rootView;
	private RecyclerView recyclerView;
	private CategoryAdapter adapter;
	private List<CategoryData> categories;

	/**
	 * An empty "Cat_id" tells the receiver to load by type rather than by id.
	 */
	private void openCategoryByType(String type, String name) {
		Intent intent = new Intent(getActivity(), CategoryActivity.class);
		intent.putExtra("Cat_id", "");
		intent.putExtra("Cat_name", name);
		intent.putExtra("Cat_type", type);
		getActivity().startActivity(intent);
	}

	/**
	 * A real id with an empty "Cat_type" selects loading the subcategories of that id.
	 */
	private void openCategoryById(String id, String name) {
		Intent intent = new Intent(getActivity(), CategoryActivity.class);
		intent.putExtra("Cat_id", id);
		intent.putExtra("Cat_name", name);
		intent.putExtra("Cat_type", "");
		getActivity().startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_explorer, container,
				false);
		final LinearLayout ll_done = rootView
				.findViewById(R.id.ll_done);

		ll_done.setVisibility(View.VISIBLE);

		ImageView cancel = rootView.findViewById(R.id.cancel);
		ll_done.setVisibility(View.GONE);
		// The panel starts hidden; the cancel button hides it again.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_done.setVisibility(View.GONE);
			}
		});
		final AdView mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The adapter shares the list object held in SharedAppData.categories. It must already be
		// filled, because nothing in this fragment loads it.
		categories = SharedAppData.categories;
		context = rootView.getContext();
		recyclerView = rootView
				.findViewById(R.id.recycler_view_explorer);

		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));

		adapter = new CategoryAdapter(categories, context,
				new CategorySelectListener() {

					@Override
					public void onCategorySelected(CategoryData data,
												   int position) {
						// This is stored before the next screen starts, so that screen can read
						// the chosen name.
						SharedAppData.selectedCategory = data.getCategoryName();
						// getCategoryId must be non-null; an empty string routes the tap to the
						// by-type opener.
						if (data.getCategoryId().equals(""))
							openCategoryByType(data.getType(), data.getCategoryName());
						else
							openCategoryById(data.getCategoryId(), data.getCategoryName());
					}
				});

		recyclerView.setAdapter(adapter);

		return rootView;
	}

}
