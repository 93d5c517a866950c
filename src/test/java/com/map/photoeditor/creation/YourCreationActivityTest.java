package com.map.photoeditor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.pojo.Image;
import com.map.photoeditor.ui.activities.YourCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YourCreationActivityTest {
    private static final long DAY = 1_700_006_400L; // a UTC midnight, in seconds
    private ActivityController<YourCreationActivity> controller;
    private YourCreationActivity activity;
    private Uri newUri, midUri;

    /**
     * Writes an 8x8 JPEG under the app's relative path with the given display name and DATE_ADDED
     * in seconds, and returns its uri. The date decides which day group the image joins and where
     * it sits in that group.
     */
    private static Uri save(String name, long dateAdded) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/PhotoEditor");
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return uri;
    }

    /**
     * Polls at most 50 times, sleeping 20 ms and then running 50 ms of main-looper time on each
     * pass, until there are that many groups and the first holds that many images. It returns
     * quietly on timeout, so the assertions that follow report any failure.
     */
    private void waitFor(int groups, int firstGroupSize) throws Exception {
        for (int i = 0; i < 50 && !(activity.photoAdapter.getImageGroups().size() == groups
                && activity.photoAdapter.getImageGroups().get(0).size() == firstGroupSize); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Turns the groups into names while keeping both the group order and the order inside each
     * group, so a whole layout can be compared in one assertEquals.
     */
    private List<List<String>> names() {
        List<List<String>> names = new ArrayList<>();
        for (List<Image> group : activity.photoAdapter.getImageGroups()) {
            List<String> day = new ArrayList<>();
            for (Image image : group) day.add(image.getName());
            names.add(day);
        }
        return names;
    }

    /**
     * Adapter positions include headers: with the launch data, 0 is the first day's header and 1
     * and 2 are "new" and "mid".
     */
    private View item(int position) {
        return activity.binding.rvPhotos.findViewHolderForAdapterPosition(position).itemView;
    }

    @Before
    public void launch() throws Exception {
        StandIns.register();
        StandIns.image(8, 8, Color.GRAY); // another folder: not the app's
        // Worked times: old is DAY - 172800 + 43200, noon two days before. new is DAY + 46800 and
        // mid is DAY + 43200, so new and mid share a day and new sorts first.
        save("old", DAY - 2 * 86400 + 43200);
        newUri = save("new", DAY + 13 * 3600);
        midUri = save("mid", DAY + 12 * 3600);
        controller = Robolectric.buildActivity(YourCreationActivity.class).setup();
        activity = controller.get();
        // The expected layout is two groups, [new, mid] then [old].
        waitFor(2, 2);
    }

    @Test
    public void showsSavedImagesNewestFirstByDayAndReloadsOnChange() throws Exception {
        assertEquals(Arrays.asList(Arrays.asList("new", "mid"), Arrays.asList("old")), names());
        assertEquals(5, activity.binding.rvPhotos.getChildCount()); // two headers, three images
        // newest is DAY + 50400, which puts it on the same day ahead of new. The screen reloads on
        // its own, so waitFor(2, 3) waits for the first group to grow to three.
        save("newest", DAY + 14 * 3600);
        waitFor(2, 3);
        assertEquals(Arrays.asList(Arrays.asList("newest", "new", "mid"), Arrays.asList("old")), names());
    }

    @Test
    public void aRecreatedScreenObservesTheStoreOnce() {
        controller.recreate();
        // Exactly one observer is expected on the images uri after recreate, so the destroyed
        // instance cannot leave its registration behind.
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
    }

    @Test
    public void selectsSharesAndClears() {
        // The long click starts selection on "new" and the plain click adds "mid", which gives the
        // "2 selected" title.
        item(1).performLongClick();
        item(2).performClick();
        assertEquals(View.VISIBLE, activity.binding.ivShare.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.ivCancel.getVisibility());
        assertEquals(View.GONE, activity.binding.ivAlbum.getVisibility());
        assertEquals("2 selected", activity.binding.toolbar.getTitle().toString());

        activity.binding.ivShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The streams are expected in the order the images were selected, new then mid.
        assertEquals(Arrays.asList(newUri, midUri), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        activity.binding.ivCancel.performClick();
        assertEquals(0, activity.photoAdapter.getSelectedImages().size());
        assertEquals("Your creations", activity.binding.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.binding.ivAlbum.getVisibility());
        assertEquals(View.GONE, activity.binding.ivShare.getVisibility());
    }

    @Test
    public void tapOpensThePagerWhichSharesThatImage() throws Exception {
        item(2).performClick();
        // Clicking "mid" outside selection switches to view mode 1 and opens the pager at index 1,
        // mid's place among the images once headers are left out.
        assertEquals(1, activity.viewMode);
        assertEquals(View.VISIBLE, activity.binding.vpGallery.getVisibility());
        assertEquals(1, activity.binding.vpGallery.getCurrentItem());
        PhotoView page = null;
        // Polls until the page tagged 1 exists and has a drawable, because the image loads off the
        // main thread.
        for (int i = 0; i < 50 && (page == null || page.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            page = activity.binding.vpGallery.findViewWithTag(1);
        }
        assertNotNull(page.getDrawable()); // the shown page loaded its image

        activity.binding.ivShare.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing from the pager sends only the shown image, as ACTION_SEND with that single uri.
        assertEquals(midUri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.onBackPressed();
        // Back leaves the pager for the list in mode 0 and brings the album button back.
        assertEquals(0, activity.viewMode);
        assertEquals(View.VISIBLE, activity.binding.rvPhotos.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.ivAlbum.getVisibility());
    }

    @Test
    public void albumOpensTheViewerOrTellsThereIsNone() {
        activity.binding.ivAlbum.performClick();
        // No activity resolves the view intent yet, so the click shows the toast instead of
        // starting anything.
        assertEquals("No Application found to select image.", ShadowToast.getTextOfLatestToast());

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Gallery";
        // Registering a resolver for this exact intent lets the second click start the viewer.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);
        activity.binding.ivAlbum.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
