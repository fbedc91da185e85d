/*
 * Keeps a list of favourite suit items as one JSON array under a single key in a private
 * SharedPreferences file, read and written whole through Gson. Each add, remove or check reloads
 * the stored list and matches items by getId() equality, and add and remove write the whole list
 * back. Add and check report their result through the public isFavourite field instead of a return
 * value, so callers read that field after the call.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Others;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavouritesManager {

    /**
     * Set by addFavourite and checkFavourite; it holds only the result of the most recent of those
     * calls.
     */
    public Boolean isFavourite = false;

    public static final String PREFS_NAME = "sutephoto";
    public static final String KEY_FAVOURITES = "Homedata";

    public FavouritesManager() {
        super();
    }

    // These methods are used for maintaining favorites.
    public ArrayList<BookmarkFavouriteSuiteData> getFavourites(Context context) {
        SharedPreferences settings;

        ArrayList<BookmarkFavouriteSuiteData> favorites;
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // Without the key an empty list is returned; with it, the stored JSON array is parsed into
        // a new mutable list that callers may change and save back.
        if (settings.contains(KEY_FAVOURITES)) {
            String jsonFavorites = settings.getString(KEY_FAVOURITES, null);
            Gson gson = new Gson();
            BookmarkFavouriteSuiteData[] favoriteItems = gson.fromJson(jsonFavorites,
                    BookmarkFavouriteSuiteData[].class);

            favorites = new ArrayList<>(Arrays.asList(favoriteItems));
        } else
            return new ArrayList<>();

        return favorites;
    }

    public void addFavourite(Context context, BookmarkFavouriteSuiteData bookmarkFavouriteSuiteData) {
        List<BookmarkFavouriteSuiteData> favorites = getFavourites(context);

        if (favorites == null)
            favorites = new ArrayList<>();

        Boolean avail = false;

        for (int i=0; i<favorites.size();i++){
            if (favorites.get(i).getId().equals(bookmarkFavouriteSuiteData.getId())){
                avail = true;
                break;
            }
        }

        // An id already present leaves the store untouched and sets isFavourite true; only a new
        // id is appended, saved and announced with a toast, leaving isFavourite false.
        if (avail) {
            isFavourite = true;
        }
        else {
            isFavourite = false;
            favorites.add(bookmarkFavouriteSuiteData);
            saveFavourites(context, favorites);
            Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show();
        }


    }

    public void saveFavourites(Context context, List<BookmarkFavouriteSuiteData> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(KEY_FAVOURITES, jsonFavorites);

        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public void removeFavourite(Context context, BookmarkFavouriteSuiteData bookmarkFavouriteSuiteData) {
        ArrayList<BookmarkFavouriteSuiteData> favorites = getFavourites(context);
        if (favorites != null) {
            for (int i=0;i<favorites.size();i++){
                if (favorites.get(i).getId().equals(bookmarkFavouriteSuiteData.getId())){
                    // Only the first item with a matching id is removed, and the list is saved at
                    // once; if no id matches, nothing is written.
                    favorites.remove(favorites.get(i));
                    saveFavourites(context, favorites);
                    return;
                }
            }
        }
    }

    public void checkFavourite(Context context, BookmarkFavouriteSuiteData bookmarkFavouriteSuiteData){
        List<BookmarkFavouriteSuiteData> favorites = getFavourites(context);

        if (favorites == null)
            favorites = new ArrayList<BookmarkFavouriteSuiteData>();

        Boolean avail = false;

        for (int i=0; i<favorites.size();i++){
            if (favorites.get(i).getId().equals(bookmarkFavouriteSuiteData.getId())){
                avail = true;
                break;
            }
        }
        // Unlike addFavourite, this only reports whether the id is stored and never changes the
        // store.
        isFavourite = avail;
    }

}
