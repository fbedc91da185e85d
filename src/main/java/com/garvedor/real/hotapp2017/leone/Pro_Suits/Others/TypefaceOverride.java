/*
 * Uses reflection to overwrite a static Typeface field, so text drawn later with that default
 * family uses the asset font instead. Failures of any kind, such as a missing asset or an unknown
 * field name, are only logged.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Others;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceOverride {

    // Replaces a static Typeface field (e.g. SERIF) with a font loaded from assets.
    public static void overrideTypeface(Context context, String typeFaceToOverriede, String newfontName) {

        try {
            final Typeface typefaceNew = Typeface.createFromAsset(context.getAssets(), newfontName);
            Field myField = Typeface.class.getDeclaredField(typeFaceToOverriede);
            myField.setAccessible(true);
            myField.set(null, typefaceNew);

        } catch (Exception e) {
            Log.e("jd", "Can not set custom font " + newfontName + " instead of " + typeFaceToOverriede);
        }
    }

}
