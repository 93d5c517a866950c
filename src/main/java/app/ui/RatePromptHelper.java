package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.map.photoeditor.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Asks the user to rate the app once it has been launched and used enough since its first use.
 * The counts live in preferences, so they carry over between runs.
 */
public class RatePromptHelper {
    private static final String PREFS = "RatePrompt";
    private static final String KEY_FIRST_USE = "first_use";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_ACTIONS = "actions";
    private static final String KEY_DISABLED = "disabled";
    private static final String KEY_POSTPONED = "postponed";

    private static final int MIN_LAUNCHES = 3;
    private static final int MIN_ACTIONS = 5;
    // "Remind later" keeps the prompt away this long.
    private static final long POSTPONE_MILLIS = 3L * 24 * 60 * 60 * 1000;

    // First-use date, read from preferences on each launch.
    public static Date date;
    // The prompt on screen; a second one is not shown while this is not empty.
    public static final List<Dialog> pendingDialogs = new ArrayList<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Counts a launch and shows the prompt if it is due.
    public static void onActivityCreate(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        long firstUse = prefs.getLong(KEY_FIRST_USE, 0);
        if (firstUse == 0) {
            firstUse = System.currentTimeMillis();
        }
        prefs.edit().putLong(KEY_FIRST_USE, firstUse).putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
        date = new Date(firstUse);
        showIfNeeded(activity);
    }

    // Counts an action and shows the prompt if it is due.
    public static void onUserClick(Activity activity) {
        trackAction(activity);
        showIfNeeded(activity);
    }

    public static void trackAction(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_ACTIONS, prefs.getInt(KEY_ACTIONS, 0) + 1).apply();
    }

    public static void showIfNeeded(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        if (!pendingDialogs.isEmpty() || prefs.getBoolean(KEY_DISABLED, false)
                || prefs.getInt(KEY_LAUNCHES, 0) < MIN_LAUNCHES || prefs.getInt(KEY_ACTIONS, 0) < MIN_ACTIONS
                || System.currentTimeMillis() - prefs.getLong(KEY_POSTPONED, 0) < POSTPONE_MILLIS) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new RateNowClickListener(activity))
                .setNeutralButton(R.string.rate_later, new RemindLaterClickListener(activity))
                .setNegativeButton(R.string.rate_no_thanks, new NoThanksClickListener(activity))
                .setOnCancelListener(new RemindLaterCancelListener(activity))
                .setOnDismissListener(new RateDialogDismissListener())
                .create();
        pendingDialogs.add(dialog);
        dialog.show();
    }

    public static void setDisabled(Context context, boolean disabled) {
        prefs(context).edit().putBoolean(KEY_DISABLED, disabled).apply();
    }

    public static void postponeRating(Context context) {
        prefs(context).edit().putLong(KEY_POSTPONED, System.currentTimeMillis()).apply();
    }

    // Launches are counted again from zero.
    public static void resetLaunchCount(Context context) {
        prefs(context).edit().putInt(KEY_LAUNCHES, 0).apply();
    }
}
