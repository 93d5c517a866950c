/*
 * Handles the rating prompt's decline button by permanently turning the prompt off through
 * RatePromptHelper.setDisabled.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class NoThanksClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public NoThanksClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Date date = RatePromptHelper.date;
        RatePromptHelper.setDisabled(this.context, true);
    }
}
