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
    public final ImageCache mCache = new ImageCache();
    // Entries waiting for their image, by cache key.
    public final Map<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();
    // Finished entries handed on by batchResponse(), by cache key, in the order they finished.
    public final Map<String, BatchedImageRequest> finished = new LinkedHashMap<>();

    // Hands a finished entry on for delivery.
    public void batchResponse(String cacheKey, BatchedImageRequest entry) {
        finished.put(cacheKey, entry);
    }

    public static class ImageCache {
        public final Map<String, Bitmap> bitmaps = new HashMap<>();

        public void putBitmap(String cacheKey, Bitmap bitmap) {
            bitmaps.put(cacheKey, bitmap);
        }
    }

    // One image request's entry: the bitmap it got (mResponseBitmap) or the error it failed with.
    public static class BatchedImageRequest {
        public Bitmap mResponseBitmap;
        public VolleyError error;

        public void setError(VolleyError error) {
            this.error = error;
        }
    }
}
