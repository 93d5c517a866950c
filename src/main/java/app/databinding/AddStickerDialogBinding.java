/*
 * Holds the given views of add_sticker_dialog, with root typed as a LinearLayout; nothing is
 * looked up here, so the caller passes each view already found in the inflated layout.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of add_sticker_dialog.
 */
public final class AddStickerDialogBinding {
    public final LinearLayout root;
    public final TabLayout tabStickerType;
    public final Toolbar toolBar;
    public final ViewPager2 vpSticker;

    public AddStickerDialogBinding(LinearLayout root, TabLayout tabStickerType, Toolbar toolBar, ViewPager2 vpSticker) {
        this.root = root;
        this.tabStickerType = tabStickerType;
        this.toolBar = toolBar;
        this.vpSticker = vpSticker;
    }
}
