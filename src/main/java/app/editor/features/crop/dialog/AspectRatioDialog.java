/*
 * Builds its views in onCreate and gives each button an AspectRatioDialogClickListener holding
 * this dialog and a code, 0 for Cancel and 1 for Apply. The binding exists only from onCreate on,
 * so getBinding returns null before then.
 */
package app.editor.features.crop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.editor.features.crop.databinding.DialogAspectRatioBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for a custom aspect ratio x:y. Apply hands both sides to listener; Cancel, or a back press,
 * runs onCancel.
 */
public class AspectRatioDialog extends Dialog {
    public final Function0<Unit> onCancel;
    public final Listener listener;
    private DialogAspectRatioBinding binding;

    public interface Listener {
        void onAspectRatioSet(int x, int y);
    }

    public AspectRatioDialog(Context context, Listener listener, Function0<Unit> onCancel) {
        super(context);
        this.listener = listener;
        this.onCancel = onCancel;
    }

    public static DialogAspectRatioBinding getBinding(AspectRatioDialog dialog) {
        return dialog.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogAspectRatioBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.btnCancel.setOnClickListener(new AspectRatioDialogClickListener(0, this));
        binding.btnApply.setOnClickListener(new AspectRatioDialogClickListener(1, this));
        // Only a cancel, such as a back press, reaches onCancel through this listener; a plain
        // dismiss does not.
        setOnCancelListener(dialog -> onCancel.invoke());
    }
}
