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
        this.loader.c.putBitmap(this.cacheKey, result);
        final ImageLoader.c remove = this.loader.d.remove(this.cacheKey);
        if (remove != null) {
            remove.b = result;
            this.loader.a(this.cacheKey, remove);
        }

    }
}
