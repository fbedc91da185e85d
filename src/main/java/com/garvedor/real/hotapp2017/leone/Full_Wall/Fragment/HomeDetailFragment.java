/*
 * Shows the category grid. If the "jdapp" preferences hold a "url" key, HomeLoadTask loads the
 * categories from AppState.categoriesUrl in the background; otherwise the GIF is hidden and the
 * empty message shown. On the main thread the result is reordered so categories named in a fixed
 * priority list come first, stored in AppState.categoryList and bound to a CategoryAdapter.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.CategoryAdapter;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.ItemsFetcher;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeDetailFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private ItemsFetcher dataLoader;
    private GifImageView progressBar;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video_home, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyText = (TextView) rootView.findViewById(R.id.datanotavailable);
        progressBar = (GifImageView) rootView.findViewById(R.id.progressBar1);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        SharedPreferences prefs = getActivity().getSharedPreferences("jdapp", Context.MODE_PRIVATE);

        // Only the key's presence is checked; its value is not read here.
        if(prefs.contains("url")){

            new  HomeLoadTask ().execute(new String[]{AppState.categoriesUrl});
        }

        else{
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    public class HomeLoadTask extends AsyncTask {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchItems((String[]) params);  // Load items from item fetcher
        }

        @Override
        protected void onPostExecute(Object result) {
            showItems((List<ItemsData>) result);  // to show items in UI
        }

        /**
         * Runs on the background thread; one fetcher is built per URL and the last one loads the
         * categories.
         */
        protected List<ItemsData> fetchItems(String... params) {

             for (String webLink:params) {
                 dataLoader = new ItemsFetcher(webLink);
            }
            return dataLoader.loadCategories();
        }

        protected void showItems(List<ItemsData> data) {

            // Membership decides position, not the order of this list: priority entries keep their
            // order from data. For data [A, Tollywood, B, Babes] the result is [Tollywood, Babes,
            // A, B].
            ArrayList<String> priorityList = new ArrayList<String>();
            priorityList.add("Babes");
            priorityList.add("Miscellaneous");
            priorityList.add("Global Celebrities(F)");
            priorityList.add("Indian Celebrities(F)");
            priorityList.add("South Indian Celebs(F)");
            priorityList.add("Pakistani Celebs(F)");
            priorityList.add("Indian Celebrities(M)");
            priorityList.add("Pollywood Movies");
            priorityList.add("International TV Serials");
            priorityList.add("Indian TV Serials");

            priorityList.add("Tollywood");
            priorityList.add("Lollywood");

            // Priority categories first, then the remaining ones
            AppState.categoryList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String title = data.get(i).getTitle();
                if (priorityList.contains(title)) {
                    AppState.categoryList.add(data.get(i));
                }
            }

            // Adds every entry the first pass skipped, in data's order; contains scans the growing
            // list, so the cost grows with the square of the count.
            for (int i = 0; i < data.size(); i++) {
                if(!AppState.categoryList.contains(data.get(i)))
                AppState.categoryList.add(data.get(i));

            }

            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);

            // The adapter shares the list stored in AppState.categoryList, which each load
            // replaces with a new one.
            adapter = new CategoryAdapter(getActivity(),  AppState.categoryList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


}
