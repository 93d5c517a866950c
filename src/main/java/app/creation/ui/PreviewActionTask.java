/*
 * Runs when an ad closes and acts on the preview-screen button that was tapped. Home reopens
 * picture selection in a fresh task. Share sends the preview's image Uri through a system chooser.
 * Any other view id does nothing.
 */
package app.creation.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AdCloseListener;
import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.PictureSelectionActivity;
import com.map.photoeditor.ui.activities.PreviewActivity;

public final class PreviewActionTask implements AdCloseListener {
    public final PreviewActivity activity;
    public final View view;

    public PreviewActionTask(PreviewActivity previewActivity, View view) {
        this.activity = previewActivity;
        this.view = view;
    }

    @Override
    public final void onAdClosed() {
        PreviewActivity previewActivity = this.activity;
        View view = this.view;
        // The button is told apart by view id, so the same task serves both buttons.
        int id = view.getId();
        if (id == R.id.ivHome) {
            Intent intent = new Intent(previewActivity, PictureSelectionActivity.class);
            // Home starts picture selection on an empty back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            previewActivity.startActivity(intent);
            return;
        }
        if (id == R.id.ivShare) {
            Uri uri = previewActivity.imageUri;
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("image/*");
            intent2.putExtra("android.intent.extra.STREAM", uri);
            try {
                intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                previewActivity.startActivity(Intent.createChooser(intent2, "Share On :)"));
            } catch (ActivityNotFoundException unused) {
                intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                previewActivity.startActivity(Intent.createChooser(intent2, "Share On :)"));
            }
        }
    }
}
