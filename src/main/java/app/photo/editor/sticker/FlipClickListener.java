package app.photo.editor.sticker;

import android.view.View;
import android.widget.ImageView;

/**
 * Mirrors the sticker's image left to right; a second click turns it back.
 */
public final class FlipClickListener implements View.OnClickListener {
    public final ImageView imageView;

    public FlipClickListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        imageView.setScaleX(-imageView.getScaleX());
    }
}
