package app.ads;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.provider.FontsContractCompat;

/**
 * Gives the text view the downloaded typeface; a failed request leaves its typeface as it is.
 */
public class TextViewFontCallback extends FontsContractCompat.FontRequestCallback {
    public final TextView textView;

    public TextViewFontCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
