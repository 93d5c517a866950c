/*
 * Handles a tap on a filter item. It records the action for RatePromptHelper, then starts a
 * StickerManager FilterTask with this item's position.
 */
package app.creation.ui;

import android.view.View;

import photoeditor.sticker.StickerManager;
import app.ui.RatePromptHelper;
import com.map.photoeditor.ui.activities.MainActivity;

public final class TaskClickListener implements View.OnClickListener {
    public final MainActivity.FilterAdapter owner;
    public final int position;

    public TaskClickListener(MainActivity.FilterAdapter filterAdapter, int position) {
        this.owner = filterAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RatePromptHelper.trackAction(owner.activity);
        StickerManager stickerManager = owner.activity.editor;
        // The filter is always started from originalBitmap, never from the currently shown image.
        stickerManager.new FilterTask(stickerManager.originalBitmap, position).execute();
    }
}
