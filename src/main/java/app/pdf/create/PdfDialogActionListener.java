/*
 * Turns a result-dialog choice into an action on one PDF uri fixed at construction. Viewing and
 * sharing start other activities and leave the dialog open, each granting read access to the uri.
 * Editing and going back dismiss the dialog before acting.
 */
package app.pdf.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.map.pdf.CreateNewPdfActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the result dialog's choices: 1 views the PDF, 2 shares it, 3 dismisses and edits, and 4
 * dismisses and presses the activity's back dispatcher. Any other value does nothing.
 */
public final class PdfDialogActionListener extends Lambda<Unit> implements Function2<Dialog, Integer, Unit> {
    public final CreateNewPdfActivity activity;
    public final Uri pdfUri;

    public PdfDialogActionListener(CreateNewPdfActivity activity, Uri uri) {
        // Lambda takes the arity, 2 here, matching the Dialog and Integer parameters of Function2.
        super(2);
        this.activity = activity;
        this.pdfUri = uri;
    }

    @Override
    public Unit invoke(Dialog dialog, Integer num) {
        Intent intent;
        // Unboxing means a null choice throws NullPointerException before any branch runs.
        int intValue = num.intValue();
        if (intValue != 1) {
            if (intValue == 2) {
                CreateNewPdfActivity host = this.activity;
                Uri uri = this.pdfUri;
                ComponentName componentName = host.getComponentName();
                String sendAction = "android.intent.action.SEND";
                Intent action = new Intent().setAction(sendAction);
                // Caller package and activity go under both the androidx and the older
                // support-library keys, so receivers that read either name can find the sender.
                action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", host.getPackageName());
                action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", host.getPackageName());
                action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its
                // own task entry.
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                action.setType("application/pdf");
                String currentAction = action.getAction();
                if (!sendAction.equals(currentAction)) {
                    action.setAction(sendAction);
                }
                // SEND receivers take the shared content from EXTRA_STREAM.
                action.putExtra("android.intent.extra.STREAM", uri);
                if ("android.intent.action.SEND_MULTIPLE".equals(action.getAction())) {
                    action.setAction(sendAction);
                    action.removeExtra("android.intent.extra.STREAM");
                }
                // Without FLAG_GRANT_READ_URI_PERMISSION the receiving app cannot read
                // the content uri.
                action.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                host.startActivity(action);
            } else if (intValue != 3) {
                if (intValue == 4) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the back press goes through the
                    // dispatcher so registered back callbacks still run.
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                dialog.dismiss();
                // editPdf is static and gets the activity explicitly.
                CreateNewPdfActivity.editPdf(this.activity);
            }
        } else {
            Activity host = this.activity;
            Uri uri = this.pdfUri;
            intent = new Intent("android.intent.action.VIEW");
            // Setting data and type in one call keeps both; calling setData and then setType
            // separately would clear the uri.
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            host.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
