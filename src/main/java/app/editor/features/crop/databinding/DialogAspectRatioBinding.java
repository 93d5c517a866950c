/*
 * Inflates dialog_aspect_ratio and finds its four views by id in one step; the private constructor
 * leaves inflate as the only way to build one.
 */
package app.editor.features.crop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.map.photoeditor.R;

/**
 * The views of dialog_aspect_ratio.
 */
public final class DialogAspectRatioBinding {
    public final View root;
    public final EditText etAspectRatioX;
    public final EditText etAspectRatioY;
    public final Button btnCancel;
    public final Button btnApply;

    private DialogAspectRatioBinding(View root) {
        this.root = root;
        this.etAspectRatioX = root.findViewById(R.id.etAspectRatioX);
        this.etAspectRatioY = root.findViewById(R.id.etAspectRatioY);
        this.btnCancel = root.findViewById(R.id.btnCancel);
        this.btnApply = root.findViewById(R.id.btnApply);
    }

    public static DialogAspectRatioBinding inflate(LayoutInflater inflater) {
        // A null parent with no attaching suits a layout that is later handed to setContentView,
        // as AspectRatioDialog does.
        return new DialogAspectRatioBinding(inflater.inflate(R.layout.dialog_aspect_ratio, null, false));
    }
}
