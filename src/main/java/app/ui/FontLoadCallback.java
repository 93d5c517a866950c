package app.ui;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * Receives the result of an asynchronous font request for one row and caches it at that row's
 * position in the adapter. The holder shows it only while it is still bound to that position.
 */
public class FontLoadCallback extends FontsContractCompat.FontRequestCallback {
    public final FontPickerDialog.FontAdapter adapter;
    public final FontPickerDialog.FontAdapter.FontViewHolder holder;
    public final int position;


    public FontLoadCallback(FontPickerDialog.FontAdapter adapter, FontPickerDialog.FontAdapter.FontViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        Typeface createFromAsset = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/OpenSans-Regular.ttf");
        onTypefaceRetrieved(createFromAsset);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        if (holder.getAdapterPosition() == position) {
            holder.nameView.setTypeface(typeface);
        }
        adapter.typefaces.set(position, typeface);
    }

}
