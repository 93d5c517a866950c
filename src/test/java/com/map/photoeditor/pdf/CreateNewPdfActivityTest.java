/*
 * Tests the screen that turns picked images into a PDF. Setup picks three images of different
 * sizes through the GET_CONTENT flow. The tests then reorder rows by dragging, delete ticked rows,
 * and create a file whose pages follow the list order. Every check reads adapter.items as the
 * model and reads rows from the RecyclerView's children, so the two must agree after each step.
 * Robolectric's native graphics mode is used so the bitmaps have real pixel sizes.
 */
package com.map.photoeditor.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.map.pdf.CreateNewPdfActivity;
import com.map.photoeditor.R;
import com.map.photoeditor.ShadowPdfDocument;
import com.map.photoeditor.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.dialog.PdfSavedDialog;
import app.pdf.create.PdfImageAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateNewPdfActivityTest {
    private CreateNewPdfActivity activity;
    private PdfImageAdapter adapter;
    private Uri[] images;

    @Before
    public void addThreeImages() throws Exception {
        StandIns.register();
        // The sizes 60x40, 30x50 and 20x20 are all different, so each page's MediaBox shows which
        // image it came from.
        images = new Uri[]{StandIns.image(60, 40, Color.RED), StandIns.image(30, 50, Color.GREEN), StandIns.image(20, 20, Color.BLUE)};
        activity = Robolectric.buildActivity(CreateNewPdfActivity.class).setup().get();
        adapter = (PdfImageAdapter) activity.binding.rvPdfImages.getAdapter();
        activity.findViewById(R.id.btnAddImages).performClick();
        // A multi-select GET_CONTENT result arrives as one ClipData: the first uri builds the clip
        // and the other two are added in order, which sets the initial row order.
        ClipData clip = ClipData.newRawUri(null, images[0]);
        clip.addItem(new ClipData.Item(images[1]));
        clip.addItem(new ClipData.Item(images[2]));
        Intent picked = new Intent();
        picked.setClipData(clip);
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Rows are laid out only once the main looper runs, so row(i) finds children only after
        // this idle.
        idle();
    }

    private void idle() {
        // Advances the main looper by 20 ms, enough for the posted layout and adapter updates
        // these tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private View row(int index) {
        return activity.binding.rvPdfImages.getChildAt(index);
    }

    private void touch(int action, float x, float y) {
        // The down time is 0 and the metaState is 0. Coordinates are in the RecyclerView's own
        // space, which is why callers add row offsets to handle offsets.
        activity.binding.rvPdfImages.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private RecyclerView.ViewHolder dragTheThirdToTheTop() {
        RecyclerView.ViewHolder dragged = activity.binding.rvPdfImages.getChildViewHolder(row(2));
        View handle = row(2).findViewById(R.id.ivReorder);
        // Centre of the reorder handle in RecyclerView coordinates: the row's offset, plus the
        // handle's offset within the row, plus half the handle's size.
        float x = row(2).getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row(2).getTop() + handle.getTop() + handle.getHeight() / 2f;
        // The first move only hands the gesture to the ItemTouchHelper; each later one passes a row.
        for (int dy : new int[]{0, 10, 100, 200}) {
            idle();
            touch(dy == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y - dy);
        }
        // Released at once: held past the top, the helper's edge scroll never stops under Robolectric.
        touch(MotionEvent.ACTION_UP, x, y - 200);
        // A full second lets the drop animation settle, so the adapter position and the view's top
        // are final when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dragged;
    }

    @Test
    public void showsRowsAndDragsTheThirdToTheTop() {
        assertEquals(3, activity.binding.rvPdfImages.getChildCount());
        assertEquals(View.GONE, activity.binding.recyclerViewPlaceHolder.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cbSelectAll.getVisibility());

        RecyclerView.ViewHolder dragged = dragTheThirdToTheTop();
        // The drag moves the third image to the top, and the others shift down one place in their
        // old order.
        assertEquals(images[2], adapter.items.get(0).uri);
        assertEquals(images[0], adapter.items.get(1).uri);
        assertEquals(0, dragged.getAdapterPosition());
        assertEquals(0, dragged.itemView.getTop());
    }

    @Test
    public void aTickAfterADragSelectsTheRowItLandsOn() {
        RecyclerView.ViewHolder dragged = dragTheThirdToTheTop();
        // The tick goes to the dragged holder, which now sits at position 0. Deleting removes
        // images[2], so a tick acts on the row's current position, not the position it was bound
        // at.
        dragged.itemView.findViewById(R.id.cbSelectImage).performClick();
        activity.binding.ivDeleteImage.performClick();
        idle();
        assertEquals(2, adapter.getItemCount());
        assertEquals(images[0], adapter.items.get(0).uri);
        assertEquals(images[1], adapter.items.get(1).uri);
    }

    @Test
    public void deletesCheckedRowsThenShowsThePlaceholder() {
        // Ticking row 1 and deleting leaves two rows, with the third image now at index 1. The
        // placeholder stays hidden while rows remain.
        row(1).findViewById(R.id.cbSelectImage).performClick();
        activity.binding.ivDeleteImage.performClick();
        idle();
        assertEquals(2, activity.binding.rvPdfImages.getChildCount());
        assertEquals(images[2], adapter.items.get(1).uri);
        assertEquals(View.GONE, activity.binding.recyclerViewPlaceHolder.getVisibility());

        // Select all ticks every remaining row. Deleting then empties the list, which shows the
        // placeholder and hides the select-all box.
        activity.binding.cbSelectAll.performClick();
        idle();
        for (int i = 0; i < 2; i++) {
            assertTrue(((CheckBox) row(i).findViewById(R.id.cbSelectImage)).isChecked());
        }
        activity.binding.ivDeleteImage.performClick();
        idle();
        assertEquals(0, activity.binding.rvPdfImages.getChildCount());
        assertEquals(View.VISIBLE, activity.binding.recyclerViewPlaceHolder.getVisibility());
        assertEquals(View.GONE, activity.binding.cbSelectAll.getVisibility());
    }

    @Test
    public void createWritesThePagesAndTheDialogActs() throws Exception {
        // A file in the cache directory is handed back as the chosen document, so the written
        // bytes can be read below.
        File out = new File(activity.getCacheDir(), "out.pdf");
        activity.findViewById(R.id.btnCreatePdf).performClick();
        IntentForResult document = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("application/pdf", document.intent.getType());
        shadowOf(activity).receiveResult(document.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        idle();

        // ISO-8859-1 maps each byte to one char, so the bytes compare as text. The file is exactly
        // three MediaBox lines in list order, each the pixel size of one image.
        assertEquals("/MediaBox [0 0 60 40]\n/MediaBox [0 0 30 50]\n/MediaBox [0 0 20 20]\n",
                new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1));
        assertTrue(ShadowPdfDocument.closed);
        // A successful create also clears the image list.
        assertEquals(0, adapter.getItemCount());

        PdfSavedDialog dialog = (PdfSavedDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.go_to_home), ((TextView) dialog.findViewById(R.id.tvHome)).getText().toString());
        dialog.findViewById(R.id.tvView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(out), view.getData());
        dialog.findViewById(R.id.tvShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(out), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // View and Share start intents for the written file but leave the dialog open.
        assertTrue(dialog.isShowing());

        // Create more closes the dialog and reopens the image picker; Go to home finishes the
        // activity.
        dialog.findViewById(R.id.tvCreateMore).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        dialog.findViewById(R.id.tvHome).performClick();
        assertTrue(activity.isFinishing());
    }
}
