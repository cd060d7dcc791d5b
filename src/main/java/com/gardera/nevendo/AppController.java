package com.gardera.nevendo;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardera.nevendo.model.SponsorModel;

/**
 * The application object, reachable from anywhere through getInstance(), with the one Volley queue
 * every screen's requests go through, and the image loader that shares it.
 */
public class AppController extends Application {
    public static AppController instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    /**
     * Set in onCreate, so this returns null until the application has been created.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Created on first use with the application context, so the queue outlives any
            // activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets every request carrying it be cancelled at once through the queue.
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // LruCache's default size counts entries, so this keeps up to 32 bitmaps and drops the
            // least recently used.
            final LruCache<String, Bitmap> cache = new LruCache<>(32);
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    /** The banner advert of a screen's slot, or null when the event has none there. */
    public SponsorModel getAds(String slot, Activity activity) {
        return GlobalStuffs.banner_ads.get(slot);
    }
}
