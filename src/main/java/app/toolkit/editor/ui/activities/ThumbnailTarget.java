/*
 * Stores a Glide-loaded bitmap, sized by the width and height given, as the filter adapter's
 * shared thumbnail and redraws the previews.
 */
package app.toolkit.editor.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.map.photoeditor.ui.activities.MainActivity;

/**
 * Receives the small copy of the photo that the filter previews are rendered from.
 */
public class ThumbnailTarget extends CustomTarget<Bitmap> {
    public final MainActivity.FilterAdapter adapter;

    public ThumbnailTarget(MainActivity.FilterAdapter adapter, int width, int height) {
        super(width, height);
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Every preview row reads this one bitmap.
        adapter.thumbnail = resource;
        // A full refresh, since every row's preview changes at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
