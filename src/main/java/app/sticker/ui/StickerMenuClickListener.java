/*
 * Handles toolbar menu taps for the sticker dialog; the browse action opens the system picker for
 * any image type.
 */
package app.sticker.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.map.photoeditor.R;

public final class StickerMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final StickerDialogFragment fragment;

    public StickerMenuClickListener(StickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        StickerDialogFragment owner = this.fragment;
        int actionId = it.getItemId();
        // The result goes to the callback registered in StickerDialogFragment's constructor.
        if (actionId == R.id.action_browse_sticker)
            owner.pickImageLauncher.launch("image/*", null);

        // Returns true for every item, so each tap counts as handled even when it is not the
        // browse action.
        return true;
    }
}
