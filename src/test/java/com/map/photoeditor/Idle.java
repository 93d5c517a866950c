package com.map.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the main looper and the screen the way a device would under Robolectric's paused looper.
 */
public final class Idle {
    private Idle() {
    }

    /**
     * Runs the main looper, frames included, until the condition holds (background threads such as
     * Glide's and AsyncTask's get time to answer).
     */
    public static void until(BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A finger put down at (x, y) of the view, moved through the points given as x, y pairs, and
     * lifted at the last one. Coordinates are the view's own; raw coordinates are the same.
     */
    public static void touch(View view, float x, float y, float... moves) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < moves.length; i += 2) {
            x = moves[i];
            y = moves[i + 1];
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * (i + 1), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * (moves.length + 2), MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    /**
     * A tap on the row at the adapter position, scrolled into view first.
     */
    public static void tapRow(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        frames();
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        touch(rows, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
    }
}
