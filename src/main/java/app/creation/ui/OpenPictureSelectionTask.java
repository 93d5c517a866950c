/*
 * Runnable that leaves the splash screen by starting PictureSelectionActivity and then finishing
 * SplashActivity.
 */
package app.creation.ui;

import android.content.Intent;

import com.map.photoeditor.ui.activities.PictureSelectionActivity;
import com.map.photoeditor.ui.activities.SplashActivity;

public final class OpenPictureSelectionTask implements Runnable {
    public final SplashActivity activity;

    public OpenPictureSelectionTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity.getBaseContext(), PictureSelectionActivity.class));
        // Finishing after the start removes the splash screen from the back stack, so Back does
        // not return to it.
        splashActivity.finish();
    }
}
