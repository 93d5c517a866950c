package app.pdf.create;

import android.widget.CompoundButton;
import android.widget.ImageView;

/**
 * Writes the checkbox state to the item at the row's current position and mirrors it on the
 * image's selected state. The adapter's selection callback is notified last, so it sees the
 * updated item.
 */
public final class ImageCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PdfImageAdapter adapter;
    public final PdfImageAdapter.ImageViewHolder holder;
    public final int position;

    public ImageCheckListener(PdfImageAdapter adapter, PdfImageAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageView imageView = this.holder.binding.ivImage;
        imageView.setSelected(isChecked);
        this.adapter.items.get(this.holder.getAdapterPosition()).selected = isChecked;
        this.adapter.selectionCallback.invoke();
    }
}
