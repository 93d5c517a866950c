/*
 * Moves one side, corner or the centre of a crop rectangle while a handle is dragged. The
 * constructor copies the size limits from CropSettings and stores the offset from the touch point
 * to the grabbed spot. Each adjust method takes a proposed edge coordinate and damps overscroll by
 * shifting that offset. It then snaps the edge to the screen within positionLimit and clamps the
 * size to its limits. When aspectRatio is positive, it also keeps the implied other dimension
 * within its limits and on screen, and writes back that single edge. centerWithAspectX and
 * centerWithAspectY resize about the centre to match a ratio and shift the rectangle back inside
 * screenRect.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public final class CropHandle {
    /**
     * Offset from the touch point to the handle's reference point; the adjust methods change it
     * during overscroll.
     */
    public final PointF handlePosition = new PointF();
    /**
     * From the constructor's switch: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4
     * left, 5 top, 6 right, 7 bottom, 8 centre; any other value keeps a zero offset.
     */
    public final int handleType;
    /**
     * The size limits are copied once, at construction.
     */
    public final float maxHeight;
    public final float maxWidth;
    public final float minHeight;
    public final float minWidth;

    static {
        new Matrix();
    }

    /**
     * Example: handle 0 on a rect with left 100 and top 50, touched at (110, 60), stores the
     * offset (-10, -10). Side handles 4 to 7 leave the other axis at zero.
     */
    public CropHandle(int handleType, CropSettings settings, float x, float y) {
        this.handleType = handleType;
        this.minWidth = settings.minWidth();
        this.minHeight = settings.minHeight();
        this.maxWidth = settings.maxWidth();
        this.maxHeight = settings.maxHeight();
        RectF cropRect = settings.cropRect();
        float dx = 0.0f;
        float dy = 0.0f;
        // Offset from the touch point to the grabbed corner, edge or center
        switch (handleType) {
            case 0:
                dx = cropRect.left - x;
                dy = cropRect.top - y;
                break;
            case 1:
                dx = cropRect.right - x;
                dy = cropRect.top - y;
                break;
            case 2:
                dx = cropRect.left - x;
                dy = cropRect.bottom - y;
                break;
            case 3:
                dx = cropRect.right - x;
                dy = cropRect.bottom - y;
                break;
            case 4:
                dx = cropRect.left - x;
                break;
            case 5:
                dy = cropRect.top - y;
                break;
            case 6:
                dx = cropRect.right - x;
                break;
            case 7:
                dy = cropRect.bottom - y;
                break;
            case 8:
                dx = cropRect.centerX() - x;
                dy = cropRect.centerY() - y;
                break;
            default:
                break;
        }
        this.handlePosition.x = dx;
        this.handlePosition.y = dy;
    }

    /**
     * Only cropRect.top is written; the width implied by the aspect ratio is computed for the
     * checks but not stored. lockedLeft tests width growing left from the right edge, and
     * lockedRight tests width growing right from the left edge.
     */
    public final void adjustTop(RectF cropRect, float top, RectF screenRect, float positionLimit, float aspectRatio, boolean lockedLeft, boolean lockedRight) {
        // Dampen dragging past the view bounds
        if (top < 0.0f) {
            float overscroll = top / 1.05f;
            this.handlePosition.y -= overscroll / 1.1f;
            top = overscroll;
        }
        // Beyond screenRect.top, half the excess is also taken off the offset.
        if (top < screenRect.top) {
            this.handlePosition.y -= (top - screenRect.top) / 2.0f;
        }
        // A top above the screen gives a negative difference, so it also snaps to screenRect.top.
        if (top - screenRect.top < positionLimit) {
            top = screenRect.top;
        }
        // Example: with bottom 500 and minHeight 40, a proposed top of 480 becomes 460.
        if (cropRect.bottom - top < this.minHeight) {
            top = cropRect.bottom - this.minHeight;
        }
        if (cropRect.bottom - top > this.maxHeight) {
            top = cropRect.bottom - this.maxHeight;
        }
        // The snap repeats because the maxHeight clamp can move top above the screen again.
        if (top - screenRect.top < positionLimit) {
            top = screenRect.top;
        }
        // aspectRatio is width over height; zero or less leaves the shape free.
        if (aspectRatio > 0.0f) {
            // Example: bottom 500, top 300 and ratio 1.5 imply a width of 300.
            float newWidth = (cropRect.bottom - top) * aspectRatio;
            if (newWidth < this.minWidth) {
                // Top is moved so the height equals minWidth / aspectRatio, never above
                // screenRect.top.
                top = Math.max(screenRect.top, cropRect.bottom - (this.minWidth / aspectRatio));
                newWidth = (cropRect.bottom - top) * aspectRatio;
            }
            if (newWidth > this.maxWidth) {
                top = Math.max(screenRect.top, cropRect.bottom - (this.maxWidth / aspectRatio));
                newWidth = (cropRect.bottom - top) * aspectRatio;
            }
            // With both sides locked, the height may not exceed screen width / aspectRatio.
            if (lockedLeft && lockedRight) {
                top = Math.max(top, Math.max(screenRect.top, cropRect.bottom - (screenRect.width() / aspectRatio)));
            } else {
                if (lockedLeft && cropRect.right - newWidth < screenRect.left) {
                    top = Math.max(screenRect.top, cropRect.bottom - ((cropRect.right - screenRect.left) / aspectRatio));
                    newWidth = (cropRect.bottom - top) * aspectRatio;
                }
                if (lockedRight && cropRect.left + newWidth > screenRect.right) {
                    top = Math.max(top, Math.max(screenRect.top, cropRect.bottom - ((screenRect.right - cropRect.left) / aspectRatio)));
                }
            }
        }
        cropRect.top = top;
    }

    /**
     * Mirrors adjustTop for the bottom edge. The int positionLimit is the overscroll threshold,
     * and positionLimitFloat is the snap distance from screenRect.bottom.
     */
    public final void adjustBottom(RectF cropRect, float bottom, RectF screenRect, int positionLimit, float positionLimitFloat, float aspectRatio, boolean lockedLeft, boolean lockedRight) {
        // Dampen dragging past the view bounds
        if (bottom > positionLimit) {
            float f = (float) positionLimit;
            bottom = ((bottom - f) / 1.05f) + f;
            this.handlePosition.y -= (bottom - f) / 1.1f;
        }
        if (bottom > screenRect.bottom) {
            this.handlePosition.y -= (bottom - screenRect.bottom) / 2.0f;
        }
        // Dividing by 1.0f leaves the value unchanged; a gap below positionLimitFloat snaps bottom
        // to screenRect.bottom.
        if ((screenRect.bottom - bottom) / 1.0f < positionLimitFloat) {
            bottom = screenRect.bottom;
        }
        if ((bottom - cropRect.top) / 1.0f < this.minHeight) {
            bottom = cropRect.top + this.minHeight;
        }
        if ((bottom - cropRect.top) / 1.0f > this.maxHeight) {
            bottom = cropRect.top + this.maxHeight;
        }
        // The snap repeats after the height clamps, which can push bottom past the screen.
        if ((screenRect.bottom - bottom) / 1.0f < positionLimitFloat) {
            bottom = screenRect.bottom;
        }
        if (aspectRatio > 0.0f) {
            float newWidth = (bottom - cropRect.top) * aspectRatio;
            if (newWidth < this.minWidth) {
                bottom = Math.min(screenRect.bottom, cropRect.top + (this.minWidth / aspectRatio));
                newWidth = (bottom - cropRect.top) * aspectRatio;
            }
            if (newWidth > this.maxWidth) {
                bottom = Math.min(screenRect.bottom, cropRect.top + (this.maxWidth / aspectRatio));
                newWidth = (bottom - cropRect.top) * aspectRatio;
            }
            if (lockedLeft && lockedRight) {
                // With both sides locked, bottom may not reach beyond top + screen width /
                // aspectRatio.
                bottom = Math.min(bottom, Math.min(screenRect.bottom, cropRect.top + (screenRect.width() / aspectRatio)));
            } else {
                if (lockedLeft && cropRect.right - newWidth < screenRect.left) {
                    bottom = Math.min(screenRect.bottom, cropRect.top + ((cropRect.right - screenRect.left) / aspectRatio));
                    newWidth = (bottom - cropRect.top) * aspectRatio;
                }
                if (lockedRight && cropRect.left + newWidth > screenRect.right) {
                    bottom = Math.min(bottom, Math.min(screenRect.bottom, cropRect.top + ((screenRect.right - cropRect.left) / aspectRatio)));
                }
            }
        }
        cropRect.bottom = bottom;
    }

    /**
     * Mirrors adjustTop on the x axis and writes only cropRect.left. Here lockedBottom and
     * lockedTop test the implied height growing up from the bottom or down from the top.
     */
    public final void adjustLeft(RectF cropRect, float left, RectF screenRect, float positionLimit, float aspectRatio, boolean lockedBottom, boolean lockedTop) {
        // Dampen dragging past the view bounds
        if (left < 0.0f) {
            float overscroll = left / 1.05f;
            this.handlePosition.x -= overscroll / 1.1f;
            left = overscroll;
        }
        if (left < screenRect.left) {
            this.handlePosition.x -= (left - screenRect.left) / 2.0f;
        }
        // A left edge past the screen's left side also snaps to screenRect.left.
        if (left - screenRect.left < positionLimit) {
            left = screenRect.left;
        }
        if (cropRect.right - left < this.minWidth) {
            left = cropRect.right - this.minWidth;
        }
        if (cropRect.right - left > this.maxWidth) {
            left = cropRect.right - this.maxWidth;
        }
        if (left - screenRect.left < positionLimit) {
            left = screenRect.left;
        }
        if (aspectRatio > 0.0f) {
            // Example: right 400, left 100 and ratio 1.5 give a height of 200.
            float newHeight = (cropRect.right - left) / aspectRatio;
            if (newHeight < this.minHeight) {
                left = Math.max(screenRect.left, cropRect.right - (this.minHeight * aspectRatio));
                newHeight = (cropRect.right - left) / aspectRatio;
            }
            if (newHeight > this.maxHeight) {
                left = Math.max(screenRect.left, cropRect.right - (this.maxHeight * aspectRatio));
                newHeight = (cropRect.right - left) / aspectRatio;
            }
            if (lockedBottom && lockedTop) {
                // With both locked, left stays at or right of right - screen height * aspectRatio.
                left = Math.max(left, Math.max(screenRect.left, cropRect.right - (screenRect.height() * aspectRatio)));
            } else {
                if (lockedBottom && cropRect.bottom - newHeight < screenRect.top) {
                    left = Math.max(screenRect.left, cropRect.right - ((cropRect.bottom - screenRect.top) * aspectRatio));
                    newHeight = (cropRect.right - left) / aspectRatio;
                }
                if (lockedTop && cropRect.top + newHeight > screenRect.bottom) {
                    left = Math.max(left, Math.max(screenRect.left, cropRect.right - ((screenRect.bottom - cropRect.top) * aspectRatio)));
                }
            }
        }
        cropRect.left = left;
    }

    /**
     * Mirrors adjustBottom on the x axis and writes only cropRect.right, with the same split
     * between the int overscroll threshold and the float snap distance.
     */
    public final void adjustRight(RectF cropRect, float right, RectF screenRect, int positionLimit, float positionLimitFloat, float aspectRatio, boolean lockedBottom, boolean lockedTop) {
        // Dampen dragging past the view bounds
        if (right > positionLimit) {
            float f = (float) positionLimit;
            // Example: positionLimit 1000 and right 1021 give 1020, and handlePosition.x falls by
            // about 18.2.
            right = ((right - f) / 1.05f) + f;
            this.handlePosition.x -= (right - f) / 1.1f;
        }
        if (right > screenRect.right) {
            this.handlePosition.x -= (right - screenRect.right) / 2.0f;
        }
        if ((screenRect.right - right) / 1.0f < positionLimitFloat) {
            right = screenRect.right;
        }
        if ((right - cropRect.left) / 1.0f < this.minWidth) {
            right = cropRect.left + this.minWidth;
        }
        if ((right - cropRect.left) / 1.0f > this.maxWidth) {
            right = cropRect.left + this.maxWidth;
        }
        if ((screenRect.right - right) / 1.0f < positionLimitFloat) {
            right = screenRect.right;
        }
        if (aspectRatio > 0.0f) {
            float newHeight = (right - cropRect.left) / aspectRatio;
            if (newHeight < this.minHeight) {
                right = Math.min(screenRect.right, cropRect.left + (this.minHeight * aspectRatio));
                newHeight = (right - cropRect.left) / aspectRatio;
            }
            if (newHeight > this.maxHeight) {
                right = Math.min(screenRect.right, cropRect.left + (this.maxHeight * aspectRatio));
                newHeight = (right - cropRect.left) / aspectRatio;
            }
            if (lockedBottom && lockedTop) {
                // With both locked, right stays at or left of left + screen height * aspectRatio.
                right = Math.min(right, Math.min(screenRect.right, cropRect.left + (screenRect.height() * aspectRatio)));
            } else {
                if (lockedBottom && cropRect.bottom - newHeight < screenRect.top) {
                    right = Math.min(screenRect.right, cropRect.left + ((cropRect.bottom - screenRect.top) * aspectRatio));
                    newHeight = (right - cropRect.left) / aspectRatio;
                }
                if (lockedTop && cropRect.top + newHeight > screenRect.bottom) {
                    right = Math.min(right, Math.min(screenRect.right, cropRect.left + ((screenRect.bottom - cropRect.top) * aspectRatio)));
                }
            }
        }
        cropRect.right = right;
    }

    /**
     * Returns run over rise (dx/dy): (0,0) to (2,4) gives 0.5. Equal y values give an infinite or
     * NaN float result rather than an exception.
     */
    public static float slope(float ax, float ay, float bx, float by) {
        return (bx - ax) / (by - ay);
    }

    /**
     * Example: a rect 300 wide and 100 tall at ratio 1.5 needs height 200, so dy is -50 and the
     * negative inset grows it 50 up and 50 down. The bottom shift runs last, so a rect taller than
     * the screen ends aligned to screenRect.bottom.
     */
    public final void centerWithAspectY(RectF cropRect, RectF screenRect, float aspectRatio) {
        float newHeight = cropRect.width() / aspectRatio;
        float dy = (cropRect.height() - newHeight) / 2.0f;
        cropRect.inset(0.0f, dy);
        if (cropRect.top < screenRect.top) {
            cropRect.offset(0.0f, screenRect.top - cropRect.top);
        }
        if (cropRect.bottom > screenRect.bottom) {
            cropRect.offset(0.0f, screenRect.bottom - cropRect.bottom);
        }
    }

    /**
     * Example: a rect 100 wide and 200 tall at ratio 1.5 needs width 300, so dx is -100 and each
     * side grows 100. It is then shifted inside the screen, and the right shift runs last.
     */
    public final void centerWithAspectX(RectF cropRect, RectF screenRect, float aspectRatio) {
        float newWidth = cropRect.height() * aspectRatio;
        float dx = (cropRect.width() - newWidth) / 2.0f;
        cropRect.inset(dx, 0.0f);
        if (cropRect.left < screenRect.left) {
            cropRect.offset(screenRect.left - cropRect.left, 0.0f);
        }
        if (cropRect.right > screenRect.right) {
            cropRect.offset(screenRect.right - cropRect.right, 0.0f);
        }
    }
}
