package app.creation.ui;

import app.photo.ads.loading.LoadingDialog;
import photoeditor.sticker.StickerManager;
import com.map.photoeditor.ui.activities.MainActivity;

/**
 * Overrides no StickerListener methods and only keeps the activity and loading dialog.
 */
public final class ToolbarCallback implements StickerManager.StickerListener {
    public final MainActivity activity;
    public final LoadingDialog callback;

    public ToolbarCallback(MainActivity mainActivity, LoadingDialog loadingDialog) {
        this.activity = mainActivity;
        this.callback = loadingDialog;
    }
}
