package app.pdf.create;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.map.pdf.CreateNewPdfActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference standing for the activity's startDragging. Invoking it begins dragging the
 * given holder through the activity's lazily created ItemTouchHelper.
 */
public final class StartDraggingHandler extends FunctionReferenceImpl implements Function1 {
    public StartDraggingHandler(CreateNewPdfActivity activity) {
        super(1, activity, CreateNewPdfActivity.class, "startDragging", "startDragging(Lcom/map/pdf/PdfImageAdapter$ImageViewHolder;)V", 0);
    }
    @Override public Unit invoke(Object holder) {
        ((ItemTouchHelper) ((CreateNewPdfActivity) this.receiver).itemTouchHelperLazy.getValue()).startDrag((PdfImageAdapter.ImageViewHolder) holder);
        return Unit.INSTANCE;
    }
}
