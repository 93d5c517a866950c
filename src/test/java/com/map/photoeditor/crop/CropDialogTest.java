/*
 * Opens the editor on a 200x100 red image, selects the first edit tab to bring up the crop dialog,
 * and drives its crop view with made-up touches. openCrop waits first for the editor's bitmap and
 * then for the crop view's bitmap and a non-empty screen rect, because both load off the main
 * thread and later touches are placed from screenRect. The tests check corner and edge drags, a
 * custom aspect ratio that holds the crop window's shape and refuses zero, and that Done stores
 * the crop at the photo's own pixel scale.
 */
package com.map.photoeditor.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;
import com.map.photoeditor.R;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.crop.CropView;
import app.editor.features.crop.dialog.AspectRatioDialog;
import app.toolkit.editor.ui.dialogs.CropDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class CropDialogTest {
    private MainActivity activity;
    private CropView view;

    /**
     * Polls up to 100 times, each pass sleeping 20 ms and running 50 ms of looper time, and
     * returns without failing on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void openCrop() throws Exception {
        StandIns.register();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("result_uri", StandIns.image(200, 100, Color.RED));
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> activity.editor.originalBitmap != null);
        ((TabLayout) activity.findViewById(R.id.tabEditOptions)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        CropDialogFragment fragment = (CropDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CropDialogFragment.TAG);
        view = fragment.requireView().findViewById(R.id.cropView);
        await(() -> view.bitmap != null && view.screenRect.width() > 0);
    }

    /**
     * All three events share time 0 and a single move, so the view sees one jump from the start
     * point to the end point.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void dragsCornerAndEdge() {
        RectF screen = new RectF(view.screenRect);
        // The crop starts out covering the whole screen rect.
        assertEquals(screen, view.cropRect);
        // Grabbing 5 px inside the top-left corner and moving by (40, 30) moves that corner by the
        // same offset, while right and bottom stay where they were.
        drag(screen.left + 5, screen.top + 5, screen.left + 45, screen.top + 35);
        assertEquals(new RectF(screen.left + 40, screen.top + 30, screen.right, screen.bottom), view.cropRect);
        // The right edge dragged past the left one stops at the smallest width.
        drag(screen.right, screen.centerY(), 0, screen.centerY());
        // The right edge is pulled to x = 0, and the test expects it to stop at left + minWidth,
        // within 0.01.
        assertEquals(view.cropRect.left + view.minWidth(), view.cropRect.right, 0.01f);
    }

    /**
     * Picks the custom option, fills both ratio fields and applies them, then returns the dialog
     * so the caller can check whether it closed.
     */
    private AspectRatioDialog customRatio(String x, String y) {
        view.getRootView().findViewById(R.id.rbCustom).performClick();
        AspectRatioDialog dialog = (AspectRatioDialog) ShadowDialog.getLatestDialog();
        AspectRatioDialog.getBinding(dialog).etAspectRatioX.setText(x);
        AspectRatioDialog.getBinding(dialog).etAspectRatioY.setText(y);
        AspectRatioDialog.getBinding(dialog).btnApply.performClick();
        return dialog;
    }

    @Test
    public void customRatioLocksTheWindow() {
        // A valid ratio closes the dialog, and the window takes a width-to-height ratio of about
        // 1.78.
        assertFalse(customRatio("16", "9").isShowing());
        RectF c = view.cropRect;
        assertEquals(16 / 9f, c.width() / c.height(), 0.01f);
        // Dragging the bottom-right corner by (-50, -10) is expected to keep the 16:9 ratio rather
        // than follow the finger freely.
        drag(c.right, c.bottom, c.right - 50, c.bottom - 10);
        assertEquals(16 / 9f, c.width() / c.height(), 0.01f);
        RectF locked = new RectF(c);
        // A zero value keeps the dialog open, shows the zero_not_allowed toast and leaves the crop
        // equal to the copy saved in locked.
        assertTrue(customRatio("0", "9").isShowing());
        assertEquals(activity.getString(R.string.zero_not_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals(locked, c);
    }

    @Test
    public void doneGivesTheEditorTheCrop() throws Exception {
        RectF screen = new RectF(view.screenRect);
        drag(screen.left, screen.top, screen.left + 72, screen.top + 72);
        // Converts screen pixels to photo pixels. For example, if the screen rect were 400 px
        // wide, scale would be 0.5, and a 72 px crop would cover 36 photo pixels.
        float scale = 200 / screen.width();
        Bitmap before = activity.editor.originalBitmap;
        view.getRootView().findViewById(R.id.tvDone).performClick();
        // Done replaces the editor's bitmap off the main thread, so seeing a different instance
        // shows that the crop finished.
        await(() -> activity.editor.originalBitmap != before);
        // The file holds the crop in the photo's pixels, and the editor shows it at that size.
        Bitmap file = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(activity.editor.imageUri));
        // A tolerance of 1 allows for rounding when screen pixels become whole photo pixels.
        assertEquals(view.cropRect.width() * scale, file.getWidth(), 1);
        assertEquals(view.cropRect.height() * scale, file.getHeight(), 1);
        Bitmap shown = activity.editor.originalBitmap;
        assertEquals(file.getWidth(), shown.getWidth());
        assertEquals(file.getHeight(), shown.getHeight());
        // After Done, no fragment is found under the crop dialog's tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CropDialogFragment.TAG));
    }
}
