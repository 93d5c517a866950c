/*
 * Tests the rate prompt, which RatePromptHelper builds from counted launches and user clicks and
 * queues in its static pendingDialogs list. prompt calls onActivityCreate the given number of
 * times and onUserClick five times, then returns the first queued dialog or null. Per the asserts,
 * three launches bring the prompt and fewer do not. Each button is judged by its effect: an intent
 * started, and whether a later prompt appears.
 */
package com.map.photoeditor.rate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.map.photoeditor.StandIns;
import com.map.photoeditor.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ui.RatePromptHelper;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * This is the same list object as the helper's static field, so it sees dialogs queued by any
     * call. setUp clears it because statics outlive a single test.
     */
    private final List<?> pending = RatePromptHelper.pendingDialogs;
    private Activity activity;

    @Before
    public void setUp() {
        RatePromptHelper.pendingDialogs.clear();
        activity = Robolectric.setupActivity(Activity.class);
    }

    private AlertDialog prompt(int launches) {
        for (int i = 0; i < launches; i++) RatePromptHelper.onActivityCreate(activity);
        for (int i = 0; i < 5; i++) RatePromptHelper.onUserClick(activity);
        return pending.isEmpty() ? null : (AlertDialog) pending.get(0);
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dismissal completes on the main looper, so idling lets the dialog close and leave the
        // pending list before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(pending.isEmpty());
    }

    @Test
    public void launchesAndActionsBringUpOnePrompt() throws Exception {
        Application app = StandIns.register();
        Intent intent = new Intent(app, MainActivity.class).putExtra("result_uri", StandIns.image(8, 8, Color.RED));
        // Four tracked actions and three editor launches queue nothing on their own. The one user
        // click after them then shows the prompt, and showIfNeeded does not show a second.
        for (int i = 0; i < 4; i++) RatePromptHelper.trackAction(app);
        MainActivity main = null;
        for (int i = 0; i < 3; i++) main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(pending.isEmpty());
        RatePromptHelper.onUserClick(main);
        assertTrue(((AlertDialog) pending.get(0)).isShowing());
        RatePromptHelper.showIfNeeded(main);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateNowOpensTheStoreAndEndsThePrompt() {
        click(prompt(3), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate now opens this package's store page, and afterwards three launches bring no prompt.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertNull(prompt(3));
    }

    @Test
    public void remindLaterAndCancelPostponeAndRecount() {
        click(prompt(3), AlertDialog.BUTTON_NEUTRAL);
        // with the postponement run out, launches count from zero again
        activity.getSharedPreferences("RatePrompt", 0).edit().putLong("postponed", 0).apply();
        // After the reset, two launches fall short; prompt(1) adds the third launch and reaches
        // the prompt.
        assertNull(prompt(2));
        AlertDialog again = prompt(1);
        // Cancelling also empties the queue, and three more launches then bring no prompt.
        again.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending.isEmpty());
        assertNull(prompt(3));
    }

    @Test
    public void noThanksStopsThePrompt() {
        // No thanks starts no intent, and no prompt follows.
        click(prompt(3), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(prompt(3));
    }
}
