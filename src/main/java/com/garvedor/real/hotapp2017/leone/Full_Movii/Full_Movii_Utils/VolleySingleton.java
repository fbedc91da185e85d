package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One shared RequestQueue for the process, created lazily from the application context.
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    private RequestQueue requestQueue;
    /**
     * Static, and set by the constructor, which runs only once, so the context from the first
     * caller is the one kept.
     */
    private static Context appContext;
    private ImageLoader imageLoader;

    private VolleySingleton(Context context) {
        appContext = context;
        // getRequestQueue reads appContext, so appContext must be assigned before this call.
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // Bitmaps are cached in memory by URL for this loader, with 20 passed to LruCache.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * synchronized so that two threads cannot each create an instance on first use.
     */
    public synchronized static VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Using the application context keeps the queue from holding on to an Activity.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Each call builds a new ImageLoader with a fresh cache (10 passed to LruCache) and replaces
     * the one made in the constructor, so cached bitmaps are not carried from one call to the next.
     */
    public ImageLoader getImageLoader() {
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(10);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });

        return imageLoader;
    }
}
