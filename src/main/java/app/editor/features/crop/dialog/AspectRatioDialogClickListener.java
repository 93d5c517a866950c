/*
 * Handles both buttons of an aspect ratio dialog, chosen by kind. Kind 0 runs the dialog's cancel
 * callback and then closes it. Kind 1 reads the X and Y fields as integers; if both are positive
 * it hands them to the dialog's listener and closes the dialog, otherwise it leaves the dialog
 * open and shows a toast.
 */
package app.editor.features.crop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.map.photoeditor.R;

public final class AspectRatioDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AspectRatioDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int ratioX;
        int ratioY;
        switch (kind) {
            case 0:
                ((AspectRatioDialog) target).onCancel.invoke();
                ((AspectRatioDialog) target).dismiss();
                return;
            case 1:
                EditText editTextX = AspectRatioDialog.getBinding((AspectRatioDialog) target).etAspectRatioX;
                String textX = editTextX.getText().toString();
                int i = 0;
                try {
                    // Empty text, non-numeric text, or a number outside int range becomes 0, which
                    // then fails the positivity check below.
                    ratioX = Integer.parseInt(textX);
                } catch (NumberFormatException ignored) {
                    ratioX = 0;
                }
                EditText editTextY = AspectRatioDialog.getBinding((AspectRatioDialog) target).etAspectRatioY;
                String textY = editTextY.getText().toString();
                try {
                    ratioY = Integer.parseInt(textY);
                } catch (NumberFormatException ignored) {
                    ratioY = 0;
                }
                // Both sides must be positive, otherwise a toast is shown
                if (ratioX > 0) {
                    if (ratioY > 0) {
                        i = 1;
                    }
                    // i marks a valid pair: 16 and 9 set it and are reported, while 16 and 0, or
                    // -4 and 3, fall through to the toast.
                    if (i != 0) {
                        ((AspectRatioDialog) target).listener.onAspectRatioSet(ratioX, ratioY);
                        ((AspectRatioDialog) target).dismiss();
                        return;
                    }
                }
                Context context = ((AspectRatioDialog) target).getContext();
                Toast.makeText(context, R.string.zero_not_allowed, Toast.LENGTH_LONG).show();
                return;
            default:
                throw null;
        }
    }
}
