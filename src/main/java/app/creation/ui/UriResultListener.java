package app.creation.ui;

import android.net.Uri;

import com.map.photoeditor.ui.activities.MainActivity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a picked URI to the main activity for loading.
 */
public final class UriResultListener implements Function1<Object, Object> {
    public final MainActivity.ToolsPanel owner;

    public UriResultListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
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
