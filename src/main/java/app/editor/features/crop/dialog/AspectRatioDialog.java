package app.editor.features.crop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AspectRatioDialog extends Dialog {
    public Function0<Unit> onCancel;
    public Listener listener;
    public Binding binding;

    public interface Listener {
        void onAspectRatioSet(int x, int y);
    }

    public static class Binding {
        public EditText etAspectRatioX, etAspectRatioY;
    }

    public AspectRatioDialog(Context context) {
        super(context);
    }

    public static Binding getBinding(AspectRatioDialog dialog) {
        return dialog.binding;
    }
}
