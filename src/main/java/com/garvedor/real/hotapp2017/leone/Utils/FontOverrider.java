package com.garvedor.real.hotapp2017.leone.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontOverrider {

    // Replaces a static Typeface field (e.g. a default font) via reflection with a font from assets
    public static void overrideSystemFont(Context context, String fontName, String fontAssetUri) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontAssetUri);
            // fontName has to name a field declared on Typeface, e.g. "MONOSPACE"; passing null to
            // set() works only if that field is static.
            Field field = Typeface.class.getDeclaredField(fontName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (Exception e) {
            Log.e("jd", "Can not set custom font " + fontAssetUri + " instead of " + fontName);
        }
    }

}
