/*
 * Application subclass that installs MultiDex before anything else loads, then at startup replaces
 * the process-wide SERIF typeface with a font bundled in assets.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Others;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class MyApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceOverride.overrideTypeface(getApplicationContext(), "SERIF", "COPRGTB.ttf");
    }
}
