package app.pdf.create;

import android.view.MotionEvent;
import android.view.View;

public final class ImageTouchListener implements View.OnTouchListener {
    public final PdfImageAdapter adapter;
    public final PdfImageAdapter.ImageViewHolder holder;

    public ImageTouchListener(PdfImageAdapter adapter, PdfImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Dragging starts as soon as the handle is pressed.
        // Returning true consumes every event on the handle.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.adapter.startDragCallback.invoke(this.holder);
        }
        return true;
    }
}
