/*
 * Stores two lists, home entries and favourite images, as JSON arrays in one private
 * SharedPreferences file, each list under its own key. Every call reads the stored array again, so
 * no list is kept in memory between calls. The add methods read the list and look for a matching
 * key field; on a match they only set a result flag, otherwise they append and write the whole
 * list back. The check methods only set a flag, and the remove methods delete the first match and
 * rewrite the list. Callers read favExists, alreadyFavourite, homeExists or alreadyOnHome on the
 * same instance right after the matching call, since each flag holds only the latest result.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.Homelist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Useful methods for storing configurations
 */
public class AppDataStore {
    public static final String FAV_DATA_KEY = "FavImage1";
    public static final String HOME_DATA_KEY = "Homedata";
    public static final String PREF_NAME = "DESI";

    /**
     * Result flags written by the add and check methods. They start false and keep their last
     * value until the next such call on this instance.
     */
    public Boolean favExists = false, alreadyFavourite = false, homeExists = false, alreadyOnHome = false;

    /* Getting Home JSONList*/
    public ArrayList<Homelist> getHomeList(Context context) {
        // Stays null when the key has never been written, so every caller has to treat null as an
        // empty list.
        ArrayList<Homelist> data = null;
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        if (settings.contains(HOME_DATA_KEY)) {
            String json = settings.getString(HOME_DATA_KEY, null);
            Gson gson = new Gson();
            Homelist[] homeItems = gson.fromJson(json,
                    Homelist[].class);
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that add
            // and remove can change.
            List<Homelist> homeList = Arrays.asList(homeItems);
            data = new ArrayList<Homelist>(homeList);
        }

        return data;
    }

    /*Adding Home*/
    public void addHome(Context context, Homelist homeItem) {
        // Home entries are unique by getCat_id. A duplicate leaves storage untouched and only sets
        // alreadyOnHome.
        List<Homelist> homeItems = getHomeList(context);
        // A null result means nothing is stored yet; starting from an empty list lets the first
        // add write a one-item array.
        if (homeItems == null)
            homeItems = new ArrayList<Homelist>();
        Boolean exists = false;
        // Check if it already exists in the home list
        for (int i = 0; i < homeItems.size(); i++) {
            if (homeItems.get(i).getCat_id().equals(homeItem.getCat_id())) {
                exists = true;
                break;
            }
        }
        // Example: with stored cat ids [3, 7], adding cat id 7 matches at index 1, sets
        // alreadyOnHome and writes nothing; adding 9 appends and saves [3, 7, 9].
        if (exists)
            alreadyOnHome = true;
        else {
            alreadyOnHome = false;
            homeItems.add(homeItem);
            saveHomeList(context, homeItems);
            Toast.makeText(context, "Added to Home", Toast.LENGTH_SHORT).show();

        }

    }

    /*Favourite*/
    public void checkFavourite(Context context, ImageFavist favItem) {
        List<ImageFavist> favItems = getFavList(context);
        if (favItems == null)
            favItems = new ArrayList<ImageFavist>();
        Boolean exists = false;
        // Check if it already exists in favourites
        for (int i = 0; i < favItems.size(); i++) {
            if (favItems.get(i).getBigimage().equals(favItem.getBigimage())) {
                exists = true;
                break;
            }
        }

        // Only sets favExists; the stored list is never changed here.
        favExists = exists;

    }

    public void saveHomeList(Context context, List<Homelist> homeItems) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        // The whole list replaces the previous JSON under HOME_DATA_KEY, and commit writes it
        // synchronously before returning.
        String jsonHomeItems = gson.toJson(homeItems);
        editor.putString(HOME_DATA_KEY, jsonHomeItems);

        editor.commit();
    }

    public ArrayList<ImageFavist> getFavList(Context context) {
        ArrayList<ImageFavist> data = null;
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        if (settings.contains(FAV_DATA_KEY)) {
            String json = settings.getString(FAV_DATA_KEY, null);
            Gson gson = new Gson();
            ImageFavist[] favItems = gson.fromJson(json,
                    ImageFavist[].class);
            List<ImageFavist> favList = Arrays.asList(favItems);
            data = new ArrayList<ImageFavist>(favList);
        }

        return data;
    }

    /*Home*/

    public void removeHome(Context context, Homelist homeItem) {
        ArrayList<Homelist> homeItems = getHomeList(context);
        // With nothing stored there is nothing to remove, and no write happens.
        if (homeItems != null) {
            for (int i = 0; i < homeItems.size(); i++) {
                if (homeItems.get(i).getCat_id()
                        .equals(homeItem.getCat_id())) {
                    // Only the first entry with a matching cat id is removed, and the break stops
                    // the loop before the shifted indexes are read.
                    homeItems.remove(homeItems.get(i));

                    saveHomeList(context, homeItems);
                    break;
                }
            }
        }
    }

    /**
     * Same uniqueness rule as addHome, keyed on getBigimage. A duplicate sets alreadyFavourite and
     * writes nothing.
     */
    public void addFavourite(Context context, ImageFavist favItem) {
        List<ImageFavist> favItems = getFavList(context);
        if (favItems == null)
            favItems = new ArrayList<ImageFavist>();
        Boolean exists = false;
        // Check if it already exists in favourites
        for (int i = 0; i < favItems.size(); i++) {
            if (favItems.get(i).getBigimage().equals(favItem.getBigimage())) {
                exists = true;
                break;
            }
        }
        if (exists) {
            alreadyFavourite = true;
        } else {
            alreadyFavourite = false;
            favItems.add(favItem);
            saveFavList(context, favItems);
            Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same full-list overwrite as saveHomeList, under FAV_DATA_KEY.
     */
    public void saveFavList(Context context, List<ImageFavist> favItems) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonfavItems = gson.toJson(favItems);
        editor.putString(FAV_DATA_KEY, jsonfavItems);

        editor.commit();
    }

    public void checkHome(Context context, Homelist homeItem) {
        List<Homelist> homeItems = getHomeList(context);
        if (homeItems == null)
            homeItems = new ArrayList<Homelist>();
        Boolean exists = false;
        // Check if it already exists in the home list
        for (int i = 0; i < homeItems.size(); i++) {
            if (homeItems.get(i).getCat_id().equals(homeItem.getCat_id())) {
                exists = true;
                break;
            }
        }
        // Only sets homeExists, like checkFavourite but keyed on cat id.
        homeExists = exists;
    }

    public void removeFavourite(Context context, ImageFavist favItem) {
        ArrayList<ImageFavist> favItems = getFavList(context);
        if (favItems != null) {
            for (int i = 0; i < favItems.size(); i++) {
                if (favItems.get(i).getBigimage()
                        .equals(favItem.getBigimage())) {
                    // Removes the first entry whose big image matches and saves at once; any later
                    // entries with the same value stay.
                    favItems.remove(favItems.get(i));
                    saveFavList(context, favItems);
                    break;
                }
            }
        }
    }
}
