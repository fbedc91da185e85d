/*
 * Persists three user lists (favourite videos, subscribed channels and favourite images) as Gson
 * JSON arrays under separate keys of one private SharedPreferences file. Every change loads the
 * whole list, edits it in memory and writes the whole list back with a synchronous commit. The add
 * and check methods match items by an identifying string (video address, channel id or image).
 * They report the outcome through public Boolean flags on this instance instead of a return value,
 * so callers read the flag after the call. Removals delete the first match and write nothing when
 * there is none.
 */
package com.garvedor.real.hotapp2017.leone.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.ChannelList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.FavList;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.JP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDataManager {
    public static final String PREFS_NAME = "VideoAppbackend";
    public static final String FAVOURITE_KEY = "Favourite";
    public static final String CHANNEL_KEY = "Channel";
    public static final String FAV_IMAGE_KEY = "FavImage";

    /**
     * Each flag is true when its add or check method last found the item already stored, and false
     * when it did not; it keeps its value until that method runs again on this instance.
     */
    public Boolean favouriteVideoAdded = false;
    public Boolean channelSubscribed = false;
    public Boolean favouriteImageAdded = false;
    public Boolean imageIsFavourite = false;


    /**
     * Returns null, not an empty list, when nothing has ever been saved under the key; an empty
     * saved list comes back as an empty ArrayList.
     */
    public ArrayList<JP> getFavImages(Context context) {
        ArrayList<JP> useritems = null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(FAV_IMAGE_KEY)) {
            String jsonfavourite = settings.getString(FAV_IMAGE_KEY, null);
            Gson gson = new Gson();
            JP[] favouriteItems = gson.fromJson(jsonfavourite, JP[].class);

            // Copied into a new ArrayList because Arrays.asList is fixed-size, and the add and
            // remove methods change the returned list.
            useritems = new ArrayList<JP>(Arrays.asList(favouriteItems));
        }
        return useritems;
    }


    public void subscribeChannel(Context context, ChannelList channelList) {
        List<ChannelList> channelLists = getChannels(context);
        // A missing stored list is treated as empty, so the first subscription creates the key.
        if (channelLists == null)
            channelLists = new ArrayList<ChannelList>();
        Boolean alreadySubscribed = false;
        for (int i = 0; i < channelLists.size(); i++) {
            if (channelLists.get(i).getchannelId().equals(channelList.getchannelId())) {
                alreadySubscribed = true;
                break;
            }
        }
        // A duplicate writes nothing and shows no toast; only channelSubscribed records it.
        if (alreadySubscribed) {
            this.channelSubscribed = true;
        } else {
            this.channelSubscribed = false;
            // Appends the new channel and saves the full list, then confirms with a short toast.
            channelLists.add(channelList);
            saveChannels(context, channelLists);
            Toast.makeText(context, "Subscribed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as subscribeChannel, with duplicates matched by video address and the outcome left
     * in favouriteVideoAdded.
     */
    public void addFavouriteVideo(Context context, FavList favouriteList) {
        List<FavList> favouriteItems = getFavouriteVideos(context);
        if (favouriteItems == null)
            favouriteItems = new ArrayList<FavList>();
        Boolean itemAlreadyFavourite = false;
        for (int i = 0; i < favouriteItems.size(); i++) {
            if (favouriteItems.get(i).getvideoaddress().equals(favouriteList.getvideoaddress())) {
                itemAlreadyFavourite = true;
                break;
            }
        }
        if (itemAlreadyFavourite) {
            this.favouriteVideoAdded = true;
        } else {
            this.favouriteVideoAdded = false;
            favouriteItems.add(favouriteList);
            saveFavouriteVideos(context, favouriteItems);
            Toast.makeText(context, "Added to Favourite Videos", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow again, matching by getImage and setting favouriteImageAdded; the image list lives
     * under its own key.
     */
    public void addFavouriteImage(Context context, JP favouriteItem) {
        List<JP> favouriteItems = getFavImages(context);
        if (favouriteItems == null)
            favouriteItems = new ArrayList<JP>();
        Boolean itemAlreadyFavourite = false;
        for (int i = 0; i < favouriteItems.size(); i++) {
            if (favouriteItems.get(i).getImage().equals(favouriteItem.getImage())) {
                itemAlreadyFavourite = true;
                break;
            }
        }
        if (itemAlreadyFavourite) {
            this.favouriteImageAdded = true;
        } else {
            this.favouriteImageAdded = false;
            favouriteItems.add(favouriteItem);
            saveFavImages(context, favouriteItems);
            Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Replaces the whole stored image list with the JSON of the given list; commit blocks until
     * the write is done.
     */
    public void saveFavImages(Context context, List<JP> favourites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favourites);

        editor.putString(FAV_IMAGE_KEY, jsonFavorites);

        editor.commit();
    }

    /**
     * Same null-versus-empty behaviour as getFavImages, for the video key.
     */
    public ArrayList<FavList> getFavouriteVideos(Context context) {
        ArrayList<FavList> useritems = null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(FAVOURITE_KEY)) {
            String jsonfavourite = settings.getString(FAVOURITE_KEY, null);
            Gson gson = new Gson();
            FavList[] favouriteItems = gson.fromJson(jsonfavourite, FavList[].class);

            useritems = new ArrayList<FavList>(Arrays.asList(favouriteItems));
        }
        return useritems;
    }


    /**
     * Removes the first channel with the same id and saves at once; the break stops the index loop
     * right after the list shrinks. A missing list or no match leaves preferences unchanged.
     */
    public void unsubscribeChannel(Context context, ChannelList channelList) {
        ArrayList<ChannelList> channelLists = getChannels(context);
        if (channelLists != null) {
            for (int i = 0; i < channelLists.size(); i++) {
                if (channelLists.get(i).getchannelId().equals(channelList.getchannelId())) {
                    channelLists.remove(channelLists.get(i));
                    saveChannels(context, channelLists);
                    break;
                }
            }
        }
    }

    /**
     * Same removal rule as unsubscribeChannel, matching by video address.
     */
    public void removeFavouriteVideo(Context context, FavList favouriteItem) {
        ArrayList<FavList> favouriteItems = getFavouriteVideos(context);
        if (favouriteItems != null) {
            for (int i = 0; i < favouriteItems.size(); i++) {
                if (favouriteItems.get(i).getvideoaddress().equals(favouriteItem.getvideoaddress())) {
                    favouriteItems.remove(favouriteItems.get(i));
                    saveFavouriteVideos(context, favouriteItems);
                    break;
                }
            }
        }
    }

    /**
     * Same removal rule, matching by getImage, for the image list.
     */
    public void removeFavouriteImage(Context context, JP favouriteItem) {
        ArrayList<JP> favouriteItems = getFavImages(context);
        if (favouriteItems != null) {
            for (int i = 0; i < favouriteItems.size(); i++) {
                if (favouriteItems.get(i).getImage().equals(favouriteItem.getImage())) {
                    favouriteItems.remove(favouriteItems.get(i));
                    saveFavImages(context, favouriteItems);
                    break;
                }
            }
        }
    }

    /**
     * Overwrites the video key with the full list given; an empty list is stored as an empty JSON
     * array rather than removing the key.
     */
    public void saveFavouriteVideos(Context context, List<FavList> favourites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favourites);

        editor.putString(FAVOURITE_KEY, jsonFavorites);

        editor.commit();
    }

    /**
     * Returns null when the channel key was never written, otherwise a resizable copy of the
     * stored array.
     */
    public ArrayList<ChannelList> getChannels(Context context) {
        ArrayList<ChannelList> useritems = null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(CHANNEL_KEY)) {
            String jsonChannels = settings.getString(CHANNEL_KEY, null);
            Gson gson = new Gson();
            ChannelList[] channels = gson.fromJson(jsonChannels, ChannelList[].class);

            useritems = new ArrayList<ChannelList>(Arrays.asList(channels));
        }
        return useritems;
    }

    /**
     * Runs the same lookup as addFavouriteImage but never writes or shows a toast; only
     * imageIsFavourite changes. With stored images a and b, checking b sets true and checking c
     * sets false.
     */
    public void checkFavouriteImage(Context context, JP favouriteItem) {
        List<JP> favouriteItems = getFavImages(context);
        if (favouriteItems == null)
            favouriteItems = new ArrayList<JP>();
        Boolean itemAlreadyFavourite = false;
        for (int i = 0; i < favouriteItems.size(); i++) {
            if (favouriteItems.get(i).getImage().equals(favouriteItem.getImage())) {
                itemAlreadyFavourite = true;
                break;
            }
        }
        if (itemAlreadyFavourite) {
            this.imageIsFavourite = true;
        } else {
            this.imageIsFavourite = false;

        }
    }

    /**
     * Overwrites the channel key with the full list, so callers must pass every channel to keep,
     * not only new ones.
     */
    public void saveChannels(Context context, List<ChannelList> channelLists) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonChannels = gson.toJson(channelLists);

        editor.putString(CHANNEL_KEY, jsonChannels);

        editor.commit();
    }
}
