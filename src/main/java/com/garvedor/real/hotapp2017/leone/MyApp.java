package com.garvedor.real.hotapp2017.leone;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.garvedor.real.hotapp2017.leone.Utils.FontOverrider;

public class MyApp extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded.
        // onCreate would be too late for that.
        MultiDex.install(this);
        //Muli dex installed
    }

    @Override
    public void onCreate() {
        super.onCreate();
//Global font applying code... Sets "TEKTON PRO" font as for the whole application...

        FontOverrider.overrideSystemFont(getApplicationContext(), "SERIF", "TEKTONPRO.OTF");

        //Font has been applied to whole app
    }
}
