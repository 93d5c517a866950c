package app.crop;

import android.graphics.RectF;

public class CropSettings {
    public float minWidth() { return 0; }
    public float minHeight() { return 0; }
    public float maxWidth() { return 0; }
    public float maxHeight() { return 0; }
    public RectF cropRect() { return new RectF(); }
}
