package com.map.photoeditor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        StandIns.register();
        Uri uri = StandIns.image(64, 48, Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("result_uri", uri);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        for (int i = 0; i < 50 && activity.editor.originalBitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void showsThePhoto() {
        assertNotNull(activity.editor.originalBitmap);
        assertEquals(activity.editor.originalBitmap, ((android.graphics.drawable.BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap());
    }
}
