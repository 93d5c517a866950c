package app.creation.ui;

import android.view.View;

import photoeditor.sticker.StickerManager;
import app.ui.RatePromptHelper;
import com.map.photoeditor.ui.activities.MainActivity;

/**
 * Applies the filter at the given adapter position when its item is clicked.
 */
public final class TaskClickListener implements View.OnClickListener {
    public final MainActivity.FilterAdapter owner;
    public final int position;

    public TaskClickListener(MainActivity.FilterAdapter filterAdapter, int i) {
        this.owner = filterAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.FilterAdapter filterAdapter = this.owner;
        int i = this.position;
        // Each click counts toward the rate prompt before filtering.
        RatePromptHelper.trackAction(filterAdapter.activity);
        StickerManager stickerManager = filterAdapter.activity.editor;
        stickerManager.getClass();
        // The filter runs on originalBitmap, not on the currently shown result.
        stickerManager.new FilterTask(stickerManager.originalBitmap, i).execute(new Void[0]);
    }
}
