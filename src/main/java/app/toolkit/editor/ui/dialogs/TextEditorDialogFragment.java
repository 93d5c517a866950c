/*
 * Shows a dialog with a text field and a colour slider, both started from the text and colour
 * passed to showDialog in the fragment's arguments. Moving the slider updates colorCode and
 * recolours the text as a live preview. Done closes the dialog and, when a listener is set and the
 * text is not empty, passes the text and the last chosen colour to it.
 */
package app.toolkit.editor.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.map.photoeditor.R;
import com.map.photoeditor.view.ColorSeekBar;

/**
 * Edits a text and its colour; Done hands both to textEditorListener.
 */
public class TextEditorDialogFragment extends DialogFragment {
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    /**
     * Set by the caller after showDialog returns; when it is null, Done only closes.
     */
    public TextEditorListener textEditorListener;
    /**
     * The colour Done reports: the one passed in, until the slider changes it.
     */
    public int colorCode;

    public interface TextEditorListener {
        void onDone(String text, int colorCode);
    }

    /**
     * Text and colour go into arguments, which are kept if the fragment is recreated, and the
     * fragment is returned so the caller can attach textEditorListener.
     */
    public static TextEditorDialogFragment showDialog(AppCompatActivity activity, String text, int colorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", text);
        bundle.putInt("extra_color_code", colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_editor_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        final EditText editText = view.findViewById(R.id.etText);
        // Read here rather than kept from showDialog, so a recreated fragment shows the same
        // values.
        colorCode = requireArguments().getInt("extra_color_code");
        editText.setText(requireArguments().getString("extra_input_text"));
        editText.setTextColor(colorCode);
        ColorSeekBar colorSlider = view.findViewById(R.id.colorSlider);
        colorSlider.setColor(colorCode);
        // Each slider move replaces colorCode, so Done sends the latest colour, not the starting
        // one.
        colorSlider.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> {
            colorCode = color;
            editText.setTextColor(color);
        });
        view.findViewById(R.id.tvDone).setOnClickListener(done -> {
            // Dismissing first still leaves editText readable for the next line.
            dismiss();
            String text = editText.getText().toString();
            // An empty text makes no sticker and leaves an edited one as it was.
            if (textEditorListener != null && !text.isEmpty()) {
                textEditorListener.onDone(text, colorCode);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart, when the dialog's window exists, so the dialog spans the screen
            // width while keeping the height of its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
