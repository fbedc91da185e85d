package com.garvedor.real.hotapp2017.leone.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds one request queue and image loader for the whole process, created on the first getInstance
 * call.
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    private RequestQueue requestQueue;
    private static Context appContext;
    private ImageLoader imageLoader;

    private VolleySingleton(Context context) {

        appContext = context;
        // getRequestQueue reads appContext, so appContext has to be assigned before this line.
        this.requestQueue = getRequestQueue();
        this.imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
            private final android.support.v4.util.LruCache<String, Bitmap> cache = new android.support.v4.util.LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String s) {
                return cache.get(s);
            }

            @Override
            public void putBitmap(String key, Bitmap bitmap) {
                cache.put(key, bitmap);
            }
        });

    }

    /**
     * get the instance of the class
     *
     * @param context context used to create the request queue
     * @return instance of the class i.e. the singleton object
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        // The context is used only on the first call; later calls ignore their argument and return
        // the existing instance.
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    /**
     * get the requestQueue object
     *
     * @return requestQueue object
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context, so the queue does not keep an Activity alive for the
            // life of the process.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * add the given request to the requestQueue
     *
     * @param req request to be executed
     * @param <T> type of the request
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * create a new image loader backed by a fresh in-memory bitmap cache
     *
     * @return image loader
     */
    public ImageLoader getImageLoader() {
        // Every call builds a new loader with a new, empty cache and replaces the stored one, so
        // bitmaps cached by earlier loaders, including the one made in the constructor, are not
        // reused.
        this.imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
            private final android.support.v4.util.LruCache<String, Bitmap> cache = new android.support.v4.util.LruCache<String, Bitmap>(10);

            @Override
            public Bitmap getBitmap(String s) {
                return cache.get(s);
            }

            @Override
            public void putBitmap(String key, Bitmap bitmap) {
                cache.put(key, bitmap);
            }
        });
        return this.imageLoader;
    }
}
