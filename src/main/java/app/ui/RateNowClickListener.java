/*
 * Handles the rating prompt's rate button. It opens this app's store listing in the Play Store
 * app, and if no activity can handle the market URI it opens the store web page instead. It then
 * turns the prompt off.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Date;

public class RateNowClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNowClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Date date = RatePromptHelper.date;
        // Builds the market URI for this app's own package name.
        String url = "market://details?id=" + this.context.getPackageName();
        if (!TextUtils.isEmpty(null)) {
            url = null;
        }
        try {
            // Opens Google play app
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Falls back to the Play Store web page
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
        // Reached only after one of the two launches succeeds; if the web fallback also throws,
        // the exception propagates and the prompt stays enabled.
        RatePromptHelper.setDisabled(this.context, true);
    }
}
