/*
 * Custom view that draws two horizontal gradient bars, one in its upper half and one in its lower
 * half, and keeps a 0–255 position for each. A touch sets the bar whose half it lands in, redraws
 * the view, and reports both positions and getColor to the listener. colorAt turns a colour-bar
 * position into a colour by blending linearly between neighbouring entries of COLORS. getColor,
 * setColor and onDraw all use colorAt, so the drawn bar and the reported colour agree.
 */
package com.map.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two bars: the upper one picks a colour along black, the hues and white, the lower one its
 * transparency (position 0 is opaque, 255 clear). Positions run from 0 to 255.
 */
public class ColorSeekBar extends View {
    /**
     * The eight stops are evenly spaced, giving seven segments of about 36.4 positions each.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint();
    private int colorBarPosition;
    private int alphaBarPosition;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChanged(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The picked colour with the alpha bar's transparency.
     */
    public int getColor() {
        int color = colorAt(colorBarPosition);
        // Alpha is the reverse of the position. Position 0 gives alpha 255 (opaque), and 255 gives
        // 0 (clear).
        return Color.argb(255 - alphaBarPosition, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Moves the colour bar to the position whose colour is nearest to the given one.
     */
    public void setColor(int color) {
        // Tries all 256 positions by squared RGB distance and ignores the given colour's alpha. On
        // ties, strict less-than keeps the lowest position. The listener is not told.
        int best = Integer.MAX_VALUE;
        for (int position = 0; position <= 255; position++) {
            int candidate = colorAt(position);
            int dr = Color.red(candidate) - Color.red(color);
            int dg = Color.green(candidate) - Color.green(color);
            int db = Color.blue(candidate) - Color.blue(color);
            if (dr * dr + dg * dg + db * db < best) {
                best = dr * dr + dg * dg + db * db;
                colorBarPosition = position;
            }
        }
        invalidate();
    }

    public int getAlphaBarPosition() {
        return alphaBarPosition;
    }

    public void setAlphaBarPosition(int alphaBarPosition) {
        this.alphaBarPosition = Math.max(0, Math.min(255, alphaBarPosition));
        invalidate();
    }

    private static int colorAt(int position) {
        // Example: position 128 gives place ≈ 3.514, which is index 3 (GREEN) with fraction 0.514
        // toward CYAN. The result is rgb(0, 255, 131).
        float place = position / 255f * (COLORS.length - 1);
        // Position 255 gives place 7, and this clamp turns it into index 6 with fraction 1, which
        // avoids reading COLORS[8].
        int index = Math.min((int) place, COLORS.length - 2);
        float fraction = place - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f;
        int color = colorAt(colorBarPosition);
        // With null positions the gradient spreads the colours evenly, matching colorAt's stops.
        // The gradient is rebuilt on every draw, so it follows the current width.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), half, paint);
        // The lower bar runs from the picked colour, opaque, to the same RGB with zero alpha. This
        // matches alpha = 255 − position.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, color, color & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, half, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        // Each marker is a gray strip 4 px wide, centred at its bar's position scaled to the
        // width.
        canvas.drawRect(colorBarPosition / 255f * getWidth() - 2, 0, colorBarPosition / 255f * getWidth() + 2, half, paint);
        canvas.drawRect(alphaBarPosition / 255f * getWidth() - 2, half, alphaBarPosition / 255f * getWidth() + 2, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x position is scaled to 0–255 and clamped, so drags outside the view pin the bar to
        // an end. For example, width 510 and x 100 give 50.
        int position = Math.max(0, Math.min(255, (int) (event.getX() / getWidth() * 255)));
        if (event.getY() < getHeight() / 2f) {
            colorBarPosition = position;
        } else {
            alphaBarPosition = position;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(colorBarPosition, alphaBarPosition, getColor());
        }
        // Returning true claims the gesture so move events keep arriving.
        return true;
    }
}
