package app.ads.dialog;

import android.view.View;

/**
 * Routes a view click to a PdfSavedDialog's action listener; the constructor's kind picks the option.
 */
public final class IndexedClickListener implements View.OnClickListener {
    // Selects which option (1-4) is reported to the dialog's callback
    public final int kind;
    public final Object target;

    /**
     * kind must be 0-3 and target a PdfSavedDialog, or the click throws.
     */
    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Option number is kind + 1, e.g. kind 2 reports 3; any other kind throws a
        // NullPointerException.
        switch (kind) {
            case 0:
                PdfSavedDialog dialog = (PdfSavedDialog) target;
                dialog.actionListener.invoke(dialog, 1);
                return;
            case 1:
                PdfSavedDialog dialog2 = (PdfSavedDialog) target;
                dialog2.actionListener.invoke(dialog2, 2);
                return;
            case 2:
                PdfSavedDialog dialog3 = (PdfSavedDialog) target;
                dialog3.actionListener.invoke(dialog3, 3);
                return;
            case 3:
                PdfSavedDialog dialog4 = (PdfSavedDialog) target;
                dialog4.actionListener.invoke(dialog4, 4);
                return;
            default:
                throw null;
        }
    }
}
