/*
 * Handles a dialog button click by the action code fixed at construction: code 0 ignores the click
 * and code 1 dismisses the clicked dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public static final DialogButtonListener NO_OP = new DialogButtonListener(0);
    public static final DialogButtonListener DISMISS = new DialogButtonListener(1);

    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            // The constructor accepts any code, so another code only fails here, when the button
            // is clicked.
            default:
                throw null;
        }
    }
}
