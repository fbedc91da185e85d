/*
 * Shows the chart list from AppState in two RecyclerViews at once, a two-column grid and a
 * one-column list, both backed by the same items list. Scrolling either one to its end appends a
 * null loading row, waits five seconds, then fetches the next page through RemoteDataFetcher;
 * chartReceiver turns the broadcast into new items for both adapters. Tapping a grid item fetches
 * the movie through RemoteDataFetcher and videoReceiver, while tapping a list item sends the
 * Volley request directly. Both paths store the parsed VideoInfo in AppState and then open
 * VideoActivity.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.VideoActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Box;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Items;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.VideoInfo;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.LoadMoreListener;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.RemoteDataFetcher;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.VolleySingleton;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.ChartItemsAdapter;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.ItemsAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.util.List;

public class Fragment__UsaChart extends Fragment {

    /**
     * Static, so each new view creation points these fields at its own views, for every instance
     * of the fragment.
     */
    public static RecyclerView chartRecyclerView;
    public static RecyclerView listRecyclerView;
    ItemsAdapter listAdapter;
    /**
     * The last page number asked for. It starts at 1 for the items already held, goes up by one
     * before each page fetch and back down when a fetch fails.
     */
    int page = 1;
    /**
     * Read once, when the fragment object is made. It is the same list object that AppState holds,
     * so items added or removed here also change AppState's chart list.
     */
    List<Items> items = AppState.getChartItems();

    ChartItemsAdapter chartAdapter;
    TextView dataNotAvailableView;
    LoadingDialog loadingDialog;
    /** Runs the delayed page fetches, and drops those still waiting when the fragment goes. */
    Handler handler = new Handler();

    Context context;


    public Fragment__UsaChart() {
        // Required empty public constructor
    }

    public static Fragment__UsaChart newInstance() {
        Fragment__UsaChart fragment = new Fragment__UsaChart();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.j_fragment__chart, container, false);
        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        context = view.getContext();

        dataNotAvailableView = (TextView) view.findViewById(R.id.datanotavailable);
        chartRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list_usachart);
        chartRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        listRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list_usachart1);
        listRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));

        // With no chart list in AppState, the not-available text is shown and both lists are
        // hidden. The adapters below are still built, with the null list.
        if (items == null) {
            dataNotAvailableView.setVisibility(View.VISIBLE);
            listRecyclerView.setVisibility(View.GONE);
            chartRecyclerView.setVisibility(View.GONE);
        }

        // Both adapters share the items list, so every add or remove in it is reported to both
        // adapters.
        chartAdapter = new ChartItemsAdapter(chartRecyclerView, items);
        chartRecyclerView.setAdapter(chartAdapter);

        chartAdapter.setOnItemClickListener(new ChartItemsAdapter.OnChartClickListener() {
            @Override
            public void onChartClick(Items item) {

                // Stored in a field, not a local, because videoReceiver dismisses it later when
                // the broadcast arrives.
                loadingDialog=new LoadingDialog(getActivity());
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // Registered before execute so that a receiver exists when the result is
                // broadcast. videoReceiver unregisters itself on its first broadcast.
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(videoReceiver,
                        new IntentFilter(AppState.BROADCAST_ACTION));
                // The item's object id takes the place of the BangId placeholder in the video URL
                // template.
                RemoteDataFetcher fetcher = new RemoteDataFetcher(getActivity(), AppState.videoUrlTemplate.replace("BangId", item.getObjectid()));
                fetcher.execute();
            }
        });

        chartAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // a null entry shows the loading row
                items.add(null);
                // items.size()-1 is the index of the null just added: with 20 items, the loading
                // row becomes index 20 of 21.
                chartAdapter.notifyItemInserted(items.size()-1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised inside the delayed run, so with page at 1 the first load-more
                        // asks for page 2.
                        page++;

                        // Registered again for each page, because chartReceiver unregisters itself
                        // after every broadcast it gets.
                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(chartReceiver,
                                new IntentFilter(AppState.PAGE_BROADCAST_ACTION));
                        // Both listeners use the same page key and share chartReceiver, so a page
                        // fetched for either list lands in the shared list. Its own action keeps
                        // a movie's result from reaching chartReceiver, and a page's from
                        // videoReceiver.
                        RemoteDataFetcher fetcher = new RemoteDataFetcher(getActivity(), AppState.pageUrlTemplate.replace("BangKey", "euqgbet-jhttqt9x").replace("Bangpage", String.valueOf(page)), AppState.PAGE_BROADCAST_ACTION);
                        fetcher.execute();

                    }
                }, 5000);
            }
        });

        // The one-column list is built on the same items list as the grid above.
        listAdapter = new ItemsAdapter(listRecyclerView, items);
        listRecyclerView.setAdapter(listAdapter);

        listAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry marks the loading row here too, until chartReceiver removes it.
                items.add(null);
                listAdapter.notifyItemInserted(items.size()-1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same counter as the grid's listener, so scrolling either list moves on
                        // to the next page for both.
                        page++;

                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(chartReceiver,
                                new IntentFilter(AppState.PAGE_BROADCAST_ACTION));
                        RemoteDataFetcher fetcher = new RemoteDataFetcher(getActivity(), AppState.pageUrlTemplate.replace("BangKey", "euqgbet-jhttqt9x").replace("Bangpage", String.valueOf(page)), AppState.PAGE_BROADCAST_ACTION);
                        fetcher.execute();

                    }
                }, 5000);
            }
        });

        listAdapter.setOnItemClickListener(new ItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Items item) {
                {
                    // A local dialog is enough here because the Volley callbacks close over it;
                    // the grid's click path must keep its dialog in a field for videoReceiver.
                    final LoadingDialog dialog=new LoadingDialog(getActivity());
                    dialog.setCancelable(false);
                    dialog.show();
                    RequestQueue queue = VolleySingleton.getInstance(getActivity()).getRequestQueue();
                    StringRequest request = new StringRequest(Request.Method.GET, AppState.videoUrlTemplate.replace("BangId", item.getObjectid()), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();
                            // The parsed VideoInfo goes into AppState before VideoActivity is
                            // started.
                            AppState.setVideoInfo(new Gson().fromJson(response, VideoInfo.class));
                            startActivity(new Intent(getActivity(), VideoActivity.class));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // A 30-second timeout with Volley's default retry count and backoff, the same
                    // policy RemoteDataFetcher uses.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                }
            }
        });

        return view;
    }

    /**
     * Handles the movie result asked for by a grid click. It dismisses the dialog in both branches
     * and opens VideoActivity only when the fetch succeeded.
     */
    private BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each registration handles exactly one broadcast.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(videoReceiver);
            String res = intent.getStringExtra(AppState.EXTRA_RESPONSE);
            // An intent with no status extra counts as a failure.
            int status = intent.getIntExtra(AppState.EXTRA_STATUS, AppState.STATUS_FAILURE);
            if(status == AppState.STATUS_SUCCESS) {
                loadingDialog.dismiss();
                AppState.setVideoInfo(new Gson().fromJson(res,VideoInfo.class));
                startActivity(new Intent(getActivity(), VideoActivity.class));
            }
            else{
                loadingDialog.dismiss();
                Toast.makeText(getActivity(),"Something Went Wrong !!!",Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Handles a page result for either list. It first drops the trailing loading row, then on
     * success appends the page and refreshes both adapters.
     */
    private BroadcastReceiver chartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(chartReceiver);
            String res = intent.getStringExtra(AppState.EXTRA_RESPONSE);
            int status = intent.getIntExtra(AppState.EXTRA_STATUS, AppState.STATUS_FAILURE);
            // drop the loading placeholder
            items.remove(items.size() - 1);
            // After the removal, items.size() equals the old index of the removed row: 21 entries
            // with the null at 20 drop to 20, and position 20 is reported to both adapters.
            chartAdapter.notifyItemRemoved(items.size());
            listAdapter.notifyItemRemoved(items.size());
            if (status == AppState.STATUS_SUCCESS) {
                Gson gson = new Gson();
                Box box = gson.fromJson(res, Box.class);
                List<Items> moreItems = box.getBody().getItem();
                // On an empty page nothing is added and resetLoading is not called on either
                // adapter.
                if(moreItems.size() > 0) {
                    // New items go onto the end of the shared list, which is also AppState's chart
                    // list.
                    items.addAll(moreItems);
                    chartAdapter.notifyDataSetChanged();
                    chartAdapter.resetLoading();
                    listAdapter.notifyDataSetChanged();
                    listAdapter.resetLoading();
                }
            } else {
                // The failed page is asked for again on the next scroll to the end.
                page--;
                chartAdapter.resetLoading();
                listAdapter.resetLoading();
            }
        }
    };

    /**
     * A page or movie still loading is dropped with its loading row, so that no result reaches
     * this fragment once it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(chartReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(videoReceiver);
        // Only a trailing null is removed, because items outlives the fragment inside AppState and
        // should not keep a stale loading row.
        if (items != null && !items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
        }
    }

}
