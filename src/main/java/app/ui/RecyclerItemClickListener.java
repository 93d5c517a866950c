/*
 * Turns touches on a RecyclerView into row callbacks. A single tap calls onViewAttached and a long
 * press calls onViewDetached, each with the touched child view and its adapter position. The
 * position is -1 when the view has no holder. Touch events are never consumed, so scrolling and
 * the row views still receive them.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewStateListener;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public ViewStateListener listener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ViewStateListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for a tap's up
                // event, which is what onInterceptTouchEvent tests before reporting the tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is found from the coordinates where the long press happened.
                View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null && listener != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childViewUnder);
                    listener.onViewDetached(childViewUnder, holder != null ? holder.getAdapterPosition() : -1);
                }
            }
        });
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // A tap is reported only when all three hold: a child lies under the touch, a listener is
        // set, and the detector recognised the event as a tap.
        if (!(childViewUnder == null || listener == null || !gestureDetector.onTouchEvent(motionEvent))) {
            ViewStateListener listener = this.listener;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childViewUnder);
            // getAdapterPosition can itself be -1 while the adapter has pending changes, so
            // listeners must handle a negative position.
            listener.onViewAttached(childViewUnder, holder != null ? holder.getAdapterPosition() : -1);
        }
        // Always returns false, so the RecyclerView keeps handling every event normally.
        return false;
    }
}
