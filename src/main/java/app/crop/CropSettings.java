package app.crop;

import android.graphics.RectF;

/**
 * What a CropHandle reads from the crop view when a drag starts: the window's size limits and the
 * window itself.
 */
public interface CropSettings {
    float minWidth();

    float minHeight();

    float maxWidth();

    float maxHeight();

    RectF cropRect();
}
