// A small stand-in for the MoPub SDK's copy of Volley's image loader, not the real SDK: it keeps a
// bitmap cache, the entries still waiting for an image, and the finished entries handed on for
// delivery. It fetches nothing itself.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageLoader {
    // The bitmap cache.
    public final BitmapCache c = new BitmapCache();
    // Entries waiting for their image, by cache key.
    public final Map<String, c> d = new HashMap<>();
    // Finished entries handed on by a(), by cache key, in the order they finished.
    public final Map<String, c> finished = new LinkedHashMap<>();

    // Hands a finished entry on for delivery.
    public void a(String cacheKey, c entry) {
        finished.put(cacheKey, entry);
    }

    public static class BitmapCache {
        public final Map<String, Bitmap> bitmaps = new HashMap<>();

        public void putBitmap(String cacheKey, Bitmap bitmap) {
            bitmaps.put(cacheKey, bitmap);
        }
    }

    // One image request's entry: the bitmap it got (b) or the error it failed with.
    public static class c {
        public Bitmap b;
        public VolleyError error;

        public void setError(VolleyError error) {
            this.error = error;
        }
    }
}
