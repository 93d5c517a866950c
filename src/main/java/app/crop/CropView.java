/*
 * Fits the bitmap, centred and in proportion, into screenRect, with cropRect laid over it as the
 * window. setBitmap, setAspectRatio and each size change rebuild both rectangles through
 * resetWindow. A touch down stores a CropHandle of the type found under the finger. Each move
 * hands the finger, shifted by that handle's handlePosition, to move, which resizes or shifts
 * cropRect. getCroppedBitmap maps the result back to the bitmap's pixels.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted in the view (screenRect) under a crop window (cropRect) whose corners,
 * edges and centre are dragged through a CropHandle. aspectRatio is width over height, 0 when free.
 */
public class CropView extends View implements CropSettings {
    public final RectF cropRect = new RectF();
    public final RectF screenRect = new RectF();
    public Bitmap bitmap;
    public float aspectRatio;
    public CropHandle handle;
    private final float density = getResources().getDisplayMetrics().density;
    // Reach of a finger around an edge, distance at which an edge snaps to the photo's edge, and
    // the smallest window.
    private final float touchRadius = 24 * density;
    private final float snapMargin = 3 * density;
    private final float minSize = 42 * density;
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
    }

    @Override
    public float minWidth() {
        // Capped by the photo's drawn size, so the minimum never exceeds the maximum: at density
        // 2, minSize is 84 pixels, but a photo drawn 60 pixels wide gives 60.
        return Math.min(minSize, screenRect.width());
    }

    @Override
    public float minHeight() {
        return Math.min(minSize, screenRect.height());
    }

    @Override
    public float maxWidth() {
        return screenRect.width();
    }

    @Override
    public float maxHeight() {
        return screenRect.height();
    }

    @Override
    public RectF cropRect() {
        return cropRect;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    /** Sets the ratio x:y (0 for a free window) and resets the window to the most of the photo it allows. */
    public void setAspectRatio(int x, int y) {
        // The float cast keeps the fraction: 16 and 9 give about 1.78, where integer division
        // would give 1.
        aspectRatio = x > 0 && y > 0 ? x / (float) y : 0;
        resetWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        resetWindow();
    }

    private void resetWindow() {
        // Before layout the width is 0, so a bitmap set early is placed by the onSizeChanged call
        // that follows layout.
        if (bitmap != null && getWidth() > 0) {
            // Example: a 4000 x 3000 photo in a 1080 x 1920 view scales by 0.27 to 1080 x 810, so
            // screenRect is (0, 555, 1080, 1365).
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float width = bitmap.getWidth() * scale;
            float height = bitmap.getHeight() * scale;
            screenRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
            cropRect.set(screenRect);
            if (aspectRatio > 0) {
                CropHandle centre = new CropHandle(8, this, cropRect.centerX(), cropRect.centerY());
                // A window wider than the ratio goes through centerWithAspectX, any other through
                // centerWithAspectY; the 1080 x 810 window above with a 1:1 ratio is wider, 1.33
                // against 1.
                if (cropRect.width() / cropRect.height() > aspectRatio) {
                    centre.centerWithAspectX(cropRect, screenRect, aspectRatio);
                } else {
                    centre.centerWithAspectY(cropRect, screenRect, aspectRatio);
                }
            }
        }
        invalidate();
    }

    /** The window's part of the photo, in the photo's own pixels. */
    public Bitmap getCroppedBitmap() {
        // One factor serves both axes because screenRect keeps the photo's proportions, and it
        // needs a bitmap and a laid-out screenRect. With the 4000-pixel photo drawn 1080 wide, a
        // window starting 108 pixels in begins at pixel 400; the clamps stop rounding from
        // reaching past the bitmap.
        float scale = bitmap.getWidth() / screenRect.width();
        int left = Math.max(0, Math.round((cropRect.left - screenRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - screenRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, screenRect, null);
        RectF c = cropRect;
        // Top and bottom bands span the full width, while the side bands cover only the window's
        // height, so no area is dimmed twice.
        canvas.drawRect(screenRect.left, screenRect.top, screenRect.right, c.top, shadePaint);
        canvas.drawRect(screenRect.left, c.bottom, screenRect.right, screenRect.bottom, shadePaint);
        canvas.drawRect(screenRect.left, c.top, c.left, c.bottom, shadePaint);
        canvas.drawRect(c.right, c.top, screenRect.right, c.bottom, shadePaint);
        // Four segments given as start and end pairs, 16 values, tracing the window clockwise from
        // its top left.
        float[] lines = {c.left, c.top, c.right, c.top, c.right, c.top, c.right, c.bottom,
                c.right, c.bottom, c.left, c.bottom, c.left, c.bottom, c.left, c.top};
        canvas.drawLines(lines, framePaint);
        float dot = 5 * density;
        canvas.drawCircle(c.left, c.top, dot, framePaint);
        canvas.drawCircle(c.right, c.top, dot, framePaint);
        canvas.drawCircle(c.left, c.bottom, dot, framePaint);
        canvas.drawCircle(c.right, c.bottom, dot, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int type = handleTypeAt(x, y);
                // Returning false on the down event means the view receives no more events of that
                // gesture.
                if (bitmap == null || type < 0) return false;
                handle = new CropHandle(type, this, x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handle != null) {
                    move(x + handle.handlePosition.x, y + handle.handlePosition.y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = null;
                return true;
            default:
                return false;
        }
    }

    /** CropHandle's types: 0..3 corners, 4..7 left, top, right, bottom edges, 8 centre, -1 outside. */
    private int handleTypeAt(float x, float y) {
        RectF c = cropRect;
        boolean left = Math.abs(x - c.left) < touchRadius;
        boolean right = Math.abs(x - c.right) < touchRadius;
        boolean top = Math.abs(y - c.top) < touchRadius;
        boolean bottom = Math.abs(y - c.bottom) < touchRadius;
        boolean inX = x > c.left - touchRadius && x < c.right + touchRadius;
        boolean inY = y > c.top - touchRadius && y < c.bottom + touchRadius;
        // Corners are tested before edges and edges before the centre, so where zones overlap the
        // earlier one wins; in a window narrower than twice touchRadius the left edge beats the
        // right. At density 3 a touch 10 pixels right of the left edge and 30 above the top is
        // corner 0.
        if (top && left) return 0;
        if (top && right) return 1;
        if (bottom && left) return 2;
        if (bottom && right) return 3;
        if (left && inY) return 4;
        if (top && inX) return 5;
        if (right && inY) return 6;
        if (bottom && inX) return 7;
        // Only the interior farther than touchRadius from every edge drags the whole window.
        return c.contains(x, y) ? 8 : -1;
    }

    private void move(float x, float y) {
        RectF c = cropRect;
        float ratio = aspectRatio;
        switch (handle.handleType) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Even types 0 and 2 are left corners; types 0 and 1 are top corners.
                moveCorner(x, y, handle.handleType % 2 == 0, handle.handleType < 2);
                break;
            case 4:
            case 6:
                if (handle.handleType == 4) {
                    handle.adjustLeft(c, x, screenRect, snapMargin, ratio, true, true);
                } else {
                    handle.adjustRight(c, x, screenRect, getWidth(), snapMargin, ratio, true, true);
                }
                // With a ratio, a side drag ends with centerWithAspectY, the call resetWindow
                // makes for a window not wider than the ratio; a top or bottom drag ends with
                // centerWithAspectX.
                if (ratio > 0) handle.centerWithAspectY(c, screenRect, ratio);
                break;
            case 5:
            case 7:
                if (handle.handleType == 5) {
                    handle.adjustTop(c, y, screenRect, snapMargin, ratio, true, true);
                } else {
                    handle.adjustBottom(c, y, screenRect, getHeight(), snapMargin, ratio, true, true);
                }
                if (ratio > 0) handle.centerWithAspectX(c, screenRect, ratio);
                break;
            default:
                // The centre moves the whole window, kept inside the photo.
                float dx = Math.max(screenRect.left - c.left, Math.min(screenRect.right - c.right, x - c.centerX()));
                float dy = Math.max(screenRect.top - c.top, Math.min(screenRect.bottom - c.bottom, y - c.centerY()));
                c.offset(dx, dy);
                break;
        }
    }

    /**
     * A free corner moves both its edges. With a ratio, the edge the finger pulls further leads and
     * the other follows the ratio.
     */
    private void moveCorner(float x, float y, boolean left, boolean top) {
        RectF c = cropRect;
        float ratio = aspectRatio;
        boolean byHeight = ratio > 0 && CropHandle.slope(left ? x : c.left, top ? y : c.top, left ? c.right : x, top ? c.bottom : y) < ratio;
        // With a ratio, only one edge of the corner follows the finger: the top or bottom one when
        // byHeight holds, otherwise the left or right one. A free window moves both.
        if (ratio <= 0 || byHeight) {
            if (top) {
                handle.adjustTop(c, y, screenRect, snapMargin, ratio, left, !left);
            } else {
                handle.adjustBottom(c, y, screenRect, getHeight(), snapMargin, ratio, left, !left);
            }
        }
        if (ratio <= 0 || !byHeight) {
            if (left) {
                handle.adjustLeft(c, x, screenRect, snapMargin, ratio, top, !top);
            } else {
                handle.adjustRight(c, x, screenRect, getWidth(), snapMargin, ratio, top, !top);
            }
        }
        // The other side is recomputed from the leading one, anchored at the edge the finger isn't
        // holding: with a ratio of 1.5, a height of 200 sets the width to 300.
        if (byHeight) {
            if (left) c.left = c.right - c.height() * ratio;
            else c.right = c.left + c.height() * ratio;
        } else if (ratio > 0) {
            if (top) c.top = c.bottom - c.width() / ratio;
            else c.bottom = c.top + c.width() / ratio;
        }
    }
}
