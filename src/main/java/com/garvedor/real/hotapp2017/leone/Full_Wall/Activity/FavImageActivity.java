/*
 * Uses ImageActivity's paging but swaps its data. readImages parses the extra as ImageFavist
 * entries, and showPages calls it before setting the adapter, so the count comes from this list.
 * Each page receives the whole JSON and its own index.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.support.v4.app.Fragment;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.SingleFavimageFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Pages through the favourites, starting at the tapped one. "list_as_string" holds them as JSON.
 */
public class FavImageActivity extends ImageActivity {

    private List<ImageFavist> favourites;

    @Override
    void readImages() {
        // imagesJson is the inherited field, kept so each SingleFavimageFragment gets the full
        // list as JSON.
        imagesJson = getIntent().getStringExtra("list_as_string");
        favourites = new Gson().fromJson(imagesJson, new TypeToken<List<ImageFavist>>() {}.getType());
    }

    @Override
    int pageCount() {
        return favourites.size();
    }

    @Override
    Fragment page(int position) {
        return SingleFavimageFragment.newInstance(imagesJson, position);
    }
}
