package app.pdf.create;

import android.util.Log;
import android.view.VelocityTracker;

import com.map.pdf.CreateNewPdfActivity;

import i.v.c.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference standing for the activity's startDragging. Invoking it begins dragging the
 * given holder through the activity's lazily created n_2.
 */
public final class StartDraggingHandler extends FunctionReferenceImpl implements Function1<PdfImageAdapter.ImageViewHolder, Unit> {
    public StartDraggingHandler(CreateNewPdfActivity activity) {
        super(1, activity, CreateNewPdfActivity.class, "startDragging", "startDragging(Lcom/map/pdf/PdfImageAdapter$ImageViewHolder;)V", 0);
    }
    @Override public Unit invoke(PdfImageAdapter.ImageViewHolder holder) {
        n_2 itemTouchHelper = (n_2) ((CreateNewPdfActivity) this.receiver).itemTouchHelperLazy.getValue();
        String message;
        // A drag starts only if dragging is enabled for this holder and its view is a direct child
        // of the RecyclerView in r. Otherwise the call only logs and returns.
        if (!itemTouchHelper.m.f(itemTouchHelper.r, holder)) {
            message = "Start drag has been called but dragging is not enabled";
            Log.e("ItemTouchHelper", message);
        } else if (holder.itemView.getParent() == itemTouchHelper.r) {
            // Any previous tracker is recycled before a new one is obtained, so trackers are not
            // leaked across drags. The two offsets below restart at zero.
            VelocityTracker tracker = itemTouchHelper.t;
            if (tracker != null) {
                tracker.recycle();
            }
            itemTouchHelper.t = VelocityTracker.obtain();
            itemTouchHelper.i_3 = 0.0F;
            itemTouchHelper.h = 0.0F;
            // 2 selects the item in the dragging state
            itemTouchHelper.r(holder, 2);
        } else {
            message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
            Log.e("ItemTouchHelper", message);
        }
        return Unit.INSTANCE;
    }
}
