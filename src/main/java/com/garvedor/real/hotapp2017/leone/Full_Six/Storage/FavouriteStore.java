package com.garvedor.real.hotapp2017.leone.Full_Six.Storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Six.Fragment.BlankFragment;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.FavList1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favourite videos as one JSON array, in the order they were added, under the key and
 * in the private preferences file that BlankFragment checks. Entries are matched by id.
 */
public class FavouriteStore {

    /**
     * Set by addFavourite: true when the item was already stored and nothing was added.
     */
    public Boolean alreadyFavourite = false;

    /**
     * Returns null, not an empty list, when nothing has been saved yet. Once saved, even an empty
     * list is stored as "[]".
     */
    public ArrayList<FavList1> getFavourites(Context context) {
        ArrayList<FavList1> favourites = null;
        SharedPreferences settings = context.getSharedPreferences(BlankFragment.PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(BlankFragment.FAVOURITE_KEY)) {
            String json = settings.getString(BlankFragment.FAVOURITE_KEY, null);
            favourites = new ArrayList<FavList1>(Arrays.asList(new Gson().fromJson(json, FavList1[].class)));
        }
        return favourites;
    }

    public void addFavourite(Context context, FavList1 item) {
        List<FavList1> favourites = getFavourites(context);
        if (favourites == null)
            favourites = new ArrayList<FavList1>();
        if (indexOf(favourites, item) >= 0) {
            alreadyFavourite = true;
        } else {
            alreadyFavourite = false;
            favourites.add(item);
            saveFavourites(context, favourites);
            Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the entry with the same id and saves; nothing is written when none matches.
     */
    public void removeFavourite(Context context, FavList1 item) {
        List<FavList1> favourites = getFavourites(context);
        int i = favourites == null ? -1 : indexOf(favourites, item);
        if (i >= 0) {
            favourites.remove(i);
            saveFavourites(context, favourites);
        }
    }

    public boolean isFavourite(Context context, FavList1 item) {
        List<FavList1> favourites = getFavourites(context);
        return favourites != null && indexOf(favourites, item) >= 0;
    }

    private static int indexOf(List<FavList1> favourites, FavList1 item) {
        for (int i = 0; i < favourites.size(); i++) {
            if (favourites.get(i).getId().equals(item.getId()))
                return i;
        }
        return -1;
    }

    private void saveFavourites(Context context, List<FavList1> favourites) {
        SharedPreferences.Editor editor = context.getSharedPreferences(BlankFragment.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(BlankFragment.FAVOURITE_KEY, new Gson().toJson(favourites));
        // commit writes synchronously, so the Favourites tab sees the change on its next read.
        editor.commit();
    }
}
