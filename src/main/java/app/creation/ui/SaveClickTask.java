/*
 * Runs when an ad closes and saves the edited image, but only when the tapped view is the save
 * button.
 */
package app.creation.ui;

import android.view.View;

import app.ads.AdCloseListener;
import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.MainActivity;

public final class SaveClickTask implements AdCloseListener {
    public final MainActivity activity;
    public final View view;

    public SaveClickTask(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onAdClosed() {
        if (view.getId() == R.id.tvSave) {
            activity.saveImage();
        }
    }
}
