/*
 * Shows a two-column grid of images for one category, either fetched over the network and parsed
 * from XML in a background task, or, in offline mode, built from bundled file paths listed in
 * shared app data. onCreate reads the launching intent's extras to pick the path: an empty "type"
 * loads subcategory images, and any other type loads tattoo images from one of two URLs. Each load
 * task stores its list in a field on the main thread and installs an adapter whose selection
 * callback sends the whole list as Gson JSON, plus the tapped position, to a gallery or camera
 * screen. The same lists fill a bookmark that the favourite button adds or removes through
 * FavouritesManager, whose isFavourite flag is refreshed by updateFavouriteIcon before the button
 * reads it.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.SuiteImageAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategoryImageSelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.TattooImageSelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.FavouritesManager;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.SubCategoryImageXmlParser;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.TattooImageXmlParser;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SuiteorTatooActivity extends AppCompatActivity implements SubCategoryImageSelectListener, TattooImageSelectListener {

    /**
     * Replaced with a new adapter each time a list is shown, tattoo or subcategory.
     */
    public SuiteImageAdapter adapter;
    public RecyclerView suiteRecyclerView;
    FloatingActionButton favouriteFab;
    Toolbar toolbar;

    /**
     * Read by both the grid layout manager and columnWidth, so the cell width always matches the
     * number of columns.
     */
    int columnCount = 2;
    Gson gson = new Gson();
    String requestUrl;
    private FavouritesManager favouritesManager;
    String catId, subcatId, title, desc, catImage, type;
    /**
     * Stays false when the "offline" extra is absent, since getBoolean then returns false, or when
     * reading it throws.
     */
    Boolean offlineMode = false;
    /**
     * Id, type and title are set in onCreate; the image list is attached only when a load
     * finishes.
     */
    private BookmarkFavouriteSuiteData bookmark;
    private TattooImageXmlParser tatooFetcher;
    private SubCategoryImageXmlParser subcatFetcher;
    /**
     * Null until the tattoo load finishes; the favourite button treats both lists still being null
     * as "still loading".
     */
    private List<FinalTatooimageData> tatooImages;
    private List<FinalSubcategoryimageData> subcatImages;
    private GifImageView progressBar;


    /**
     * Rechecks the bookmark against stored favourites first, so the icon and the click handler
     * both see the current isFavourite; minus means a tap offers removal, plus means a tap adds.
     */
    private void updateFavouriteIcon() {
        favouritesManager.checkFavourite(getApplicationContext(), bookmark);
        if (favouritesManager.isFavourite) {
            favouriteFab.setImageResource(R.drawable.minus);
        } else {
            favouriteFab.setImageResource(R.drawable.plus);
        }
    }


    /**
     * The receiving screen gets the entire list as JSON plus the tapped index, not just the tapped
     * item; "suit" tells it which item type to deserialise.
     */
    @Override
    public void onSubCategoryImageSelected(FinalSubcategoryimageData finalSubcategoryimageData, int position) {

        // The gallery screen takes the index under "position", while both camera screens take it
        // under "ImagePosition".
        if (SharedAppData.photoSource.equals("gallery")) {
            Intent i = new Intent(getApplicationContext(), GalleryActivity.class);
            i.putExtra("title", "suit");
            i.putExtra("list_as_string", gson.toJson(subcatImages));
            i.putExtra("position", position);
            startActivity(i);

        } else {
            // Camera2Activity is used from API 21 (Lollipop) upward, where the camera2 API exists;
            // older devices get CameraActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent camera2Intent = new Intent(getApplicationContext(), Camera2Activity.class);
                camera2Intent.putExtra("title", "suit");
                camera2Intent.putExtra("ImagePosition", position);
                camera2Intent.putExtra("list_as_string", gson.toJson(subcatImages));
                camera2Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                camera2Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(camera2Intent);
            } else {
                Intent i = new Intent(getApplicationContext(), CameraActivity.class);
                i.putExtra("title", "suit");
                i.putExtra("ImagePosition", position);
                i.putExtra("list_as_string", gson.toJson(subcatImages));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);

            }
        }
    }

    /**
     * Same routing as the subcategory callback, but sends the tattoo list tagged "tatoo".
     */
    @Override
    public void onTattooImageSelected(FinalTatooimageData finaltatooimageData, int position) {

        if (SharedAppData.photoSource.equals("gallery")) {
            Intent i = new Intent(getApplicationContext(), GalleryActivity.class);
            i.putExtra("title", "tatoo");
            i.putExtra("list_as_string", gson.toJson(tatooImages));
            i.putExtra("position", position);
            startActivity(i);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent camera2Intent = new Intent(getApplicationContext(), Camera2Activity.class);
                camera2Intent.putExtra("title", "tatoo");
                camera2Intent.putExtra("ImagePosition", position);
                camera2Intent.putExtra("list_as_string", gson.toJson(tatooImages));
                camera2Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                camera2Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(camera2Intent);
            } else {
                Intent i = new Intent(getApplicationContext(), CameraActivity.class);
                i.putExtra("title", "tatoo");
                i.putExtra("ImagePosition", position);
                i.putExtra("list_as_string", gson.toJson(tatooImages));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);

            }
        }
    }

    /**
     * The pixel width of one grid column. For example, a 1080-pixel-wide display with columnCount 2
     * gives 540.
     */
    public int columnWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Integer division drops any remainder, so a 1081-pixel width with two columns still gives
        // 540.
        return displaymetrics.widthPixels / columnCount;

    }
    /**
     * Attaching the list to the bookmark first means a favourite saved afterwards carries the
     * images; the cast picks which listener type the adapter receives, since this activity
     * implements both interfaces.
     */
    public void showTatooImages() {
        bookmark.setTatooImageListData(tatooImages);
        adapter = new SuiteImageAdapter(tatooImages, columnWidth(), (TattooImageSelectListener) this);
        suiteRecyclerView.setAdapter(adapter);
    }
    /**
     * Same as showTatooImages, but with the subcategory list and listener.
     */
    public void showSubcatImages() {
        bookmark.setSubcatImageListData(subcatImages);
        adapter = new SuiteImageAdapter(subcatImages, columnWidth(), (SubCategoryImageSelectListener) this);
        suiteRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suite);
        // setStatusBarColor exists only from API 21; clearing the translucent flag and enabling
        // system bar backgrounds are both needed for the colour to show.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        // A banner ad is requested on every creation, online or offline.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        toolbar= (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        favouritesManager = new FavouritesManager();
        suiteRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_suite);
        suiteRecyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
        progressBar = (GifImageView) findViewById(R.id.progressBar_content_suite);
        favouriteFab = (FloatingActionButton) findViewById(R.id.fab);
        favouriteFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        // The title extra serves as the toolbar title, part of the bookmark title, and, offline,
        // the bundled folder name and the key matched against the selected names.
        title = getIntent().getExtras().getString("title");
        getSupportActionBar().setTitle(title);
        bookmark = new BookmarkFavouriteSuiteData();
        try {
            offlineMode = getIntent().getExtras().getBoolean("offline");

        } catch (Exception e) {
        }

        if (!offlineMode) {
            type = getIntent().getExtras().getString("type");
            catId = getIntent().getExtras().getString("cat_id");

            // An empty type selects the subcategory path, which requests page 1 with up to 5000
            // images per page, so the whole set comes in one request.
            if (type.equals("")) {

                desc = getIntent().getExtras().getString("desc");
                subcatId = getIntent().getExtras().getString("subcatid");
                requestUrl = SharedAppData.imageByCategoryUrl + catId + "&subcatid=" + subcatId + "&country=NoCountry&pnumber=" + 1 + "&imgperpage=5000";
                bookmark.setTitle(SharedAppData.selectedCategory  + " " + title);
                // The id is the two ids joined with no separator, so cat_id "12" and subcatid "3"
                // give "123".
                bookmark.setId(catId + subcatId);
                bookmark.setType("Suit");
                new SubcategoryLoadTask().execute(new String[]{requestUrl});

            } else {

                // Tattoo bookmarks are keyed by the selected category, a space and the category
                // id, and typed "Tatoo" rather than "Suit".
                bookmark.setId(SharedAppData.selectedCategory + " " + catId);
                bookmark.setType("Tatoo");
                catImage = getIntent().getExtras().getString("cat_image");
                // Only the exact type "Black" uses the tattoo URL and the "Blacking" title; every
                // other non-empty type uses the colour URL and "Coloring".
                if (type.equals("Black")) {
                    bookmark.setTitle("Blacking "+title);
                    new TatooLoadTask().execute(new String[]{SharedAppData.tattooImageByCategoryUrl + catId});

                } else {
                    bookmark.setTitle("Coloring " +title);
                    new TatooLoadTask().execute(new String[]{SharedAppData.colorCategoryUrl + catId});
                }
            }
            // Runs before any images load, so the icon shows the stored state straight away.
            updateFavouriteIcon();
            favouriteFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal needs confirmation: only tapping the Snackbar's YES action removes
                    // the bookmark and refreshes the icon.
                    if (favouritesManager.isFavourite) {

                        final Snackbar snackbar = Snackbar.make(view, "Remove from Favourites?", Snackbar.LENGTH_LONG)
                                .setAction("YES", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        favouritesManager.removeFavourite(getApplicationContext(), bookmark);
                                        Toast.makeText(getApplicationContext(), "Removed " + title + " Category from Favourites", Toast.LENGTH_SHORT).show();
                                        updateFavouriteIcon();
                                    }
                                });
                        snackbar.setActionTextColor(Color.RED);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snackbar.show();


                    } else {
                        // Adding is refused until at least one list has been stored by a load
                        // task, so a saved bookmark always has images attached.
                        if (subcatImages == null && tatooImages == null) {
                            Toast.makeText(getApplicationContext(), "Data is loading. Please wait...", Toast.LENGTH_SHORT).show();

                        } else {
                            // The interstitial is shown only once loaded; a failed load shows
                            // nothing, and the favourite is added right away either way, without
                            // waiting for the ad.
                            final InterstitialAd interstitialAd = new InterstitialAd(SuiteorTatooActivity.this);
                            interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
                            AdRequest adRequest1 = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest1);
                            interstitialAd.setAdListener(new AdListener() {
                                                             @Override
                                                             public void onAdFailedToLoad(int errorCode) {

                                                             }

                                                             @Override
                                                             public void onAdLoaded() {
                                                                 if (interstitialAd.isLoaded()) {
                                                                     interstitialAd.show();
                                                                 }
                                                             }

                                                         }
                            );
                            favouritesManager.addFavourite(getApplicationContext(), bookmark);
                            updateFavouriteIcon();
                        }
                    }
                }
            });
        } else {
            // Offline there is no favourite button and no network load, so the spinner is hidden
            // and the grid shown at once.
            favouriteFab.setVisibility(View.GONE);
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            suiteRecyclerView.setVisibility(View.VISIBLE);
            subcatImages = new ArrayList<>();
            // Each selected-name entry must read "name,count". For every entry whose name equals
            // the title, count items are added with numbered paths starting at 1. For example,
            // "X,3" with title "X" yields X/1.png, X/2.png and X/3.png after the bundledSuitsFolder
            // prefix. Duplicate matching entries add their items again.
            for (int i = 0; i < SharedAppData.getSelectedNames().size(); i++) {
                if (title.equals(SharedAppData.getSelectedNames().get(i).split(",")[0])) {
                    int count = Integer.parseInt(SharedAppData.getSelectedNames().get(i).split(",")[1]);
                    for (int j = 1; j <= count; j++) {
                        FinalSubcategoryimageData subData = new FinalSubcategoryimageData();
                        subData.setSubThumbnail(SharedAppData.bundledSuitsFolder + title + "/" + j + ".png");
                        subData.setSubCatImage(SharedAppData.bundledSuitsFolder + title + "/" + j + ".png");
                        subcatImages.add(subData);
                    }
                }
            }
            // Offline taps go through onSubCategoryImageSelected, which forwards the locally built
            // list of bundled paths.
            adapter = new SuiteImageAdapter(subcatImages, columnWidth(), (SubCategoryImageSelectListener) this);
            suiteRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * The raw AsyncTask runs doInBackground on a worker thread and onPostExecute on the main
     * thread, which is why the list is stored and the views touched only in onTatoosLoaded.
     */
    public class TatooLoadTask extends AsyncTask {

        /**
         * onCreate passes exactly one URL; with several, each would replace the shared parser
         * field and only the last would be parsed.
         */
        protected List<FinalTatooimageData> fetchTatoos(String... urls) {

            for (String url : urls) {
                tatooFetcher = new TattooImageXmlParser(url);
            }
            return tatooFetcher.parseTattooImages();
        }

        /**
         * Hides the spinner and reveals the grid before installing the adapter.
         */
        protected void onTatoosLoaded(final List<FinalTatooimageData> tatoolist) {
            // This list is also read by the selection callback and the favourite button, so it is
            // stored in the field, on the main thread, where showTatooImages attaches it to the
            // bookmark at the same time.
            tatooImages = tatoolist;
            Log.e("HHHHHHHHH" + tatooImages.size(), "HHHHHH");
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            suiteRecyclerView.setVisibility(View.VISIBLE);
            showTatooImages();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute was given a String[], so the array that arrives as Object[] is that String[]
            // at runtime and the cast holds.
            return fetchTatoos((String[]) params);
        }

        @Override
        protected void onPostExecute(Object tatoolist) {
            // Casts back to the list type that doInBackground returned.
            onTatoosLoaded((List<FinalTatooimageData>) tatoolist);
        }
    }


    /**
     * Same worker-then-main-thread split as TatooLoadTask, for the subcategory list.
     */
    public class SubcategoryLoadTask extends AsyncTask {

        /**
         * Called with the single request URL built in onCreate; the parser is kept in a field of
         * the activity.
         */
        protected List<FinalSubcategoryimageData> fetchSubcategories(String... urls) {

            for (String url : urls) {
                subcatFetcher = new SubCategoryImageXmlParser(url);
            }
            return subcatFetcher.parseSubCategoryImages();
        }

        protected void onSubcategoriesLoaded(final List<FinalSubcategoryimageData> subcategorylist) {
            // Storing the list in the field is what turns the favourite button from "loading" into
            // "add"; it happens here, on the main thread, as showSubcatImages attaches it to the
            // bookmark.
            subcatImages = subcategorylist;
            Log.e("HHHHHHHHH" + subcatImages.size(), "HHHHHH");
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            suiteRecyclerView.setVisibility(View.VISIBLE);
            showSubcatImages();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The params array is the String[] handed to execute, so this cast holds.
            return fetchSubcategories((String[]) params);
        }

        @Override
        protected void onPostExecute(Object subcategorylist) {
            onSubcategoriesLoaded((List<FinalSubcategoryimageData>) subcategorylist);
        }
    }


    /**
     * The up arrow finishes the activity, returning to the screen that opened it; every other item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


}
