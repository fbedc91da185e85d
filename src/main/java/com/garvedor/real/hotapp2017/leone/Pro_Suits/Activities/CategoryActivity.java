/*
 * Fetches categories or subcategories as XML on an AsyncTask and shows them in a two-column grid
 * whose cell width is half the screen. The intent extras decide the request. An empty Cat_id loads
 * categories from one of two URLs chosen by Cat_type, while a non-empty Cat_id with an empty
 * Cat_type loads that category's subcategories. Each task parses the XML in doInBackground. Back
 * on the UI thread it hides the progress GIF and installs a CategoryDialogAdapter whose tap
 * listener opens SuiteorTatooActivity with the chosen item's data. onResume clears the shared
 * current category name.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.CategoryDialogAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategoryTapListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategorySelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.CategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.SubCategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Lists categories or subcategories in a two-column grid, loaded from XML over the network.
 * Tapping a category or a subcategory opens SuiteorTatooActivity.
 */
public class CategoryActivity extends AppCompatActivity {

    Toolbar toolbar;
    private RecyclerView recyclerView;
    private List<CategoryData> categories;
    private List<SubCategoryData> subCategories;
    private CategoryXmlParser categoryFetcher;
    private SubCategoryXmlParser subCategoryFetcher;
    /**
     * Replaced on each load by a new adapter over the list that the task filled.
     */
    private CategoryDialogAdapter adapter;
    private GifImageView progressView;

    private String subCategoryUrl;
    String categoryId;
    String categoryName;
    String categoryType;

    /**
     * Starts at 0, and getItemWidth divides by it, so onCreate sets it to 2 before any load
     * starts.
     */
    int columns = 0;

    /**
     * Splits the screen width evenly across the columns; for example, 1080 pixels over 2 columns
     * gives cells 540 wide.
     */
    public int getItemWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return (width / columns);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        //Changing Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        /*
            Collapsing toolbar colors
         */
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        /*Implementing banner ad*/
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        /*
        Appcompat toolbar added
         */

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //To add the back button to the top navigation bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //getting the instances of the recycler view and the progress gif view
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_suite);
        progressView = (GifImageView) findViewById(R.id.progressBar_content_suite);

        //Initializing the columns as the grid has 2 columns
        columns = 2;

        //Initializing the List of categories array list
        subCategories = new ArrayList<>();
        categories = new ArrayList<>();

        // Cat_id and Cat_type are compared with equals below, so the caller must send both.
        categoryId = getIntent().getStringExtra("Cat_id");
        categoryName = getIntent().getStringExtra("Cat_name");
        categoryType = getIntent().getStringExtra("Cat_type");
        getSupportActionBar().setTitle(categoryName);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //checking if the category id is empty
        if (categoryId.equals("")) {//Check category type

            // An empty Cat_id means the top level. Cat_type "Black" selects the black category
            // list and any other type selects the colour list; both requests ask for page 1 with
            // 25 items.
            if (categoryType.equals("Black"))
                new CategoryLoadTask().execute("http://content.example/TattoMyPhoto/API/xml_getallcategory.aspx?&pnumber=1&imgperpage=25");
            else
                new CategoryLoadTask().execute("http://content.example/TattoMyPhoto/API/xml_getallcolorcategory.aspx?&pnumber=1&imgperpage=25");
        } else {
            // When a category id is given, subcategories load only if Cat_type is empty; for any
            // other type no task starts.
            if (categoryType.equals("")) {
                subCategoryUrl = "http://content.example/SuitsApp/API/xml_getsubcategory.aspx?catid=" + categoryId;
                new SubCategoryLoadTask().execute(subCategoryUrl);
            }
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {

            case android.R.id.home:
                // Home finishes this activity, which returns to the previous screen instead of
                // starting a new one.
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /*
    A Category load task to perform the task of loading the categories list and the corresponding data
     */
    public class CategoryLoadTask extends AsyncTask<String, Void, List<CategoryData>> {

        //Loading the category list in the background
        protected List<CategoryData> loadCategories(String... urls) {
            // Only the parser built for the last URL is used; each execute call here passes
            // exactly one URL.
            for (String url : urls) {
                categoryFetcher = new CategoryXmlParser(url);
            }
            // Runs off the UI thread and also stores the list in the categories field, which
            // showCategories hands to the adapter.
            categories = categoryFetcher.parseCategories();
            return categories;
        }

        //Progress updates are not shown
        protected void updateProgress(Void... progress) {
        }

        //Showing the loaded categories in the user interface
        protected void showCategories(List<CategoryData> result) {
            //This is executed to clear the gif animation on the imageview so that it is reloaded again when launched
            progressView.clearAnimation();
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            int sizeOfGridItem = getItemWidth();
            // The adapter gets the categories field rather than the result parameter; both refer
            // to the same list built in loadCategories.
            adapter = new CategoryDialogAdapter(categories, CategoryActivity.this, sizeOfGridItem, new CategoryTapListener() {
                @Override
                public void onCategoryTapped(CategoryData data, int position) {
                    // A category tap passes on the type, image, name and id. Because of
                    // SINGLE_TOP, an instance of SuiteorTatooActivity already on top of the stack
                    // receives the intent instead of a second copy being started.
                    Intent intent = new Intent(CategoryActivity.this, SuiteorTatooActivity.class);
                    intent.putExtra("type", categoryType);
                    intent.putExtra("cat_image", data.getImage());
                    intent.putExtra("title", data.getCategoryName());
                    intent.putExtra("cat_id", data.getCategoryId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            toolbar.setTitle(categoryName);

            //Added the above adapter to the RecyclerView
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected List<CategoryData> doInBackground(String... urls) {
            // Runs on a worker thread; onPostExecute then runs on the UI thread with the returned
            // list.
            return loadCategories(urls);
        }

        @Override
        protected void onPostExecute(List<CategoryData> result) {
            showCategories(result);
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            updateProgress(progress);
        }

    }

    /*
    SubCategoryLoadTask to execute the background task of downloading the values of subcategory
 */
    public class SubCategoryLoadTask extends AsyncTask<String, Void, List<SubCategoryData>> {

        protected List<SubCategoryData> loadSubCategories(String... urls) {

            for (String url : urls) {
                // As with categories, only the parser for the last URL given is parsed.
                subCategoryFetcher = new SubCategoryXmlParser(url);
            }
            // Also stored in the subCategories field, which showSubCategories hands to the
            // adapter.
            subCategories = subCategoryFetcher.parseSubCategories();
            return subCategories;
        }

        protected void updateSubProgress(Void... progress) {
        }

        protected void showSubCategories(List<SubCategoryData> result) {
            /*
             * This is executed to clear the gif animation on the imageview
             * so that it is reloaded again when launched
             */

            progressView.clearAnimation();

            progressView.setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);
            int sizeOfGridItem = getItemWidth();
            adapter = new CategoryDialogAdapter(subCategories, CategoryActivity.this, sizeOfGridItem, new SubCategorySelectListener() {
                @Override
                public void onSubCategorySelected(SubCategoryData data, int position) {
                    // A subcategory tap sends the subcategory's name as the title, its own id and
                    // its category id, plus this screen's category name as "desc" and the same
                    // type.
                    Intent intent = new Intent(CategoryActivity.this, SuiteorTatooActivity.class);

                    intent.putExtra("title", data.getSub_CategoryName());

                    intent.putExtra("subcatid", (data.getSub_CategoryId()));

                    intent.putExtra("cat_id", data.getCat_id());
                    intent.putExtra("type", categoryType);
                    intent.putExtra("desc", categoryName);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(intent);
                }
            });

            toolbar.setTitle(categoryName);

            //Added the above adapter to the RecyclerView
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected List<SubCategoryData> doInBackground(String... urls) {
            return loadSubCategories(urls);
        }

        @Override
        protected void onPostExecute(List<SubCategoryData> result) {
            showSubCategories(result);
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            updateSubProgress(progress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //This is to make sure that the current category is set to nothing
        SharedAppData.currentCategoryName = "";
    }
}
