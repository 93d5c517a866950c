/*
 * Handles a failed image load: it takes the batched request for its cache key out of the loader's
 * in-flight map, records the error on it and hands it to batchResponse.
 */
package app.ads.volley.toolbox;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

public class ImageErrorListener implements Response.ErrorListener {
    public final ImageLoader loader;
    public final String cacheKey;

    public ImageErrorListener(ImageLoader imageLoader, final String cacheKey) {
        this.loader = imageLoader;
        this.cacheKey = cacheKey;
    }

    public void onErrorResponse(final VolleyError error) {
        // Removing before use means a later callback for the same key finds nothing; a null result
        // means no batch is waiting, so nothing is reported.
        final ImageLoader.BatchedImageRequest remove = this.loader.mInFlightRequests.remove(this.cacheKey);
        if (remove != null) {
            remove.setError(error);
            this.loader.batchResponse(this.cacheKey, remove);
        }

    }
}
