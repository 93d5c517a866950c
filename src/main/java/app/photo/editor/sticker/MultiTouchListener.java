package app.photo.editor.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.toolkit.editor.core.EditorListener;

/**
 * Moves a sticker with one finger and, when pinching is on, scales and rotates it with two. Taps
 * and long presses go to gestureListener, and every touch is reported to the editor's listener.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public OnGestureControl gestureListener;
    private final boolean pinchEnabled;
    private final EditorListener listener;
    private GestureDetector gestureDetector;
    private float lastX = Float.NaN, lastY;
    private float startDistance, startAngle, startScale, startRotation;

    public interface OnGestureControl {
        void onClick();

        void onLongClick();
    }

    /**
     * @param deleteView   unused: stickers are deleted with their close button
     * @param parentView   the editor view holding the sticker
     * @param sourceView   the photo under the sticker
     * @param pinchEnabled whether two fingers scale and rotate the sticker
     * @param listener     told of every touch, may be null
     */
    public MultiTouchListener(View deleteView, ViewGroup parentView, ImageView sourceView, boolean pinchEnabled, EditorListener listener) {
        this.pinchEnabled = pinchEnabled;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (gestureListener != null) {
                        gestureListener.onClick();
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (gestureListener != null) {
                        gestureListener.onLongClick();
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                view.bringToFront();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pinchEnabled && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinchEnabled && event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = startScale * distance(event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else if (event.getPointerCount() == 1) {
                    // After a pinch the remaining finger starts a new drag from where it is.
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                lastX = Float.NaN;
                break;
        }
        if (listener != null) {
            listener.onEditorTouch(event);
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
