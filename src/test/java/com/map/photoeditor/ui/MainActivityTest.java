/*
 * Exercises the photo editor activity end to end under Robolectric. Each test opens it on a 64x48
 * red image and waits until the editor holds the decoded bitmap. It then drives tabs, option
 * buttons, stickers, the brush and the dialogs while reading the editor's fields. Tabs 1 to 5 open
 * text, stickers, filters, blur and the brush, and tab 0 is the one whose opening is checked for
 * the crop. The static helpers take the activity as an argument so other test classes can reuse
 * them.
 */
package com.map.photoeditor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.map.photoeditor.Idle;
import com.map.photoeditor.R;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.ui.activities.MainActivity;
import com.map.photoeditor.ui.activities.AddFontFormat;
import com.map.photoeditor.view.ColorSeekBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.sticker.ui.StickerDialogFragment;
import app.ui.FontPickerDialog;
import app.toolkit.editor.ui.dialogs.TextEditorDialogFragment;
import photoeditor.sticker.BrushDrawingView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        StandIns.register();
        activity = open(StandIns.image(64, 48, Color.RED));
        // The bitmap is decoded after setup returns, so every test waits for it before checking
        // anything.
        Idle.until(() -> activity.editor.originalBitmap != null);
    }

    public static MainActivity open(Uri uri) {
        // The uri travels under "result_uri", the key the home screen uses when it starts the
        // editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("result_uri", uri);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    void tab(int position) {
        tab(activity, position);
    }

    static void tab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabEditOptions)).getTabAt(position).select();
        // Selecting a tab opens its tool, and idling frames attaches that tool's dialog or layout
        // before the caller uses it.
        Idle.frames();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        Idle.frames();
    }

    TextView addText(String text) {
        return addText(activity, text);
    }

    public static TextView addText(MainActivity activity, String text) {
        // Tab 1 opens the text dialog. Typing and tapping Done adds the text, which then becomes
        // the editor's current content view.
        tab(activity, 1);
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditorDialogFragment.TAG);
        ((EditText) dialog.requireView().findViewById(R.id.etText)).setText(text);
        dialog.requireView().findViewById(R.id.tvDone).performClick();
        Idle.frames();
        return (TextView) activity.editor.getContentView();
    }

    /**
     * Opens the sticker picker from the tab and taps the first sticker of its first page.
     */
    static ImageView pickSticker(MainActivity activity) {
        StickerDialogFragment dialog = (StickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(StickerDialogFragment.TAG);
        // The sticker grid fills after the fragment appears, so the wait covers both the view and
        // its first cell.
        Idle.until(() -> dialog.getView() != null && dialog.getView().findViewById(R.id.ivSticker) != null);
        View current = activity.editor.getContentView();
        // The drawable is remembered before the tap so the wait below also ends when an already
        // selected sticker has its image replaced in the same ImageView.
        Object before = current instanceof ImageView ? ((ImageView) current).getDrawable() : null;
        dialog.getView().findViewById(R.id.ivSticker).performClick();
        Idle.until(() -> activity.editor.getContentView() instanceof ImageView
                && ((ImageView) activity.editor.getContentView()).getDrawable() != before);
        return (ImageView) activity.editor.getContentView();
    }

    /**
     * Browses for an image from the sticker tab's menu and returns the sticker it becomes.
     */
    static ImageView browse(MainActivity activity, Uri picked) {
        tab(activity, 2);
        StickerDialogFragment dialog = (StickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(StickerDialogFragment.TAG);
        // Browse is a toolbar menu action. It starts a GET_CONTENT request, whose result is fed
        // back as the chosen image.
        dialog.binding.toolBar.getMenu().performIdentifierAction(R.id.action_browse_sticker, 0);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        Idle.until(() -> activity.editor.getContentView() instanceof ImageView);
        return (ImageView) activity.editor.getContentView();
    }

    View sticker() {
        // The content view sits two levels inside the sticker frame, which holds the flip, edit,
        // close and style controls found below.
        return (View) activity.editor.getContentView().getParent().getParent();
    }

    @Test
    public void showsThePhoto() {
        // The source view shows the very bitmap the editor decoded, not a copy.
        assertSame(activity.editor.originalBitmap, ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap());
    }

    @Test
    public void anUnreadablePhotoOffersOnlyToLeave() {
        // No image is registered for this uri, so loading fails; the alert's positive button must
        // finish the activity.
        MainActivity broken = open(Uri.parse("content://media/external/images/media/404"));
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.frames();
        assertTrue(broken.isFinishing());
    }

    @Test
    public void aCropOpenedAfterTheStateIsSavedIsReportedToCrashlytics() throws Exception {
        java.util.List<String> reported = com.google.firebase.FirebaseApp.getInstance().componentRuntime.get(
                com.google.firebase.crashlytics.FirebaseCrashlytics.class).core.controller.messages;
        // Cleared first so that index 0 below is the report produced by this test.
        reported.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("result_uri", StandIns.image(8, 8, Color.RED));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // After pause and saveInstanceState, selecting tab 0 must record an IllegalStateException
        // as its first report instead of throwing into the test.
        screen.pause().saveInstanceState(new android.os.Bundle());
        tab(screen.get(), 0);
        assertTrue(reported.get(0).startsWith(IllegalStateException.class.getName()));
    }

    @Test
    public void filterRowPreviewsTheFiltersAndATapAppliesOne() {
        tab(3);
        assertEquals(View.VISIBLE, activity.filterOptionLayout.getVisibility());
        // The filter row holds 19 previews, and the first gets its drawable once the thumbnail is
        // ready.
        assertEquals(19, activity.filterAdapter.getItemCount());
        Idle.until(() -> activity.filterAdapter.thumbnail != null);
        RecyclerView row = activity.filtersRecyclerView;
        assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
        row.getChildAt(1).performClick();
        // Tapping the second preview sets filter type 1, after which the displayed bitmap differs
        // from the original.
        Idle.until(() -> activity.editor.lastFilterType == 1);
        assertNotEquals(activity.editor.originalBitmap, ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap());
    }

    @Test
    public void blurRunsWhenTheBarIsReleased() {
        tab(4);
        SeekBar bar = activity.blurRadiusSeekBar;
        // The points are pairs of x and y: the touch goes from near the bar's left end to its
        // middle, and the blur runs only on release with a radius equal to the bar's progress.
        Idle.touch(bar, 2, bar.getHeight() / 2f, bar.getWidth() / 2f, bar.getHeight() / 2f);
        Idle.until(() -> activity.editor.lastBlurRadius > 0);
        assertEquals(bar.getProgress(), activity.editor.lastBlurRadius);
        // Blurring records no filter type, leaving it at -1.
        assertEquals(-1, activity.editor.lastFilterType);
    }

    @Test
    public void textStickerSizeAlignmentAndStyle() {
        TextView text = addText("Hello");
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.VISIBLE, activity.textOptionLayout.getVisibility());
        float size = text.getTextSize();
        click(R.id.llFontIncrement);
        assertTrue(text.getTextSize() > size);
        click(R.id.llFontDecrement);
        click(R.id.llFontDecrement);
        assertTrue(text.getTextSize() < size);
        // The alignment button cycles left, right, centre. Centre is compared whole, while the
        // others are masked because gravity also carries vertical bits.
        int[] cycle = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER};
        for (int gravity : cycle) {
            click(R.id.llTextAlignment);
            assertEquals(gravity, text.getGravity() == Gravity.CENTER ? Gravity.CENTER : text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        // The style control cycles through three states: the first tap styles the text as spans
        // and labels itself "B", the second shows "I", and the third removes the spans.
        View style = sticker().findViewById(R.id.tvPhotoEditorStyle);
        style.performClick();
        assertTrue(text.getText() instanceof android.text.Spanned);
        assertEquals("B", ((TextView) style).getText().toString());
        style.performClick();
        assertEquals("I", ((TextView) style).getText().toString());
        style.performClick();
        assertFalse(text.getText() instanceof android.text.Spanned);
    }

    @Test
    public void imageStickerMovesFlipsTintsFadesAndGoes() {
        tab(2);
        ImageView image = pickSticker(activity);
        View sticker = sticker();
        assertEquals(View.VISIBLE, activity.stickerOptionLayout.getVisibility());
        // Picking a sticker closes the picker.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(StickerDialogFragment.TAG));

        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        // The sticker is dragged from its centre by 40, 30 in two steps, and its translation
        // follows to within 1 px.
        Idle.touch(sticker, x, y, x + 20, y + 15, x + 40, y + 30);
        assertEquals(40f, sticker.getTranslationX(), 1f);
        assertEquals(30f, sticker.getTranslationY(), 1f);
        sticker.findViewById(R.id.imgPhotoEditorFlip).performClick();
        // Flip mirrors the image horizontally through a scale of -1.
        assertEquals(-1f, image.getScaleX(), 0f);
        View slider = activity.colorSlider;
        // A tap a third of the way along the colour slider tints the image; opacity progress 40
        // becomes alpha 0.4.
        Idle.touch(slider, slider.getWidth() / 3f, 2);
        assertNotNull(image.getColorFilter());
        activity.imageOpacitySeekBar.setProgress(40);
        assertEquals(0.4f, image.getAlpha(), 0.01f);

        // Close detaches the frame from its parent and clears the current selection.
        sticker.findViewById(R.id.imgPhotoEditorClose).performClick();
        assertNull(sticker.getParent());
        assertNull(activity.editor.getContentView());
    }

    @Test
    public void visibilityIconAndBackgroundDeselect() {
        addText("One");
        // The visibility icon deselects the text and hides its options. Touching the added view at
        // 5, 5 selects it again, and tapping the background deselects it.
        click(R.id.ivVisibility);
        assertNull(activity.editor.getContentView());
        assertEquals(View.GONE, activity.textOptionLayout.getVisibility());
        Idle.touch(activity.editor.addedViews.get(0), 5, 5);
        assertNotNull(activity.editor.getContentView());
        click(R.id.mainContainer);
        assertNull(activity.editor.getContentView());
    }

    @Test
    public void brushDrawsErasesAndTakesItsProperties() {
        tab(5);
        BrushDrawingView brush = activity.editor.brushView;
        assertTrue(brush.getBrushDrawingMode());
        assertEquals(View.VISIBLE, activity.paintOptionLayout.getVisibility());
        // A drag from 5, 5 to 20, 20 records one path. After the eraser is chosen, the same drag
        // adds a second path painted with CLEAR at the eraser size.
        Idle.touch(brush, 5, 5, 20, 20);
        assertEquals(1, brush.drawnPaths.size());

        click(R.id.ivEraser);
        Idle.touch(brush, 5, 5, 20, 20);
        assertEquals(2, brush.drawnPaths.size());
        assertEquals(new PorterDuffXfermode(PorterDuff.Mode.CLEAR).getClass(), brush.drawnPaths.get(1).paint.getXfermode().getClass());
        assertEquals(brush.eraserSize, brush.drawnPaths.get(1).paint.getStrokeWidth(), 0f);

        View dialog = activity.brushFragment.requireView();
        ((SeekBar) dialog.findViewById(R.id.sbSize)).setProgress(40);
        ColorSeekBar slider = dialog.findViewById(R.id.colorSlider);
        // The first tap, near the top edge, picks the colour; the second, near the bottom edge,
        // sets the alpha bar, so the paint's alpha must be 255 minus that bar position.
        Idle.touch(slider, slider.getWidth() * 0.3f, 2);
        Idle.touch(slider, slider.getWidth() * 0.5f, slider.getHeight() - 2);
        dialog.findViewById(R.id.tvDone).performClick();
        Idle.frames();
        assertEquals(40f, brush.brushSize, 0f);
        assertEquals(40, activity.brushSize);
        assertEquals(slider.getColor(), activity.brushColor);
        assertEquals(255 - slider.getAlphaBarPosition(), brush.drawPaint.getAlpha());
        // With alpha forced to full, the colour must not be black, which shows the colour tap took
        // effect.
        assertNotEquals(Color.BLACK, brush.drawPaint.getColor() | 0xFF000000);
        // Switching back to the brush drops the eraser's xfermode and restores the stroke width of
        // 40.
        click(R.id.ivBrush);
        assertNull(brush.drawPaint.getXfermode());
        assertEquals(40f, brush.drawPaint.getStrokeWidth(), 0f);
    }

    @Test
    public void undoAndRedoTakeBackStickersAndSingleStrokes() {
        View text = (View) addText("Undo me").getParent().getParent();
        tab(5);
        BrushDrawingView brush = activity.editor.brushView;
        Idle.touch(brush, 5, 5, 20, 20);

        // The text was added first and then the stroke. Undo removes the stroke first and then the
        // text, redo restores them in the opposite order, and afterwards no redo views are left.
        click(R.id.ivUndo);
        assertEquals(0, brush.drawnPaths.size());
        assertEquals(1, brush.redoPaths.size());
        click(R.id.ivUndo);
        assertNull(text.getParent());
        click(R.id.ivRedo);
        assertSame(activity.photoEditorView, text.getParent());
        click(R.id.ivRedo);
        assertEquals(1, brush.drawnPaths.size());
        assertTrue(activity.editor.redoViews.isEmpty());
    }

    // The editor's dialogs

    @Test
    public void textEditorEditsTheCurrentText() {
        TextView text = addText("First");
        // Edit on the text sticker reopens the dialog, prefilled with the current text.
        sticker().findViewById(R.id.imgPhotoEditorEdit).performClick();
        Idle.frames();
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditorDialogFragment.TAG);
        EditText field = dialog.requireView().findViewById(R.id.etText);
        assertEquals("First", field.getText().toString());
        field.setText("Second");
        int before = text.getCurrentTextColor();
        View slider = dialog.requireView().findViewById(R.id.colorSlider);
        // A tap at five sevenths of the slider's width recolours the field at once; Done copies
        // both the text and the colour and adds no second view.
        Idle.touch(slider, slider.getWidth() * 5 / 7f, 1);
        assertNotEquals(before, field.getCurrentTextColor());
        dialog.requireView().findViewById(R.id.tvDone).performClick();
        Idle.frames();
        assertEquals("Second", text.getText().toString());
        assertEquals(field.getCurrentTextColor(), text.getCurrentTextColor());
        assertEquals(1, activity.editor.addedViews.size());
    }

    @Test
    public void stickerPickerAddsABrowsedImageAndReplacesItFromTheGrid() throws Exception {
        // The 30x20 browsed image becomes a sticker at its own pixel width, and the picker closes
        // afterwards.
        ImageView image = browse(activity, StandIns.image(30, 20, Color.BLUE));
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(StickerDialogFragment.TAG));

        // Edit on an image sticker reopens the picker, and a grid pick replaces the drawable in
        // the same ImageView with a 64-pixel-wide image.
        sticker().findViewById(R.id.imgPhotoEditorEdit).performClick();
        Idle.frames();
        assertSame(image, pickSticker(activity));
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aWideBrowsedImageIsAHundredDpWideAtItsOwnProportions() throws Exception {
        // On a 400x300 photo, a 200x50 image is laid out 100 wide; keeping its proportions, 50 x
        // 100 / 200 gives a height of 25.
        MainActivity wide = open(StandIns.image(400, 300, Color.RED));
        Idle.until(() -> wide.editor.originalBitmap != null);
        ImageView image = browse(wide, StandIns.image(200, 50, Color.BLUE));
        assertEquals(100, image.getWidth());
        assertEquals(25, image.getHeight());
    }

    @Test
    public void fontPickerAppliesBundledAndStoredFontsAndOffersMore() {
        // The single stored family, Lobster, must appear among the picker's rows.
        activity.getSharedPreferences("Prefs", 0).edit().putStringSet("SelectedFonts", java.util.Collections.singleton("Lobster")).commit();
        TextView text = addText("Font");
        Typeface first = text.getTypeface();
        click(R.id.llFontFormat);
        FontPickerDialog picker = (FontPickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(16, picker.recyclerView.getAdapter().getItemCount());
        // Scrolling to the last row and back binds every row before the top row's label is read.
        picker.recyclerView.scrollToPosition(15);
        Idle.frames();
        picker.recyclerView.scrollToPosition(0);
        Idle.frames();
        TextView topRow = picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtName);
        assertEquals("OpenSans-Regular", topRow.getText().toString());
        // A bundled font applies at once and closes the picker, while the stored family loads
        // asynchronously, hence the wait after tapping Lobster.
        Idle.tapRow(picker.recyclerView, picker.fontNames.indexOf("IndieFlower.ttf"));
        assertFalse(picker.isShowing());
        Typeface bundled = text.getTypeface();
        assertNotEquals(first, bundled);

        click(R.id.llFontFormat);
        FontPickerDialog again = (FontPickerDialog) ShadowDialog.getLatestDialog();
        Idle.tapRow(again.recyclerView, again.fontNames.indexOf("Lobster"));
        Idle.until(() -> text.getTypeface() != bundled);
        assertNotEquals(bundled, text.getTypeface());

        click(R.id.llFontFormat);
        FontPickerDialog more = (FontPickerDialog) ShadowDialog.getLatestDialog();
        // The last row of the picker starts the font screen.
        Idle.tapRow(more.recyclerView, more.fontNames.size() - 1);
        assertEquals(AddFontFormat.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void colourPickerColoursTheText() {
        TextView text = addText("Colour");
        click(R.id.llFontColor);
        ColorPickerDialog picker = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ColorPickerDialog) picker = (ColorPickerDialog) fragment;
        }
        // onColorChanged sets the picker's current colour as a user's choice would, and the
        // positive button then applies it to the text.
        picker.onColorChanged(Color.BLUE);
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.frames();
        assertEquals(Color.BLUE, text.getCurrentTextColor());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back only shows a confirmation; the activity finishes only after the positive button is
        // tapped.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.frames();
        assertTrue(activity.isFinishing());
    }
}
