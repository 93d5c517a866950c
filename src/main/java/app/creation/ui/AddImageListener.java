/*
 * Handles an image choice by building an image sticker in the editor's StickerManager. A null path
 * does nothing. Otherwise it turns off brush drawing and inflates an IMAGE sticker view. It then
 * hooks the resize, flip and edit buttons, loads the bitmap and caps its width at 100dp. Last, it
 * attaches a MultiTouchListener and registers the view as the current sticker.
 */
package app.creation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import app.ads.BitmapUtilsKt;
import app.callback.ImageSourceListener;
import app.photo.editor.sticker.FlipClickListener;
import app.photo.editor.sticker.ImageEditClickListener;
import app.photo.editor.sticker.MultiTouchListener;
import photoeditor.sticker.StickerManager;
import app.photo.editor.sticker.StickerTouchListener;
import photoeditor.sticker.ViewType;
import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.MainActivity;

public final class AddImageListener implements ImageSourceListener {
    public final MainActivity.ToolsPanel owner;

    public AddImageListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    @Override
    public final void onImageChosen(String imagePath, boolean isAsset) {
        StickerManager stickerManager = this.owner.activity.editor;
        if (imagePath != null) {
            // Brush drawing mode is switched off before the new sticker is created.
            stickerManager.brushView.setBrushDrawingMode(false);
            ViewType viewType = ViewType.IMAGE;
            View viewCreateStickerView = stickerManager.createStickerView(viewType);
            ImageView imageView = (ImageView) viewCreateStickerView.findViewById(R.id.imgPhotoEditorImage);
            ImageView imageView3 = (ImageView) viewCreateStickerView.findViewById(R.id.imgPhotoEditorFlip);
            ((ImageView) viewCreateStickerView.findViewById(R.id.imgPhotoEditorResize)).setOnTouchListener(stickerManager.touchListener);
            imageView3.setOnClickListener(new FlipClickListener(imageView));
            ((ImageView) viewCreateStickerView.findViewById(R.id.imgPhotoEditorEdit)).setOnClickListener(new ImageEditClickListener(stickerManager, imageView));
            // Asset paths load through AppUtils. Any other path is parsed as a Uri and loaded
            // scaled against the editor source's width and height.
            Bitmap bitmapLoadAssetBitmap = isAsset ? AppUtils.loadAssetBitmap(stickerManager.context, imagePath) : BitmapUtilsKt.loadScaledBitmap(stickerManager.context, Uri.parse(imagePath), stickerManager.editorView.getSource().getWidth(), stickerManager.editorView.getSource().getHeight());
            // If no bitmap loads, the sticker is still added, just without an image set.
            if (bitmapLoadAssetBitmap != null) {
                // 100dp in pixels
                int iApplyDimension = (int) (Resources.getSystem().getDisplayMetrics().density * 100.0f);
                int width = bitmapLoadAssetBitmap.getWidth();
                int height = bitmapLoadAssetBitmap.getHeight();
                // Example: density 2 gives a 200px cap, so a 400x300 bitmap is laid out at 200x150
                // (integer division). Bitmaps at or under the cap keep their layout size.
                if (width > iApplyDimension) {
                    imageView.getLayoutParams().width = iApplyDimension;
                    imageView.getLayoutParams().height = (iApplyDimension * height) / width;
                    imageView.requestLayout();
                }
                imageView.setImageBitmap(bitmapLoadAssetBitmap);
            }
            MultiTouchListener multiTouchListener = new MultiTouchListener(null, stickerManager.editorView, stickerManager.editorView.getSource(), stickerManager.brushEnabled, stickerManager.listener);
            // Image stickers use StickerTouchListener for gestures, where text stickers use
            // GestureTouchListener.
            multiTouchListener.gestureListener = new StickerTouchListener(stickerManager, viewCreateStickerView);
            viewCreateStickerView.setOnTouchListener(multiTouchListener);
            // The tag records the sticker type on the view itself.
            viewCreateStickerView.setTag(viewType);
            stickerManager.addSticker(viewCreateStickerView, viewType);
            // The new sticker is added first and then made current.
            stickerManager.setCurrentSticker(viewCreateStickerView);
        }
    }
}
