package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.FavouriteSuitDialogFragment;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.FavouritesManager;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.ExplorerPagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.ArrayList;

/**
 * Home of the suits section, started by PdActivity once SharedAppData.categories is filled: two
 * tabs, the categories (ExplorerFragment) and the bundled suits with the saved photos
 * (NSuitsFragment). The menu opens the favourites and switches the gallery mode, in which an image
 * opens GalleryActivity instead of the camera.
 */
public class MainActivity extends AppCompatActivity {

    // Read by the favourites dialog and its pages; filled just before the dialog opens.
    private static ArrayList<BookmarkFavouriteSuiteData> favourites = new ArrayList<>();

    public static ArrayList<BookmarkFavouriteSuiteData> getFavourites() {
        return favourites;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suits_activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        setSupportActionBar(toolbar);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.suits_tabs_main);
        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.suits_tab_categories));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.suits_tab_my_suits));
        final ViewPager viewPager = (ViewPager) findViewById(R.id.suits_pager_main);
        viewPager.setAdapter(new ExplorerPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.suits_menu_main, menu);
        menu.findItem(R.id.suits_gallery_mode).setChecked(SharedAppData.photoSource.equals("gallery"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.suits_favourites:
                favourites = new FavouritesManager().getFavourites(this);
                new FavouriteSuitDialogFragment().show(getSupportFragmentManager(), "favourites");
                return true;
            case R.id.suits_gallery_mode:
                item.setChecked(!item.isChecked());
                SharedAppData.photoSource = item.isChecked() ? "gallery" : "";
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
