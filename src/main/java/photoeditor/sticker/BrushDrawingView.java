/*
 * Turns touches into strokes while brushDrawMode is on. A down event starts a path and move events
 * extend it. An up event stores the path with a snapshot of drawPaint in drawnPaths, clears
 * redoPaths and notifies changeListener. onDraw replays the stored strokes, then the stroke in
 * progress, inside one offscreen layer. The setters change only drawPaint, so they affect the
 * current and later strokes, never finished ones.
 */
package photoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer over the photo that records finger strokes while brush drawing is on. Each
 * finished stroke keeps a copy of the paint it was drawn with, so eraser strokes (CLEAR) only
 * remove what earlier strokes drew.
 */
public class BrushDrawingView extends View {
    /**
     * List order is drawing order, so a later stroke paints over an earlier one.
     */
    public final List<DrawnPath> drawnPaths = new ArrayList<>();
    public final List<DrawnPath> redoPaths = new ArrayList<>();
    public final Paint drawPaint = new Paint();
    public boolean brushDrawMode;
    public float brushSize = 25;
    public float eraserSize = 50;
    public int opacity = 255;
    public BrushViewChangeListener changeListener;
    private Path currentPath;

    public static class DrawnPath {
        public final Path path;
        public final Paint paint;

        public DrawnPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public BrushDrawingView(Context context) {
        super(context);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setColor(Color.BLACK);
        drawPaint.setStrokeWidth(brushSize);
    }

    /**
     * Turning drawing on also leaves eraser mode, back to the brush's paint.
     */
    public void setBrushDrawingMode(boolean brushDrawMode) {
        this.brushDrawMode = brushDrawMode;
        if (brushDrawMode) {
            // Clearing the xfermode drops any CLEAR mode, so strokes paint again.
            drawPaint.setXfermode(null);
            drawPaint.setStrokeWidth(brushSize);
            drawPaint.setAlpha(opacity);
        }
    }

    public boolean getBrushDrawingMode() {
        return brushDrawMode;
    }

    public void setBrushColor(int color) {
        drawPaint.setColor(color);
        // setColor overwrites the paint's alpha, so the stored opacity is applied again
        // afterwards.
        drawPaint.setAlpha(opacity);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        drawPaint.setAlpha(opacity);
    }

    public void setBrushSize(float size) {
        brushSize = size;
        drawPaint.setStrokeWidth(size);
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are drawn into their own layer, so eraser strokes clear earlier strokes only.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (DrawnPath drawnPath : drawnPaths) {
            canvas.drawPath(drawnPath.path, drawnPath.paint);
        }
        // currentPath is non-null only between a down event and an up event.
        if (currentPath != null) {
            canvas.drawPath(currentPath, drawPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views below while drawing is off.
        if (!brushDrawMode) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(event.getX(), event.getY());
                // Copying the paint keeps later colour, size or mode changes from restyling this
                // finished stroke.
                drawnPaths.add(new DrawnPath(currentPath, new Paint(drawPaint)));
                // A new stroke discards the redo history.
                redoPaths.clear();
                currentPath = null;
                if (changeListener != null) {
                    changeListener.onViewAdd(this);
                }
                break;
        }
        invalidate();
        return true;
    }
}
