/*
 * Stores and reads a region code string in the app's private preferences file named by
 * MyPREFERENCES.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    public static final String MyPREFERENCES = "YouDailyvideoInsta";
    public static final String USER_ID = "loginuserid";
    public static final String REGIONCODE = "RegionCode";

    public void storeRegionCode(Context context, String token) {
        SharedPreferences preferencess = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencess.edit();
        editor.putString(REGIONCODE, token);
        // commit writes synchronously, so the new value is already saved when storeRegionCode
        // returns.
        editor.commit();
    }

    public String loadRegcode(Context context) {
        String regcode = null;
        SharedPreferences preferencess = context.getSharedPreferences(
                MyPREFERENCES, Context.MODE_PRIVATE);
        // Returns null when the key was never stored; otherwise getString returns the stored
        // value, with null also serving as its fallback default.
        if (preferencess.contains(REGIONCODE)) {
            regcode = preferencess.getString(REGIONCODE, null);
        }
        return regcode;
    }
}
