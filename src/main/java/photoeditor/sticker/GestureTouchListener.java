/*
 * Links a sticker's tap to StickerManager's selection. A tap makes this sticker current, which
 * shows its frame and buttons and hides those of every other added sticker. Long presses are
 * ignored.
 */
package photoeditor.sticker;

import android.view.View;

import app.photo.editor.sticker.MultiTouchListener;

/**
 * A tap on a sticker makes it the current sticker.
 */
public class GestureTouchListener implements MultiTouchListener.OnGestureControl {
    public final StickerManager stickerManager;
    public final View sticker;

    public GestureTouchListener(StickerManager stickerManager, View sticker) {
        this.stickerManager = stickerManager;
        this.sticker = sticker;
    }

    @Override
    public void onClick() {
        stickerManager.setCurrentSticker(sticker);
    }

    @Override
    public void onLongClick() {
    }
}
