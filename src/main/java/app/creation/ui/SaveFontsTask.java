/*
 * Runs when an ad closes. It writes the selected font set to the "Prefs" preferences under
 * "SelectedFonts", then leaves the screen through onBackPressed.
 */
package app.creation.ui;

import android.content.SharedPreferences;

import app.ads.AdCloseListener;
import com.map.photoeditor.ui.activities.AddFontFormat;

import java.util.Set;

public final class SaveFontsTask implements AdCloseListener {
    public final AddFontFormat activity;

    public SaveFontsTask(AddFontFormat addFontFormat) {
        this.activity = addFontFormat;
    }

    @Override
    public final void onAdClosed() {
        AddFontFormat addFontFormat = this.activity;
        Set<String> set = addFontFormat.selectedFonts;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editorEdit = addFontFormat.getSharedPreferences("Prefs", 0).edit();
        editorEdit.putStringSet("SelectedFonts", set);
        // apply writes asynchronously, so the back press does not wait for the disk write.
        editorEdit.apply();
        addFontFormat.onBackPressed();
    }
}
