/*
 * On any dismissal of the rating dialog, empties RatePromptHelper's shared pendingDialogs
 * collection.
 */
package app.ui;

import android.content.DialogInterface;

public class RateDialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        RatePromptHelper.pendingDialogs.clear();
    }
}
