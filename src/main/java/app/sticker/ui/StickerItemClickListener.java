/*
 * Handles a tap on one sticker cell by passing that sticker's asset path to the grid fragment's
 * listener, with isAsset set to true.
 */
package app.sticker.ui;

import android.view.View;

import java.io.File;

import app.callback.ImageSourceListener;

public class StickerItemClickListener implements View.OnClickListener {
    public final StickerGridFragment.StickerAssetAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerGridFragment.StickerAssetAdapter stickerAssetAdapter, int i) {
        this.adapter = stickerAssetAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time, so it reflects any listener assigned after binding.
        ImageSourceListener imageSourceListener = this.adapter.getFragment().stickerListener;
        if (imageSourceListener != null) {
            StickerGridFragment.StickerAssetAdapter stickerAssetAdapter = this.adapter;
            // The path is relative to the assets root, such as "hat/a.png", without the
            // android_asset URI prefix used for display.
            imageSourceListener.onImageChosen(stickerAssetAdapter.folder + File.separator + stickerAssetAdapter.fileNames[position], true);
        }
    }
}
