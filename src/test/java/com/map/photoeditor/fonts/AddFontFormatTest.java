package com.map.photoeditor.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import androidx.core.provider.FontsContractCompat;

import com.map.photoeditor.Idle;
import com.map.photoeditor.R;
import com.map.photoeditor.StandIns;
import com.map.photoeditor.pojo.Font;
import com.map.photoeditor.ui.activities.AddFontFormat;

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

@RunWith(RobolectricTestRunner.class)
public class AddFontFormatTest {
    private final Application app = StandIns.register();
    private final List<String> families = Arrays.asList(app.getResources().getStringArray(R.array.family_names));

    private AddFontFormat open(List<String> saved) {
        // A new process: no typeface is cached yet.
        FontsContractCompat.resetTypefaceCache();
        app.getSharedPreferences("Prefs", 0).edit().putStringSet("SelectedFonts", new HashSet<>(saved)).commit();
        AddFontFormat activity = Robolectric.buildActivity(AddFontFormat.class).setup().get();
        Idle.until(() -> !activity.fontAdapter.fonts.isEmpty());
        return activity;
    }

    @Test
    public void firstPageListsTheSavedFamiliesCheckedThenTheOthers() {
        AddFontFormat activity = open(Arrays.asList("Rye", "Oswald"));
        List<Font> fonts = activity.fontAdapter.fonts;
        assertEquals(new HashSet<>(Arrays.asList("Rye", "Oswald")), new HashSet<>(Arrays.asList(fonts.get(0).getFamilyName(), fonts.get(1).getFamilyName())));
        assertTrue(fonts.get(0).isSelected() && fonts.get(1).isSelected());
        // The first 50 names, Oswald among them, then the load-more footer.
        assertEquals(2 + 49 + 1, fonts.size());
        assertEquals(families.get(0), fonts.get(2).getFamilyName());
        assertFalse(fonts.get(2).isSelected());
        assertNotNull(fonts.get(2).getTypeface());
        assertNull(fonts.get(fonts.size() - 1));
        assertEquals("2 selected", activity.toolbar.getTitle().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        AddFontFormat activity = open(new ArrayList<>());
        List<Font> fonts = activity.fontAdapter.fonts;
        activity.recyclerView.scrollToPosition(fonts.size() - 1);
        Idle.frames();
        activity.recyclerView.findViewHolderForAdapterPosition(fonts.size() - 1).itemView.findViewById(R.id.btnLoadMore).performClick();
        Idle.until(() -> fonts.size() > 51);
        // Names 50 to 58 follow the first page; the last page removes the footer.
        assertEquals(50 + 9, fonts.size());
        assertEquals(families.get(58), fonts.get(fonts.size() - 1).getFamilyName());
    }

    @Test
    public void selectsUpToTwentyFiveAndDoneStoresThem() {
        AddFontFormat activity = open(families.subList(25, 49));
        Idle.tapRow(activity.recyclerView, 24);
        assertEquals("25 selected", activity.toolbar.getTitle().toString());
        Idle.tapRow(activity.recyclerView, 25);
        assertFalse(activity.fontAdapter.fonts.get(25).isSelected());
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_done);
        Set<String> stored = app.getSharedPreferences("Prefs", 0).getStringSet("SelectedFonts", null);
        assertEquals(25, stored.size());
        assertTrue(stored.contains(activity.fontAdapter.fonts.get(24).getFamilyName()));
        assertTrue(activity.isFinishing());
    }
}
