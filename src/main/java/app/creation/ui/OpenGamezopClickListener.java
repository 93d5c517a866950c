/*
 * Click handler that opens a fixed web address through PictureSelectionActivity.openUrl.
 */
package app.creation.ui;

import android.view.View;

import com.map.photoeditor.ui.activities.PictureSelectionActivity;

public final class OpenGamezopClickListener implements View.OnClickListener {
    public final PictureSelectionActivity activity;

    public OpenGamezopClickListener(PictureSelectionActivity pictureSelectionActivity) {
        this.activity = pictureSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openUrl("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
    }
}
