package com.garvedor.real.hotapp2017.leone.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayList;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.PlayListData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's playlists, kept as a JSON array under "Playlist" in UserDataManager's preferences
 * file, and the videos of the playlist PlaylistVideoActivity shows.
 */
public class PlaylistStore {
    public static final String PLAYLIST_KEY = "Playlist";

    // Set by PlayListAdapter before it opens PlaylistVideoActivity.
    public static List<PlayListData> playlistItems;

    /** The stored playlists in the order they were made; empty when there is none. */
    public static List<PlayList> getPlaylists(Context context) {
        SharedPreferences settings = context.getSharedPreferences(UserDataManager.PREFS_NAME, Context.MODE_PRIVATE);
        PlayList[] playLists = new Gson().fromJson(settings.getString(PLAYLIST_KEY, "[]"), PlayList[].class);
        return new ArrayList<PlayList>(Arrays.asList(playLists));
    }

    /**
     * Stores a new playlist; one of the same name takes its videos instead, each video once.
     */
    public static void addPlaylist(Context context, PlayList playList) {
        List<PlayList> playLists = getPlaylists(context);
        PlayList stored = null;
        for (PlayList p : playLists) {
            if (p.getPname().equals(playList.getPname())) {
                stored = p;
            }
        }
        if (stored == null) {
            playLists.add(playList);
        } else {
            for (PlayListData item : playList.getPdata()) {
                boolean present = false;
                for (PlayListData s : stored.getPdata()) {
                    present |= s.getVideoid().equals(item.getVideoid());
                }
                if (!present) {
                    stored.addItem(item);
                }
            }
        }
        context.getSharedPreferences(UserDataManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(PLAYLIST_KEY, new Gson().toJson(playLists)).commit();
    }
}
