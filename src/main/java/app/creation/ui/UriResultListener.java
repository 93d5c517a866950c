package app.creation.ui;

import android.net.Uri;

import com.map.photoeditor.ui.activities.MainActivity;

/**
 * Forwards a picked URI to the main activity for loading.
 */
public final class UriResultListener implements l.m.a.l_2 {
    public final MainActivity.ToolsPanel owner;

    public UriResultListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    @Override // l.m.a.l_2
    public final Object b(Object obj) {
        MainActivity.ToolsPanel toolsPanel = this.owner;
        Uri uri = (Uri) obj;
        toolsPanel.getClass();
        // A null URI is ignored. The method always returns null.
        if (uri != null) {
            MainActivity mainActivity = toolsPanel.activity;
            int i = MainActivity.defaultValue;
            mainActivity.loadImage(uri);
        }
        return null;
    }
}
