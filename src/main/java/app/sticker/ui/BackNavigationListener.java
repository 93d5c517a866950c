package app.sticker.ui;

import android.view.View;

/**
 * Callback listener whenever the Back button from [AddStickerDialogBinding.toolBar] clicked
 */
public final class BackNavigationListener implements View.OnClickListener{
    public final StickerDialogFragment fragment;

    public BackNavigationListener(StickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The navigation icon closes the whole dialog instead of going back a tab.
        this.fragment.dismiss();
    }
}
