/*
 * Shows a dialog with a two-column grid of either categories or subcategories, fetched as XML in
 * the background. The "Cat_id", "Cat_name" and "Cat_type" arguments choose what loads. An empty id
 * loads every category from one of two URLs, picked by whether the type is "Black". A non-empty id
 * with an empty type loads the subcategories of that id. Each AsyncTask parses on a worker thread
 * and stores its list in a field. Back on the UI thread, it hides the progress GIF, reveals the
 * title and grid, and builds an adapter whose tap listener opens SuiteorTatooActivity with the
 * chosen item's extras.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SuiteorTatooActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.CategoryDialogAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategoryTapListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategorySelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.CategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.SubCategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CategoryDialogFragment extends DialogFragment {

	private RecyclerView recyclerView;
	private CategoryDialogAdapter adapter;
	String catId, catName, catType;
	private GifImageView progressBar;
	int columns = 0;
	private CategoryXmlParser categoryLoader;
	private String requestUrl;
	private List<CategoryData> categories;
	private SubCategoryXmlParser subCategoryLoader;

	private List<SubCategoryData> subCategories;
	View rootView;
	private TextView titleView;
	private LinearLayout titleLayout;

	/**
	 * Divides the screen width in pixels by the column count. For example, 1080 px over 2 columns
	 * gives 540 px per cell. It needs an attached activity and a columns value already set by
	 * onCreateView.
	 */
	public int columnWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels / columns;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_category_dialog,
				container, false);

		titleView = rootView
				.findViewById(R.id.title_category_dialog);
		titleLayout = rootView
				.findViewById(R.id.line_title_visible_category_dialog);
		recyclerView = rootView
				.findViewById(R.id.recycler_view_category_dialog);
		progressBar=rootView.findViewById(R.id.progressBar_category_dialog);

		// This must be set before the layout manager is built and before columnWidth divides by
		// it.
		columns = 2;
		subCategories = new ArrayList<>();
		categories = new ArrayList<>();
		// The arguments bundle must exist. catId and catType are compared with equals below, so
		// they must be non-null; an empty string is what selects a branch.
		catId = getArguments().getString("Cat_id");
		catName = getArguments().getString("Cat_name");
		catType = getArguments().getString("Cat_type");

		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));

		if (catId.equals("")) {
			if (catType.equals("Black")) {
				new CategoryLoadTask()
						.execute("http://api.example/TattoMyPhoto/API/xml_getallcategory.aspx?&pnumber=1&imgperpage=25");
			} else {

				new CategoryLoadTask()
						.execute("http://api.example/TattoMyPhoto/API/xml_getallcolorcategory.aspx?&pnumber=1&imgperpage=25");
			}
		} else {
			// When both id and type are non-empty, no task starts and the progress GIF stays on
			// screen.
			if (catType.equals("")) {
				requestUrl = "http://api.example/SuitsApp/API/xml_getsubcategory.aspx?catid="
						+ catId;
				
				new SubCategoryLoadTask().execute(requestUrl);
			}
		}
		
		return rootView;

	}

	public class CategoryLoadTask extends AsyncTask<String, Void, List<CategoryData>> {

		@Override
		protected List<CategoryData> doInBackground(String... urls) {
			// Only the last URL survives the loop; callers pass exactly one.
			for (String url : urls) {
				categoryLoader = new CategoryXmlParser(url);
			}
			// Parsing runs here on the worker thread because it fetches over the network. The list
			// is kept in the field and also returned as the result.
			categories = categoryLoader.parseCategories();
			return categories;
		}

		@Override
		protected void onPostExecute(List<CategoryData> result) {
			// Runs on the UI thread. The adapter below reads the categories field, which holds the
			// same list as result. A dialog closed meanwhile has no activity and shows nothing.
			if (getActivity() != null) showCategories(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			updateProgress(values);
		}
	}

	private void updateProgress(Void[] values) {
	}

	/**
	 * This runs only after the task finishes and the activity is still present, so getActivity()
	 * here and in the tap listener is non-null.
	 */
	private void showCategories(List<CategoryData> result) {
		progressBar.clearAnimation();
		progressBar.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		int width = columnWidth();
		// The adapter gets the categories field, which is the same list object as result.
		adapter = new CategoryDialogAdapter(categories, getActivity(), width,
				new CategoryTapListener() {
					@Override
					public void onCategoryTapped(CategoryData data,
							int position) {
						Intent intent = new Intent(getActivity(),
								SuiteorTatooActivity.class);
						// "type" carries the dialog's own argument, not the tapped category's.
						intent.putExtra("type", catType);
						intent.putExtra("cat_image",data.getImage());
						intent.putExtra("title", data.getCategoryName());
						intent.putExtra("cat_id", data.getCategoryId());
						// SINGLE_TOP reuses a SuiteorTatooActivity already at the top of the task
						// instead of stacking a second copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						getActivity().startActivity(intent);
					}
				});
		titleView.setText(catName);
		recyclerView.setAdapter(adapter);

	}
	
	public class SubCategoryLoadTask extends
			AsyncTask<String, Void, List<SubCategoryData>> {

		@Override
		protected List<SubCategoryData> doInBackground(String... urls) {

			for (String url : urls) {
				subCategoryLoader = new SubCategoryXmlParser(url);
			}
			// This mirrors CategoryLoadTask: it parses off the UI thread and keeps the list in the
			// subCategories field for the adapter.
			subCategories = subCategoryLoader.parseSubCategories();

			return subCategories;
		}

		@Override
		protected void onPostExecute(List<SubCategoryData> result) {
			if (getActivity() != null) showSubCategories(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			updateProgress(values);
		}

	}

	private void showSubCategories(List<SubCategoryData> result) {
		progressBar.clearAnimation();
		progressBar.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		int width = columnWidth();
		// The same adapter class takes the subcategory list here. The listener type chosen decides
		// which of its constructors runs.
		adapter = new CategoryDialogAdapter(subCategories, getActivity(), width,
				new SubCategorySelectListener() {

					@Override
					public void onSubCategorySelected(SubCategoryData data,
							int position) {
						Intent intent = new Intent(getActivity(),
								SuiteorTatooActivity.class);
						intent.putExtra("title", data.getSub_CategoryName());
						intent.putExtra("subcatid", data.getSub_CategoryId());
						intent.putExtra("cat_id", data.getCat_id());
						intent.putExtra("type",catType);
						// "desc" carries the parent category's name from the arguments, while
						// "title" carries the tapped subcategory's name.
						intent.putExtra("desc", catName);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						getActivity().startActivity(intent);
					}
				});
		titleView.setText(catName);
		recyclerView.setAdapter(adapter);

	}

}
