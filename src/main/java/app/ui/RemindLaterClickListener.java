/*
 * Handles the rating prompt's remind-later button by postponing the prompt and resetting the
 * launch count through RatePromptHelper, so counting starts over.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class RemindLaterClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RemindLaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Date date = RatePromptHelper.date;
        RatePromptHelper.postponeRating(this.context);
        RatePromptHelper.resetLaunchCount(this.context);
    }
}
