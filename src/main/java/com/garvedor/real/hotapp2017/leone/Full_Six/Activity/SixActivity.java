/*
 * Hosts a two-tab pager holding a video list and favourites, and fetches the video feed in the
 * background. onCreate starts a VideoListLoader on Cheeses.puri and builds the pager at once. When
 * the download finishes, the XML is parsed into Alupuri objects and stored with
 * Cheeses.setAlupuri. The pager is then rebuilt so its fragments read the new data. Submitting a
 * search reruns the loader with the query in place of the /sunny/ path segment.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Activity;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;
import com.garvedor.real.hotapp2017.leone.Full_Six.Fragment.BlankFragment;
import com.garvedor.real.hotapp2017.leone.Full_Six.Fragment.CheeseListFragment;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Alupuri;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Cheeses;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SixActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

/**
 * Finishes this screen after the default back handling.
 */
@Override
public void onBackPressed() {
    super.onBackPressed();
    finish();
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_list_viewpager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        toolbar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The loader runs asynchronously, so the pager built next starts without feed data;
        // parseVideos rebuilds it later.
        new VideoListLoader().execute(new String[]{Cheeses.puri});
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem searchItem = menu.findItem(R.id.search_home);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        // Replaces spaces in the query with + and puts the text in place of the /sunny/ segment,
        // so "red car" yields a path with /red+car/ in it. If puri has no /sunny/, the same feed
        // is fetched again. Returning false also lets the SearchView run its default submit
        // action.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                new VideoListLoader().execute(new String[]{Cheeses.puri.replace("/sunny/", "/" + s.replace(" ", "+") + "/")});
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone starts no fetch.
                return false;
            }

        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each call creates a new adapter with fresh fragments; tab order follows the addFragment
     * calls, so index 0 is "Videos" and index 1 is "Favourites".
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CheeseListFragment(), "Videos");
        adapter.addFragment(new BlankFragment(), "Favourites");


        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so one
     * position indexes both in getItem and getPageTitle.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * A raw AsyncTask that downloads one URL in the background and passes the text to parseVideos
     * on the UI thread. onPreExecute shows the LoadingDialog that parseVideos dismisses.
     */
    class VideoListLoader extends AsyncTask {

        LoadingDialog progressDialog;

        /**
         * Reads the whole body line by line from the first argument only, ending each line with
         * \n. Any exception, including one from getInputStream on an error status, is logged and
         * turned into null. The connection is disconnected in finally, even when reading fails.
         */
        protected String fetchPage(String... u) {

            String response = null;
            try {

                URL url = new URL(u[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    BufferedReader r = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder total = new StringBuilder();
                    String line;
                    while ((line = r.readLine()) != null) {
                        total.append(line).append('\n');
                    }
                    r.close();
                    response = total.toString();
                } finally {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                response = null;
            }

            return response;
        }

        /**
         * Runs on the UI thread from onPostExecute. The dialog is dismissed before parsing, so it
         * closes even if parsing throws. A screen rotated or left meanwhile has gone with its
         * dialog and pager, so the result is dropped; a recreated screen loads its own.
         */
        protected void parseVideos(String response) {

            super.onPostExecute(response);
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // A pull parser is created on demand for each parse, and a factory failure is rethrown
            // unchecked.
            XmlParserCreator parserCreator = new XmlParserCreator() {
                @Override
                public XmlPullParser createParser() {

                    try {
                        return XmlPullParserFactory.newInstance().newPullParser();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            // Expects the XML to map to an array of Alupuri. The result replaces the shared array
            // that the detail screen indexes by position.
            Alupuri[] videos = new GsonXmlBuilder().setXmlParserCreator(parserCreator).create().fromXml(response, Alupuri[].class);
            Cheeses.setAlupuri(videos);
            // Installs a new adapter and fragments so the list tab is rebuilt against the new
            // Cheeses data.
            setupViewPager(viewPager);
            viewPager.getAdapter().notifyDataSetChanged();
        }


        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object s) {
            parseVideos((String) s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts; it is non-cancelable, so
            // it stays up until parseVideos dismisses it.
            progressDialog = new LoadingDialog(SixActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

}
