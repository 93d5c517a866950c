package photoeditor.sticker;

import android.view.View;
import android.widget.TextView;

/**
 * The edit button of a text sticker asks the editor's listener to edit its text.
 */
public final class TextEditClickListener implements View.OnClickListener {
    public final StickerManager stickerManager;
    public final TextView textView;

    public TextEditClickListener(StickerManager stickerManager, TextView textView) {
        this.stickerManager = stickerManager;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if (stickerManager.listener != null) {
            stickerManager.listener.onTextEditListener(textView);
        }
    }
}
