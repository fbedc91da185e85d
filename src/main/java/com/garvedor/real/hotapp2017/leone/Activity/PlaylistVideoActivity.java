/*
 * Lists the playlist entries held in PlaylistStore.playlistItems in a RecyclerView, under a
 * toolbar titled with the launching Intent's "playlistname" extra, and loads a banner ad. The
 * toolbar and status bar take the accent colours the launching screen left in AppConstants.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.PlaylistStore;
import com.garvedor.real.hotapp2017.leone.adapter.PlayListDataAdapter;

public class PlaylistVideoActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    public PlayListDataAdapter adapter;


    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color.parseColor throws IllegalArgumentException if accentColorDark is not a
            // parsable colour string. The same rule applies to accentColor when the toolbar is
            // coloured below.
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_play);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Callers must supply extras with "playlistname": with no extras at all, getExtras returns
        // null and the next line fails.
        Bundle bundle = getIntent().getExtras();

        getSupportActionBar().setTitle(bundle.getString("playlistname"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is given the static list directly, so the rows show whatever PlaylistStore
        // holds when this screen opens.
        adapter = new PlayListDataAdapter(this, PlaylistStore.playlistItems, recyclerView);
        recyclerView.setAdapter(adapter);

        // The data is already in memory and bound above, so the progress bar is hidden at once,
        // with no loading phase.
        progressBar.setVisibility(View.GONE);

    }
}
