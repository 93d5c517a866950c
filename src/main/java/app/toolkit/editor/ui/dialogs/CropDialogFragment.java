package app.toolkit.editor.ui.dialogs;

import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;

public class CropDialogFragment extends DialogFragment {
    public static final String TAG = CropDialogFragment.class.getSimpleName();
    public Uri originalUri;
    public Function1<Object, Object> cropCompleted;
}
