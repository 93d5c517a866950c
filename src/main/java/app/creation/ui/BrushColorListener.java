package app.creation.ui;

import photoeditor.sticker.BrushDrawingView;
import photoeditor.sticker.StickerManager;
import app.ui.BrushPropertiesDialog;
import com.map.photoeditor.ui.activities.MainActivity;

public final class BrushColorListener implements BrushPropertiesDialog.BrushPropertiesListener {
    public final MainActivity.ToolsPanel owner;

    public BrushColorListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    /**
     * Arguments arrive as size, color, opacity. They are stored on the activity first, and each
     * brush call is skipped when brushView is null.
     */
    public final void onColorChanged(int i, int i2, int i3) {
        MainActivity.ToolsPanel toolsPanel = this.owner;
        MainActivity mainActivity = toolsPanel.activity;
        mainActivity.brushColor = i2;
        mainActivity.brushSize = i;
        mainActivity.brushOpacity = i3;
        BrushDrawingView brushDrawingView = mainActivity.editor.brushView;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(i2);
        }
        MainActivity mainActivity2 = toolsPanel.activity;
        StickerManager stickerManager = mainActivity2.editor;
        // Opacity is inverted before it reaches the view: a stored 0 becomes 255 and 255 becomes
        // 0.
        int i4 = 255 - mainActivity2.brushOpacity;
        BrushDrawingView brushDrawingView2 = stickerManager.brushView;
        if (brushDrawingView2 != null) {
            brushDrawingView2.setOpacity(i4);
        }
        StickerManager stickerManager2 = toolsPanel.activity.editor;
        float f = i;
        BrushDrawingView brushDrawingView3 = stickerManager2.brushView;
        if (brushDrawingView3 != null) {
            // The same size is used for both brush and eraser.
            brushDrawingView3.setBrushSize(f);
        }
        BrushDrawingView brushDrawingView4 = toolsPanel.activity.editor.brushView;
        if (brushDrawingView4 != null) {
            brushDrawingView4.setBrushEraserSize(f);
        }
    }
}
