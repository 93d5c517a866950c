package com.map.photoeditor.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;

import com.map.photoeditor.R;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.ui.activities.AddFontFormat;
import com.map.photoeditor.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class AdCallersTest {
    @Test
    public void saveRunsAfterTheInterstitialAndAsksForStorage() throws Exception {
        Application app = StandIns.register();
        // Denying the permission up front sends the save path into asking for it, so the test can
        // inspect the request it records.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, MainActivity.class).putExtra("result_uri", StandIns.image(8, 8, Color.RED));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.tvSave).performClick();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The test expects request code 101 for this storage request.
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void fontScreenBannerLeavesTheLayoutEmpty() {
        StandIns.register();
        AddFontFormat activity = Robolectric.buildActivity(AddFontFormat.class).setup().get();
        // Idling the paused main looper runs any posted banner work before the child count is
        // read, so the empty result is checked after that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.llBottomBanner)).getChildCount());
    }
}
