/*
 * Exit dialog button handler: whichever button is pressed, it dismisses the dialog and then
 * finishes the activity that owns it.
 */
package app.creation.ui;

import android.content.DialogInterface;

import com.map.photoeditor.ui.activities.MainActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.ExitDialog owner;

    public ExitDialogClickListener(MainActivity.ExitDialog exitDialog) {
        this.owner = exitDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.ExitDialog exitDialog = this.owner;
        dialogInterface.dismiss();
        exitDialog.activity.finish();
    }
}
