/*
 * Pages a list of categories in a ViewPager, with each page an image that Glide loads from the
 * category's resource id. Tapping a page shows a non-cancelable LoadingDialog, remembers the page
 * position, registers responseReceiver for AppState.BROADCAST_ACTION and starts a
 * RemoteDataFetcher on a URL built for that category. When the broadcast arrives, the receiver
 * unregisters itself and closes the dialog. On success it parses the JSON into a Box, stores its
 * items in AppState and opens ChartActivity for the remembered category. The dialog and the
 * selected position are the state that the click handler and the receiver share.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.ChartActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Box;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Category;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.RemoteDataFetcher;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.util.ArrayList;

public class CategoryPagerAdapter extends PagerAdapter {

    private ArrayList<Class__Category> categories;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Created anew on each tap and dismissed by responseReceiver, which can reach only the most
     * recently created dialog.
     */
    private LoadingDialog progressDialog;
    /**
     * Written by the click handler and read later by responseReceiver to pick the category whose
     * title and key go to ChartActivity.
     */
    private int selectedPosition;

    // Constructor
    public CategoryPagerAdapter(Activity activity, ArrayList<Class__Category> categories) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.categories = categories;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone after notifyDataSetChanged,
        // so all pages are rebuilt from the current category list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a view belongs to a key only
        // when they are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.j_row_catitem, container, false);
        ImageView imageview = (ImageView) view.findViewById(R.id.image);
        // Passing an Integer makes Glide treat the value as an Android resource id rather than as
        // a URL.
        Glide.with(activity).load(Integer.valueOf(categories.get(position).getImageid())).into(imageview);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = new LoadingDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // position is a final parameter captured per page, so each page's handler records
                // its own index here.
                selectedPosition = position;
                LocalBroadcastManager.getInstance(activity).registerReceiver(responseReceiver, new IntentFilter(AppState.BROADCAST_ACTION));
                // The category's url replaces the literal "BangKey" placeholder in
                // AppState.secondUrl to form the request address.
                RemoteDataFetcher fetcher = new RemoteDataFetcher(activity, AppState.secondUrl.replace("BangKey", categories.get(position).getUrl()));
                fetcher.execute();
            }
        });
        // The page must be added to the container here, and destroyItem removes this same view
        // when the pager drops the page.
        container.addView(view);
        return view;
    }

    // Broadcast receiver for receiving the result of the category fetch
    private BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // unregister receiver
            LocalBroadcastManager.getInstance(context).unregisterReceiver(CategoryPagerAdapter.this.responseReceiver);

            // Because the receiver is unregistered before anything else, each registration handles
            // one broadcast, and a later broadcast without a new tap is not received.
            String response = intent.getStringExtra(AppState.EXTRA_RESPONSE);
            // A missing status extra counts as failure, so only an explicit success opens the
            // chart.
            int status = intent.getIntExtra(AppState.EXTRA_STATUS, AppState.STATUS_FAILURE);
            // The dialog closes on success and on failure alike. On failure nothing else happens
            // and the pager stays on screen.
            progressDialog.dismiss();

            if (status == AppState.STATUS_SUCCESS) {
                Gson gson = new Gson();
                Box box = gson.fromJson(response, Box.class);
                // The parsed items go into AppState rather than into the Intent, and they are
                // stored before ChartActivity is started.
                AppState.setListItems(box.getBody().getItem());
                Intent newintent = new Intent(activity, ChartActivity.class);
                newintent.putExtra("title", categories.get(selectedPosition).getName());
                // The category url is passed under the same "BangKey" name that serves as the URL
                // placeholder.
                newintent.putExtra("BangKey", categories.get(selectedPosition).getUrl());
                activity.startActivity(newintent);
            }
        }
    };
}
