/*
 * Kotlin Function1 callback for a picked image. A non-null Uri is loaded into MainActivity, a null
 * result is ignored, and the return value is always null.
 */
package app.creation.ui;

import android.net.Uri;

import com.map.photoeditor.ui.activities.MainActivity;

import kotlin.jvm.functions.Function1;

public final class UriResultListener implements Function1<Object, Object> {
    public final MainActivity.ToolsPanel owner;

    public UriResultListener(MainActivity.ToolsPanel toolsPanel) {
        this.owner = toolsPanel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Uri throws ClassCastException.
        Uri uri = (Uri) obj;
        if (uri != null) {
            owner.activity.loadImage(uri);
        }
        return null;
    }
}
