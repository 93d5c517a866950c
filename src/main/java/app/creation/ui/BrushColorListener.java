/*
 * Stores the chosen brush size, colour and opacity on MainActivity and pushes them to the editor's
 * brush view when one exists.
 */
package app.creation.ui;

import photoeditor.sticker.BrushDrawingView;
import app.ui.BrushPropertiesDialog;
import com.map.photoeditor.ui.activities.MainActivity;

public final class BrushColorListener implements BrushPropertiesDialog.BrushPropertiesListener {
    public final MainActivity.ToolsPanel owner;

    public BrushColorListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    public final void onColorChanged(int size, int color, int opacity) {
        MainActivity mainActivity = owner.activity;
        mainActivity.brushColor = color;
        mainActivity.brushSize = size;
        mainActivity.brushOpacity = opacity;
        BrushDrawingView brushDrawingView = mainActivity.editor.brushView;
        // With no brush view, the values are only stored on the activity.
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(color);
            // Opacity is inverted: a dialog value of 0 sends 255, and 255 sends 0.
            brushDrawingView.setOpacity(255 - opacity);
            brushDrawingView.setBrushSize(size);
            // Eraser size is kept equal to the brush size.
            brushDrawingView.setBrushEraserSize(size);
        }
    }
}
