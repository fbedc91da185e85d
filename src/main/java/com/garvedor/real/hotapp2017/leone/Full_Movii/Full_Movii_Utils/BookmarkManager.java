/*
 * Keeps bookmarks as one JSON array string under BOOKMARK_KEY in the private webchart
 * SharedPreferences. Each change reads the whole array with Gson, edits it in memory and writes it
 * all back. Bookmarks are matched by getId, so addBookmark stores each id at most once, and
 * duplicateFound records whether the last add was skipped.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Bookmark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookmarkManager {

        public static final String PREFS_NAME = "webchart";

        public static final String BOOKMARK_KEY = "Bookmark_data";

        /**
         * Set on each addBookmark call, so callers read it afterwards to learn whether the
         * bookmark was already stored.
         */
        public Boolean duplicateFound = false;

        /**
         * Returns null, not an empty list, when nothing was ever saved. The array is copied into
         * an ArrayList because Arrays.asList gives a fixed-size list that cannot take add or
         * remove.
         */
        public ArrayList<Class__Bookmark> getBookmarks(Context context) {
            ArrayList<Class__Bookmark> book = null;

            SharedPreferences settings;
            String str = null;
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            if (settings.contains(BOOKMARK_KEY)) {

                str = settings.getString(BOOKMARK_KEY, null);

                List<Class__Bookmark> stored = Arrays.asList(new Gson().fromJson(str, Class__Bookmark[].class));
                book = new ArrayList<>(stored);
            }
	    return book;
        }

        public void addBookmark(Context context, Class__Bookmark book) {
            List<Class__Bookmark> bks = getBookmarks(context);

            if (bks == null) {
                bks = new ArrayList<Class__Bookmark>();
            }

            Boolean found = false;

            // Ids are compared with equals: adding id 7 when 7 is already stored sets
            // duplicateFound and writes nothing.
            for (int i = 0; i < bks.size(); i++) {
                if (bks.get(i).getId().equals(book.getId())) {
                    found = true;
                    break;
                }
            }

            if (found) {
                // already bookmarked
                duplicateFound = true;
            } else {
                duplicateFound = false;
                bks.add(book);
                saveBookmarks(context, bks);
            }

        }

        public void saveBookmarks(Context context, List<Class__Bookmark> books) {
            SharedPreferences settings;
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
            Gson gson = new Gson();
            String jsonBook = gson.toJson(books);
            editor.putString(BOOKMARK_KEY,jsonBook);
            // commit writes synchronously, so a getBookmarks call made right after sees the new
            // list.
            editor.commit();

        }

        public void removeBookmark(Context context, Class__Bookmark book) {
            ArrayList<Class__Bookmark> bks = getBookmarks(context);
            if (bks != null) {
                for (int i = 0; i < bks.size(); i++) {

                    // Only the first match is removed and saved; break ends the loop right after
                    // the list shifts.
                    if (bks.get(i).getId().equals(book.getId())) {

                        bks.remove(bks.get(i));
                        saveBookmarks(context, bks);
                        break;
                    }

                }
            }
        }
}
