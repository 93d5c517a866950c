/*
 * Handles a decoded bitmap: it stores the bitmap in the loader's cache under its key, then takes
 * the in-flight batch for that key, sets its bitmap and passes it to batchResponse.
 */
package app.ads.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

public class ImageResponseListener implements Response.Listener<Bitmap> {
    public final ImageLoader loader;
    public final String cacheKey;

    public ImageResponseListener(ImageLoader imageLoader, final String cacheKey) {
        this.loader = imageLoader;
        this.cacheKey = cacheKey;
    }

    public void onResponse(final Bitmap result) {
        // Caching comes before the in-flight lookup, so the bitmap is stored even when no batch
        // remains for this key.
        this.loader.mCache.putBitmap(this.cacheKey, result);
        final ImageLoader.BatchedImageRequest remove = this.loader.mInFlightRequests.remove(this.cacheKey);
        if (remove != null) {
            remove.mResponseBitmap = result;
            this.loader.batchResponse(this.cacheKey, remove);
        }

    }
}
