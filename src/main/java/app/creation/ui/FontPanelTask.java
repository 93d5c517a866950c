/*
 * Runs when an ad closes on the font list's load-more row. It swaps the load-more button for a
 * progress bar, marks the adapter as loading and asks AddFontFormat to fetch more fonts.
 */
package app.creation.ui;

import android.view.View;

import app.ads.AdCloseListener;
import com.map.photoeditor.ui.activities.AddFontFormat;

public final class FontPanelTask implements AdCloseListener {
    public final AddFontFormat.FontAdapter.LoadMoreClickListener loadMoreClickListener;
    public final AddFontFormat.FontAdapter.LoadingViewHolder loadingViewHolder;

    public FontPanelTask(AddFontFormat.FontAdapter.LoadMoreClickListener loadMoreClickListener, AddFontFormat.FontAdapter.LoadingViewHolder loadingViewHolder) {
        this.loadMoreClickListener = loadMoreClickListener;
        this.loadingViewHolder = loadingViewHolder;
    }

    @Override
    public final void onAdClosed() {
        loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
        loadingViewHolder.loadMoreButton.setVisibility(View.GONE);
        AddFontFormat.FontAdapter fontAdapter = loadMoreClickListener.fontAdapter;
        // isLoading is set before loadFonts(false) is called.
        fontAdapter.isLoading = true;
        ((AddFontFormat.FontSelectionListener) fontAdapter.listener).addFontFormat.loadFonts(false);
    }
}
