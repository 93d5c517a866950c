/*
 * Bottom sheet where the user sets brush size, colour and opacity. It takes its starting values
 * from the argument bundle, or from the widgets' defaults when there are no arguments. As the user
 * moves the controls, the seek bar callback updates brushSize and the ColorSeekBar listener
 * updates color and opacity. Both the Done button and cancelling the sheet send the current three
 * values to the listener. Only Done dismisses the sheet itself.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.creation.ui.BrushColorListener;
import com.map.photoeditor.R;
import com.map.photoeditor.view.ColorSeekBar;

public class BrushPropertiesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public static final String TAG = BrushPropertiesDialog.class.getSimpleName();
    /**
     * Colour last chosen on the slider; the listener receives it.
     */
    public int color;
    public ColorSeekBar colorSlider;
    /**
     * Brush size as the sbSize seek bar progress value.
     */
    public int brushSize;
    /**
     * Must be a BrushColorListener at runtime; the casts in the Done handler and in onCancel throw
     * ClassCastException otherwise.
     */
    public BrushPropertiesListener listener;
    /**
     * Alpha-bar position of the colour slider. It is restored through setAlphaBarPosition and
     * updated from the alpha argument of onColorChanged.
     */
    public int opacity;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        SeekBar seekBar = view.findViewById(R.id.sbSize);
        seekBar.setOnSeekBarChangeListener(this);
        colorSlider = view.findViewById(R.id.colorSlider);
        Bundle arguments = getArguments();
        // With arguments, the three extras set both the fields and the widgets. A missing key
        // reads as 0.
        if (arguments != null) {
            this.color = arguments.getInt("extra_color_code");
            this.brushSize = arguments.getInt("extra_color_brush_size");
            this.opacity = arguments.getInt("extra_color_opacity_value");
            this.colorSlider.setColor(this.color);
            seekBar.setProgress(this.brushSize);
            this.colorSlider.setAlphaBarPosition(this.opacity);
        } else {
            // With no arguments, the fields copy what the widgets show, so pressing Done right
            // away reports the visible defaults rather than zeros.
            this.brushSize = seekBar.getProgress();
            this.color = this.colorSlider.getColor();
            this.opacity = this.colorSlider.getAlphaBarPosition();
        }
        this.colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChanged(int barPosition, int alpha, int selectedColor) {
                BrushPropertiesDialog dialog = BrushPropertiesDialog.this;
                dialog.color = selectedColor;
                dialog.opacity = alpha;
            }
        });
        ((TextView) view.findViewById(R.id.tvDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrushPropertiesDialog dialog = BrushPropertiesDialog.this;
                BrushPropertiesListener listener = dialog.listener;
                if (listener != null) {
                    int size = dialog.brushSize;
                    int selectedColor = dialog.color;
                    int alpha = dialog.opacity;
                    ((BrushColorListener) listener).onColorChanged(size, selectedColor, alpha);
                }
                // The sheet is dismissed even when no listener is set.
                BrushPropertiesDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bottom_properties_dialog, viewGroup, false);
    }

    /**
     * Runs when the sheet is cancelled, for example by back or by touching outside it. It reports
     * the current values just as Done does, so cancelling keeps the user's changes.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        BrushPropertiesListener listener = this.listener;
        if (listener != null) {
            int size = this.brushSize;
            int selectedColor = this.color;
            int alpha = this.opacity;
            ((BrushColorListener) listener).onColorChanged(size, selectedColor, alpha);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the size bar is handled; any other SeekBar routed here is ignored.
        if (seekBar.getId() == R.id.sbSize) {
            this.brushSize = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Declares no methods; both reporting paths cast an instance to BrushColorListener to call
     * onColorChanged.
     */
    public interface BrushPropertiesListener {
    }
}
