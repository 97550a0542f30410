/*
 * Stand-in for the agency library's image loader: downloads an image off the main thread, decodes
 * it with BitmapFactory, keeps it in a memory cache and sets it on its view on the main thread.
 */
package fr.sedona.volley.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpImageLoader {

    private static final String LOG_TAG = "HttpImageLoader";
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private static HttpImageLoader instance;

    private LruCache<String, Bitmap> cache;

    public static HttpImageLoader get() {
        if (instance == null) {
            instance = new HttpImageLoader();
        }
        return instance;
    }

    public void initImageLoader(Context context) {
        cache = new LruCache<String, Bitmap>(32);
    }

    public void displayImage(final String url, final ImageView view) {
        // Set first, so that a load still running for the view's previous image is dropped.
        view.setTag(url);
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = RequestBuilder.readAll(new URL(url).openStream());
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                cache.put(url, bitmap);
                                // The view may have been reused for another image meanwhile.
                                if (url.equals(view.getTag())) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w(LOG_TAG, url + ": " + e);
                }
            }
        });
    }
}
