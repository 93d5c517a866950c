/*
 * Handles the text editor's result by building a TEXT sticker in the editor's StickerManager. It
 * leaves brush mode, inflates the view and centres the text. It wires the edit button to
 * TextEditClickListener and the style label to FontStyleClickListener, then applies the text and
 * colour. Last, it attaches a MultiTouchListener carrying a GestureTouchListener, adds the sticker
 * and makes it current.
 */
package app.creation.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.toolkit.editor.ui.dialogs.TextEditorDialogFragment;
import photoeditor.sticker.FontStyleClickListener;
import photoeditor.sticker.GestureTouchListener;
import app.photo.editor.sticker.MultiTouchListener;
import photoeditor.sticker.StickerManager;
import photoeditor.sticker.TextEditClickListener;
import photoeditor.sticker.ViewType;
import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.MainActivity;

public final class AddTextListener implements TextEditorDialogFragment.TextEditorListener {
    public final MainActivity.ToolsPanel owner;

    public AddTextListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    @Override
    public final void onDone(String text, int colorCode) {
        StickerManager stickerManager = this.owner.activity.editor;
        stickerManager.brushView.setBrushDrawingMode(false);
        ViewType viewType = ViewType.TEXT;
        View viewCreateStickerView = stickerManager.createStickerView(viewType);
        TextView textView = (TextView) viewCreateStickerView.findViewById(R.id.tvPhotoEditorText);
        textView.setGravity(Gravity.CENTER);
        ((ImageView) viewCreateStickerView.findViewById(R.id.imgPhotoEditorEdit)).setOnClickListener(new TextEditClickListener(stickerManager, textView));
        TextView textView2 = (TextView) viewCreateStickerView.findViewById(R.id.tvPhotoEditorStyle);
        // The style listener receives both the style label and the sticker's text view.
        textView2.setOnClickListener(new FontStyleClickListener(stickerManager, textView2, textView));
        textView.setText(text);
        // colorCode is an ARGB int passed straight to setTextColor.
        textView.setTextColor(colorCode);
        MultiTouchListener multiTouchListener = new MultiTouchListener(null, stickerManager.editorView, stickerManager.editorView.getSource(), stickerManager.brushEnabled, stickerManager.listener);
        // The gesture listener is set after construction, before the touch listener is installed
        // on the view.
        multiTouchListener.gestureListener = new GestureTouchListener(stickerManager, viewCreateStickerView);
        viewCreateStickerView.setOnTouchListener(multiTouchListener);
        viewCreateStickerView.setTag(viewType);
        stickerManager.addSticker(viewCreateStickerView, viewType);
        stickerManager.setCurrentSticker(viewCreateStickerView);
    }
}
