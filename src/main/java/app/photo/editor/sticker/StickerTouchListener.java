package app.photo.editor.sticker;

import android.view.View;

import photoeditor.sticker.GestureTouchListener;
import photoeditor.sticker.StickerManager;

/**
 * A tap on an image sticker makes it the current sticker, as on a text sticker.
 */
public final class StickerTouchListener extends GestureTouchListener {
    public StickerTouchListener(StickerManager stickerManager, View sticker) {
        super(stickerManager, sticker);
    }
}
