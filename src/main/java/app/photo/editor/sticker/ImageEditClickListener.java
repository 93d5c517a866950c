package app.photo.editor.sticker;

import android.view.View;
import android.widget.ImageView;

import photoeditor.sticker.StickerManager;

/**
 * The edit button of an image sticker asks the editor's listener to replace its image.
 */
public final class ImageEditClickListener implements View.OnClickListener {
    public final StickerManager stickerManager;
    public final ImageView imageView;

    public ImageEditClickListener(StickerManager stickerManager, ImageView imageView) {
        this.stickerManager = stickerManager;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (stickerManager.listener != null) {
            stickerManager.listener.onTextEditListener(imageView);
        }
    }
}
