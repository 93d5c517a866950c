package app.ads.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message that stays up, not cancelable, until the work behind it dismisses it.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }

    public void display() {
        show();
    }
}
