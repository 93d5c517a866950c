/*
 * Tests the screen that lists downloadable font families. Each test either writes a set of saved
 * families or reaches the screen through the editor, then opens the activity and waits until its
 * adapter holds fonts. It then checks the list order, the paging, the selection limit and what
 * Done stores. Both open helpers share the "Prefs" / "SelectedFonts" preference set, so a set
 * written before opening is the one the screen reads at start. families is the full name list from
 * the app resources, and the paging checks compare against it.
 */
package com.map.photoeditor.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import com.map.photoeditor.Idle;
import com.map.photoeditor.R;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.pojo.Font;
import com.map.photoeditor.ui.MainActivityTest;
import com.map.photoeditor.ui.activities.AddFontFormat;
import com.map.photoeditor.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.FontPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class AddFontFormatTest {
    /**
     * Declared before families, because field initialisers run in order and families reads this
     * application's resources.
     */
    private final Application app = StandIns.register();
    private final List<String> families = Arrays.asList(app.getResources().getStringArray(R.array.family_names));

    private AddFontFormat open(List<String> saved) {
        // commit() writes synchronously, so the set is stored before the activity reads it during
        // setup.
        app.getSharedPreferences("Prefs", 0).edit().putStringSet("SelectedFonts", new HashSet<>(saved)).commit();
        return open(new Intent(app, AddFontFormat.class));
    }

    private AddFontFormat open(Intent intent) {
        AddFontFormat activity = Robolectric.buildActivity(AddFontFormat.class, intent).setup().get();
        // Setup can return before any font has arrived; without this wait, index-based assertions
        // would read an empty adapter.
        Idle.until(() -> !activity.fontAdapter.fonts.isEmpty());
        return activity;
    }

    @Test
    public void getMoreListsTheSavedFamiliesThenTheWholeFirstPageAndLoadMoreEndsWithTheLastFamily() throws Exception {
        // The editor's font picker loads the saved families first, as a user would see it.
        MainActivity editor = MainActivityTest.open(StandIns.image(8, 8, Color.RED));
        MainActivityTest.addText(editor, "Font");
        editor.findViewById(R.id.llFontFormat).performClick();
        FontPickerDialog picker = (FontPickerDialog) ShadowDialog.getLatestDialog();
        List<Typeface> loaded = ((FontPickerDialog.FontAdapter) picker.recyclerView.getAdapter()).typefaces;
        // Scrolling to the end binds the rows so the Roboto typeface loads; the wait below relies
        // on that before the last row, which starts the font screen, is tapped.
        picker.recyclerView.scrollToPosition(picker.fontNames.size() - 1);
        Idle.until(() -> loaded.get(picker.fontNames.indexOf("Roboto")) != null);
        Idle.tapRow(picker.recyclerView, picker.fontNames.size() - 1);
        Intent getMore = shadowOf(editor).getNextStartedActivity();
        AddFontFormat activity = open(getMore);

        // These five names are expected as saved even though this test writes no preference
        // itself.
        Set<String> saved = new HashSet<>(Arrays.asList("Oswald", "Pacifico", "Roboto", "Rye", "Satisfy"));
        List<String> expected = new ArrayList<>(families.subList(0, 50));
        expected.removeAll(saved);
        List<Font> fonts = activity.fontAdapter.fonts;
        // The size is the saved names, plus the first 50 families minus any that are saved, plus
        // one footer. For example, if three saved names fall within the first 50, that gives 5 +
        // 47 + 1 = 53.
        assertEquals(saved.size() + expected.size() + 1, fonts.size());
        for (int i = 0; i < fonts.size() - 1; i++) {
            Font font = fonts.get(i);
            // Only the leading saved block is marked selected; after it, rows follow the order of
            // families.
            assertEquals(i < saved.size(), font.isSelected());
            assertTrue(i < saved.size() ? saved.contains(font.getFamilyName()) : expected.get(i - saved.size()).equals(font.getFamilyName()));
            assertNotNull(font.getTypeface());
        }
        // A null last item is the footer row, which holds the Load more button used below.
        assertNull(fonts.get(fonts.size() - 1));
        assertEquals("5 selected", activity.toolbar.getTitle().toString());

        activity.recyclerView.scrollToPosition(fonts.size() - 1);
        Idle.frames();
        // The footer's view holder exists only after it has been scrolled into view and laid out,
        // hence the scroll and the idle frames.
        activity.recyclerView.findViewHolderForAdapterPosition(fonts.size() - 1).itemView.findViewById(R.id.btnLoadMore).performClick();
        // Loading counts as finished once the null footer has been removed from the list.
        Idle.until(() -> !fonts.contains(null));
        // Names 50 to 59 but the saved ones follow the first page; the last page removes the footer.
        assertEquals(families.size(), fonts.size());
        assertEquals("Yanone Kaffeesatz", fonts.get(fonts.size() - 1).getFamilyName());

        // Opening the same intent again yields the first-page size, so pages added by Load more
        // are not kept across launches.
        assertEquals(saved.size() + expected.size() + 1, open(getMore).fontAdapter.fonts.size());
    }

    @Test
    public void aPageWhoseLastRequestFailsShowsTheRestAndEnds() {
        AddFontFormat activity = open(families.subList(0, 1));
        // Renaming the last family after opening makes the final request of the last page fail.
        // The rest of that page is still appended and the footer removed, so the size is
        // families.size() - 1 and the second-to-last family ends the list.
        activity.familyNames.set(families.size() - 1, "No Such Family");
        List<Font> fonts = activity.fontAdapter.fonts;
        activity.recyclerView.scrollToPosition(fonts.size() - 1);
        Idle.frames();
        activity.recyclerView.findViewHolderForAdapterPosition(fonts.size() - 1).itemView.findViewById(R.id.btnLoadMore).performClick();
        Idle.until(() -> !fonts.contains(null));
        assertEquals(families.size() - 1, fonts.size());
        assertEquals(families.get(families.size() - 2), fonts.get(fonts.size() - 1).getFamilyName());
    }

    @Test
    public void selectsUpToTwentyFiveAndDoneStoresThem() {
        // Twenty-four saved families fill rows 0 to 23, so tapping row 24, the first unselected
        // one, brings the count to 25.
        AddFontFormat activity = open(families.subList(25, 49));
        Idle.tapRow(activity.recyclerView, 24);
        assertEquals("25 selected", activity.toolbar.getTitle().toString());
        // A 26th selection is refused: row 25 stays unselected and an alert dialog shows instead.
        Idle.tapRow(activity.recyclerView, 25);
        assertFalse(activity.fontAdapter.fonts.get(25).isSelected());
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());

        // Done stores exactly the 25 selected names under the same preference key and finishes the
        // activity.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Set<String> stored = app.getSharedPreferences("Prefs", 0).getStringSet("SelectedFonts", null);
        assertEquals(25, stored.size());
        assertTrue(stored.contains(activity.fontAdapter.fonts.get(24).getFamilyName()));
        assertTrue(activity.isFinishing());
    }
}
