/*
 * Robolectric tests with native graphics for saving an edited photo and for the preview screen.
 * The first test opens the editor on a red 64×48 image and adds green text. It then clicks save
 * and reads the stored image back through the content resolver, checking its relative path, its
 * width, the green pixels under the text and its EXIF original date. The second test starts
 * PreviewActivity with an image URI and checks the intents its home and share buttons start.
 */
package com.map.photoeditor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.map.photoeditor.Idle;
import com.map.photoeditor.R;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.ui.activities.MainActivity;
import com.map.photoeditor.ui.activities.PictureSelectionActivity;
import com.map.photoeditor.ui.activities.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private final Application app = StandIns.register();

    @Test
    public void saveStoresWhatTheEditorShowsAndOpensThePreview() throws Exception {
        // Granted on the shadow application, so the save flow runs with storage write permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = MainActivityTest.open(StandIns.image(64, 48, Color.RED));
        Idle.until(() -> activity.editor.originalBitmap != null);
        TextView text = MainActivityTest.addText(activity, "WWW");
        text.setTextColor(Color.GREEN);
        Idle.frames();
        Rect where = new Rect();
        text.getDrawingRect(where);
        // Turns the text view's own drawing rect into photoEditorView coordinates; the pixel loop
        // indexes the saved image with these, which lines up only because the saved width must
        // equal the view's width.
        activity.photoEditorView.offsetDescendantRectToMyCoords(text, where);

        activity.findViewById(R.id.tvSave).performClick();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        Uri saved = preview.getParcelableExtra(PreviewActivity.EXTRA_IMAGE_URI);
        try (Cursor row = app.getContentResolver().query(saved, new String[]{MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            row.moveToFirst();
            assertEquals("Pictures/PhotoEditor/", row.getString(0));
        }
        Bitmap image;
        try (InputStream in = app.getContentResolver().openInputStream(saved)) {
            image = BitmapFactory.decodeStream(in);
        }
        assertEquals(activity.photoEditorView.getWidth(), image.getWidth());
        int green = 0;
        for (int x = where.left; x < where.right; x++) {
            for (int y = where.top; y < where.bottom; y++) {
                int pixel = image.getPixel(x, y);
                // Green text passes (green 255, red 0), while the red background fails on its red
                // of 255.
                if (Color.green(pixel) > 180 && Color.red(pixel) < 90) green++;
            }
        }
        // A count threshold rather than every pixel, since glyphs cover only part of their rect.
        assertTrue(green > 20);
        // A fresh stream is opened because decodeStream consumed the first one.
        try (InputStream in = app.getContentResolver().openInputStream(saved)) {
            assertNotNull(new ExifInterface(in).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
        }
    }

    @Test
    public void previewShowsTheImageThenGoesHomeOrShares() throws Exception {
        Uri saved = StandIns.image(40, 30, Color.BLUE);
        Intent intent = new Intent(app, PreviewActivity.class).putExtra(PreviewActivity.EXTRA_IMAGE_URI, saved);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        Idle.until(() -> ((ImageView) preview.findViewById(R.id.ivPreview)).getDrawable() != null);

        preview.findViewById(R.id.ivHome).performClick();
        // getNextStartedActivity removes this intent from the queue, so the share click's chooser
        // is next in line.
        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(PictureSelectionActivity.class.getName(), home.getComponent().getClassName());
        // Exact equality, so any extra flag on the home intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        preview.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // The share click starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
