package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RatePromptHelper {
    public static Date date;
    public static final List<Dialog> pendingDialogs = new ArrayList<>();

    public static void onActivityCreate(Activity activity) {}
    public static void onUserClick(Activity activity) {}
    public static void showIfNeeded(Activity activity) {}
    public static void trackAction(Context context) {}
    public static void setDisabled(Context context, boolean disabled) {}
    public static void postponeRating(Context context) {}
    public static void resetLaunchCount(Context context) {}
}
