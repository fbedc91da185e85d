/*
 * Shows one tab's images in a two-column grid, fed from the "CAT_ID" argument.
 * SampleInitialLoadTask parses the first page off the main thread and binds a TabImageAdapter.
 * Each load-more signal adds a null placeholder row, removes it five seconds later and runs
 * SampleLoadMoreTask on nextUrl, which appends its page to the same items list. Both tasks share
 * the items, loader and nextUrl fields; nextUrl is copied from AppState.nextPageUrl after each
 * parse and set to "" when a fetch starts.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.TabImageAdapter;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.listener.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.ImageListParser;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SampleFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private TabImageAdapter adapter;
    private GifImageView progressBar;
    public List<ImageItemsData> items;
    private ImageListParser loader;
    public String nextUrl;
    private String feedUrl;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sample, container, false);


        progressBar = (GifImageView) rootView.findViewById(R.id.progressBar1);
        emptyText = (TextView) rootView.findViewById(R.id.datanotavailable);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // The arguments must include "CAT_ID", the feed URL. An empty one shows the empty message
        // instead of the progress GIF.
        Bundle bundle = getArguments();
        // A missing key gives null, and the equals call below would then throw.
        feedUrl = bundle.getString("CAT_ID");

        if(feedUrl.equals("")){
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else{
            // Setting the layout manager after execute is fine: onPostExecute is posted to this
            // main thread, so it runs only after onCreateView returns.
            new SampleInitialLoadTask().execute(new String[]{feedUrl});
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        return rootView;
    }

    public class SampleInitialLoadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchItems((String[]) params);  // Load items from item fetcher
        }

        @Override
        protected void onPostExecute(Object result) {
            showItems((List<ImageItemsData>) result);  // to show items in UI
        }

        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((Void[]) progress);
        }

        /**
         * Runs on the background thread; the last URL's parser is kept, its parse result becomes
         * the items field and nextUrl is copied from AppState.nextPageUrl.
         */
        protected List<ImageItemsData> fetchItems(String... params) {

            for (String webLink:params) {
                loader = new ImageListParser(webLink);
            }

            items = new ArrayList<>();
            items = loader.parse();
            nextUrl = AppState.nextPageUrl;
            return items;
        }


        protected void updateProgress(Void[] progress) {
        }


        /**
         * On the main thread: hides the GIF and binds the adapter to the items field, the same
         * list the task returned.
         */
        protected void showItems(List<ImageItemsData> list) {

            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            adapter = new TabImageAdapter(getActivity(), items, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    Log.e("listdebug", "Load More");
                    // With 20 items the null placeholder goes to index 20; five seconds later it
                    // is removed and notifyItemRemoved(20) names that same position.
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                    //Load more data for recyclerView
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Log.e("listdebug", "Load More 2");
                            // Remove loading item
                            items.remove(items.size() - 1);
                            adapter.notifyItemRemoved(items.size());

                            // A page is fetched only while nextUrl is not the "" marker; clearing
                            // it right after starting stops later signals from starting a second
                            // fetch until addItems copies the next URL back.
                            if (nextUrl != "") {

                                new SampleLoadMoreTask().execute(new String[]{nextUrl});

                                nextUrl = "";
                            }
                        }
                    }, 5000);
                }
            });

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one further page in the background and appends it on the main thread.
     */
    public class SampleLoadMoreTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchItems((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            addItems((List<ImageItemsData>) result);       // To add items to UI
        }

        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((Void[]) progress);
        }

        /**
         * The page goes into a local list returned for addItems, so the fragment's items are not
         * replaced.
         */
        protected List<ImageItemsData> fetchItems(String... params) {


            for (String webLink:params) {
                loader = new ImageListParser(webLink);}

            List<ImageItemsData> items = loader.parse();
            nextUrl = AppState.nextPageUrl;
            return items;
        }

        protected void updateProgress(Void[] progress) {
        }

        /**
         * Appends the page in order, copies the next page URL, redraws the grid and calls
         * resetLoading last.
         */
        protected void addItems(List<ImageItemsData> items) {

            for (int i = 0; i < items.size(); i++) {
                // The qualified name is needed because the parameter items hides the field.
                SampleFragment.this.items.add(items.get(i));
            }

            nextUrl = AppState.nextPageUrl;
            adapter.notifyDataSetChanged();
            adapter.resetLoading();

        }
    }
}
