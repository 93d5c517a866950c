package photoeditor.sticker;

import android.view.View;
import android.widget.TextView;

import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.MainActivity;

/**
 * The style button of a text sticker cycles its text through bold, italic and plain; the button
 * shows the style in use.
 */
public final class FontStyleClickListener implements View.OnClickListener {
    private static final int[] LABELS = {R.string.style_plain, R.string.style_bold, R.string.style_italic};
    public final StickerManager stickerManager;
    public final TextView styleView;
    public final TextView textView;
    private int style;

    public FontStyleClickListener(StickerManager stickerManager, TextView styleView, TextView textView) {
        this.stickerManager = stickerManager;
        this.styleView = styleView;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        style = (style + 1) % 3;
        ((MainActivity) stickerManager.listener).applyTextStyle(textView, style);
        styleView.setText(LABELS[style]);
    }
}
