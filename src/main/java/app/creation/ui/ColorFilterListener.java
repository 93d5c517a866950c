/*
 * Tints the editor's content view with the colour picked on a ColorSeekBar, but only when that
 * content view is an ImageView.
 */
package app.creation.ui;

import android.widget.ImageView;

import com.map.photoeditor.ui.activities.MainActivity;
import com.map.photoeditor.view.ColorSeekBar;

public final class ColorFilterListener implements ColorSeekBar.OnColorChangeListener {
    public final MainActivity activity;

    public ColorFilterListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onColorChanged(int colorBarPosition, int alphaBarPosition, int color) {
        MainActivity mainActivity = this.activity;
        // A null content view or one of any other type leaves the picked colour unapplied.
        if (mainActivity.editor.getContentView() == null || !(mainActivity.editor.getContentView() instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) mainActivity.editor.getContentView();
        // The single-int setColorFilter applies the colour in SRC_ATOP mode.
        imageView.setColorFilter(color);
    }
}
