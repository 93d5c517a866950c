/*
 * When the rating dialog is cancelled, for example by back or by touching outside it, this
 * postpones the prompt and resets the launch count, just as the remind-later button does.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class RemindLaterCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public RemindLaterCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Date date = RatePromptHelper.date;
        RatePromptHelper.postponeRating(this.context);
        RatePromptHelper.resetLaunchCount(this.context);
    }
}
