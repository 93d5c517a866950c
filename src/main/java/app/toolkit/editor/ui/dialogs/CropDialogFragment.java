/*
 * Shows a full-screen crop window over the photo at originalUri, loaded through Glide into the
 * CropView. The ratio buttons set the CropView's aspect ratio and remember which button is in
 * force, so cancelling the custom-ratio dialog can put the previous choice back. Done compresses
 * the cropped bitmap to a new JPEG in the cache, passes its file Uri to cropCompleted and closes;
 * a write error shows a toast and keeps the window open.
 */
package app.toolkit.editor.ui.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.map.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.crop.CropView;
import app.editor.features.crop.dialog.AspectRatioDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Crops the photo at originalUri: Done writes the window's part of it to a file of the cache and
 * hands that file's Uri to cropCompleted.
 */
public class CropDialogFragment extends DialogFragment {
    public static final String TAG = CropDialogFragment.class.getSimpleName();
    public Uri originalUri;
    public Function1<Object, Object> cropCompleted;
    private CropView cropView;
    // The ratio button in force, checked again when a custom ratio is cancelled.
    private int ratioButton = R.id.rbFree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen dialog
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crop_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        cropView = view.findViewById(R.id.cropView);
        // The photo in its own pixels, so the crop keeps its resolution.
        Glide.with(this).asBitmap().load(originalUri).disallowHardwareConfig().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Until this runs, cropView.bitmap stays null and Done only closes the window.
                cropView.setBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the bitmap once the load is cleared, so the view lets go of it
                // here.
                cropView.setBitmap(null);
            }
        });
        // Kept so the custom-ratio cancel callback can restore the check mark.
        RadioGroup ratios = view.findViewById(R.id.rgAspectRatio);
        view.findViewById(R.id.rbFree).setOnClickListener(button -> setAspectRatio(button, 0, 0));
        view.findViewById(R.id.rbSquare).setOnClickListener(button -> setAspectRatio(button, 1, 1));
        view.findViewById(R.id.rbFourThree).setOnClickListener(button -> setAspectRatio(button, 4, 3));
        // Tapping Custom checks it at once; if the dialog is then cancelled,
        // ratios.check(ratioButton) returns the mark to the last applied button, e.g. Square,
        // because ratioButton is only changed by setAspectRatio.
        view.findViewById(R.id.rbCustom).setOnClickListener(button -> new AspectRatioDialog(requireContext(),
                (x, y) -> setAspectRatio(button, x, y),
                () -> {
                    ratios.check(ratioButton);
                    // The cancel callback is a Kotlin function returning Unit, so the Java lambda
                    // has to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }).show());
        view.findViewById(R.id.ivClose).setOnClickListener(close -> dismiss());
        view.findViewById(R.id.tvDone).setOnClickListener(done -> {
            // Before the photo has loaded there is nothing to crop.
            if (cropView.bitmap != null) {
                try {
                    // createTempFile picks a unique name, so crops made one after another do not
                    // overwrite each other.
                    File file = File.createTempFile("crop", ".jpg", requireContext().getCacheDir());
                    try (OutputStream out = new FileOutputStream(file)) {
                        cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    // Runs only after the stream is closed, so the file is complete when the
                    // callback reads it.
                    cropCompleted.invoke(Uri.fromFile(file));
                } catch (IOException e) {
                    Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    // Returning skips dismiss, so the user can retry Done or close the window.
                    return;
                }
            }
            dismiss();
        });
    }

    /**
     * Records the button before applying the ratio; this id is what a cancelled custom dialog
     * falls back to.
     */
    private void setAspectRatio(View button, int x, int y) {
        ratioButton = button.getId();
        cropView.setAspectRatio(x, y);
    }
}
