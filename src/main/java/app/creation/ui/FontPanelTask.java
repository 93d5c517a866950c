package app.creation.ui;

import app.ads.AdCloseListener;
import com.map.photoeditor.ui.activities.AddFontFormat;

/**
 * Runs after an ad closes. It shows the progress bar, hides the load-more button and marks the
 * adapter as loading before requesting more fonts.
 */
public final class FontPanelTask implements AdCloseListener {
    public final AddFontFormat.FontAdapter.LoadMoreClickListener execute;
    public final AddFontFormat.FontAdapter.LoadingViewHolder panel;

    public FontPanelTask(AddFontFormat.FontAdapter.LoadMoreClickListener loadMoreClickListener, AddFontFormat.FontAdapter.LoadingViewHolder loadingViewHolder) {
        this.execute = loadMoreClickListener;
        this.panel = loadingViewHolder;
    }

    @Override // app.ads.AdCloseListener
    public final void onAdClosed() {
        AddFontFormat.FontAdapter.LoadMoreClickListener loadMoreClickListener = this.execute;
        AddFontFormat.FontAdapter.LoadingViewHolder loadingViewHolder = this.panel;
        // getClass() throws NullPointerException right away if the listener is null.
        loadMoreClickListener.getClass();
        // 0 is View.VISIBLE and 8 is View.GONE.
        loadingViewHolder.progressBar.setVisibility(0);
        loadingViewHolder.loadMoreButton.setVisibility(8);
        AddFontFormat.FontAdapter fontAdapter = loadMoreClickListener.fontAdapter;
        fontAdapter.isLoading = true;
        ((AddFontFormat.FontSelectionListener) fontAdapter.listener).addFontFormat.loadFonts(false);
    }
}
