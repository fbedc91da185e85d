/*
 * Shows the wallpaper favourites from AppDataStore in a two-column grid under a tinted toolbar
 * whose arrow finishes the screen. onCreate prepares the RecyclerView and its grid, and onResume
 * calls showList to install a new adapter. DownloadlistActivity overrides only showList, so it
 * keeps the same toolbar and grid and is also refreshed on every resume.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.FavImageAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

/**
 * The favourites in a two-column grid. The list is read again each time the screen shows, since
 * the detail pages add and remove favourites.
 */
public class FavouritelistActivity extends AppCompatActivity {

    /**
     * Package-private so that a subclass's showList can set the adapter.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow finishes this screen and goes back to whatever opened it; it does not start a
        // parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapters read this layout manager in their constructor.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here too.
        showList();
    }

    void showList() {
        recyclerView.setAdapter(new FavImageAdapter(this, new AppDataStore().getFavList(this), recyclerView));
    }
}
