/*
 * Both callbacks dismiss the LoadingDialog first, so it closes whichever way the save ends. On
 * success the saved Uri reaches PreviewActivity as the EXTRA_IMAGE_URI extra, which a Uri can
 * carry because it is Parcelable. On failure a long Toast is shown and the user stays in
 * MainActivity.
 */
package app.creation.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ads.dialog.LoadingDialog;
import photoeditor.sticker.StickerManager;
import com.map.photoeditor.ui.activities.MainActivity;
import com.map.photoeditor.ui.activities.PreviewActivity;

/**
 * Ends a save: the loading dialog goes, and the saved image opens in the preview, or a failure is
 * told.
 */
public final class ToolbarCallback implements StickerManager.StickerListener {
    public final MainActivity activity;
    public final LoadingDialog callback;

    public ToolbarCallback(MainActivity mainActivity, LoadingDialog loadingDialog) {
        this.activity = mainActivity;
        this.callback = loadingDialog;
    }

    @Override
    public void onSuccess(Uri uri) {
        callback.dismiss();
        activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra(PreviewActivity.EXTRA_IMAGE_URI, uri));
    }

    @Override
    public void onFailure(Exception exception) {
        callback.dismiss();
        Toast.makeText(activity, "Unable to save the image, please try again.", Toast.LENGTH_LONG).show();
    }
}
