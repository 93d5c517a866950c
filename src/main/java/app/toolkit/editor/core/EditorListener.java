package app.toolkit.editor.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * What the editor reports to its screen: an edit request for a sticker's content, a change of the
 * current sticker, and every touch on a sticker.
 */
public interface EditorListener {
    void onTextEditListener(View view);

    void onCurrentStickerChangeListener(View currentSticker);

    void onEditorTouch(MotionEvent motionEvent);
}
