/*
 * Shows the user's saved bookmarks in either a one-column list or a two-column grid, switched by
 * an action-bar toggle. Tapping a bookmark in either layout opens VideoActivity with that bookmark
 * as the "list" extra. onCreate only styles the bars and loads the ads. onResume reloads the
 * bookmarks from BookmarkManager every time the screen comes back, rebuilds both adapters over
 * that one list, and picks the visible layout from gridShown. The same flag is set by
 * onOptionsItemSelected, so the layout chosen by the toggle is kept across resumes.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Bookmark;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.BookmarkManager;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.BookmarkAdapter;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.SubcategoryAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity {

    RecyclerView gridRecycler, listRecycler;
    BookmarkAdapter gridAdapter;
    SubcategoryAdapter listAdapter;
    /**
     * Reads the saved bookmarks. It is used only in onResume, which asks it for a fresh list each
     * time.
     */
    BookmarkManager bookmarkStore = new BookmarkManager();
    /**
     * Replaced by a newly loaded list on every resume. Both adapters are built over this same list
     * object.
     */
    ArrayList<Class__Bookmark> bookmarks = new ArrayList<>();
    TextView emptyView;
    MenuItem settingsItem;
    /**
     * Which layout the toggle last chose; false means the one-column list. It outlives resumes, so
     * onResume reopens the layout last picked.
     */
    boolean gridShown = false;


    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_activity_bookmark);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        android.support.v7.widget.Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        // interstitial ad, shown as soon as it has loaded
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded())
                    interstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {


            }

        });

        AdView adView =(AdView) findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);
    }


    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // Kept so onOptionsItemSelected can swap this item's icon when the layout changes.
        settingsItem = menu.findItem(R.id.action_settings1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.action_settings1) {

            // The toggle switches layouts only while at least one bookmark exists; with none, a
            // tap leaves everything as it is. Any exception thrown inside is caught and ignored.
            if(!gridShown) {
                try {
                    if (bookmarks.size() > 0) {
                        gridShown = true;
                        settingsItem.setIcon(getResources().getDrawable(R.drawable.ic_menu_white));
                        listRecycler.setVisibility(View.GONE);
                        gridRecycler.setVisibility(View.VISIBLE);
                        // The grid layout uses two columns.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                        gridRecycler.setLayoutManager(gridLayoutManager);
                        gridRecycler.setAdapter(gridAdapter);
                    }
                }

                catch(Exception e){}
            }
            else{
                try {
                    if (bookmarks.size() > 0) {
                        gridShown = false;
                        settingsItem.setIcon(getResources().getDrawable(R.drawable.grid));
                        gridRecycler.setVisibility(View.GONE);
                        listRecycler.setVisibility(View.VISIBLE);
                        // A one-column GridLayoutManager lays the items out as a single vertical
                        // list.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                        listRecycler.setLayoutManager(gridLayoutManager);
                        listRecycler.setAdapter(listAdapter);
                    }
                }

                catch(Exception e){}
            }


        }
        else if (id == android.R.id.home) {
            // Home, the up arrow enabled in onResume, acts the same as Back.
            onBackPressed();
        }
        else
            result = super.onOptionsItemSelected(item);

        return result;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Action-bar setup and view lookups run on every resume, not once in onCreate.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favourite");
        gridRecycler = (RecyclerView) findViewById(R.id.recycler_view_list_bookmark);
        emptyView = (TextView) findViewById(R.id.datanotavailable);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridRecycler.setLayoutManager(gridLayoutManager);

        //listrecycler
        listRecycler = (RecyclerView) findViewById(R.id.recycler_view_list_bookmark1);
        GridLayoutManager listLayoutManager = new GridLayoutManager(this, 1);
        listRecycler.setLayoutManager(listLayoutManager);


        // Reloading here means bookmarks added or removed on other screens show up on return. The
        // adapters below are rebuilt on this new list so that neither keeps the old one.
        bookmarks = bookmarkStore.getBookmarks(this);

        gridAdapter = new BookmarkAdapter(bookmarks, new BookmarkAdapter.OnBookmarkClickListener() {
            @Override
            public void onBookmarkClick(Class__Bookmark item) {
                // The tapped bookmark goes to VideoActivity as the "list" extra.
                startActivity(new Intent(getApplicationContext(), VideoActivity.class).putExtra("list", item));

            }
        });

        listAdapter = new SubcategoryAdapter(bookmarks, new SubcategoryAdapter.OnSubcategoryClickListener() {
            @Override
            public void onSubcategoryClick(Class__Bookmark bookmark) {
                // Same action as a grid tap, so either layout opens the same screen for a
                // bookmark.
                startActivity(new Intent(getApplicationContext(), VideoActivity.class).putExtra("list", bookmark));

            }
        });


        // With bookmarks, the list or the grid, as the toggle last chose, is shown on this
        // resume's adapters. With none, or on any exception here, both recycler views are hidden
        // and the empty-state text is shown.
        try {


            if (bookmarks.size() > 0) {

                emptyView.setVisibility(View.GONE);
                listRecycler.setVisibility(gridShown ? View.GONE : View.VISIBLE);
                gridRecycler.setVisibility(gridShown ? View.VISIBLE : View.GONE);
                // Both adapters are attached even though only one view is visible, so whichever
                // view the toggle shows next already holds this resume's list.
                listRecycler.setAdapter(listAdapter);
                gridRecycler.setAdapter(gridAdapter);


            } else {
                gridRecycler.setVisibility(View.GONE);
                listRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
        }
        catch (Exception e) {
            gridRecycler.setVisibility(View.GONE);
            listRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        }
    }
}
