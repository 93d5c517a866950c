package com.map.photoeditor.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crop.CropHandle;
import app.crop.CropSettings;

@RunWith(RobolectricTestRunner.class)
public class CropHandleTest {
    private final RectF screen = new RectF(0, 0, 1000, 800);
    private final RectF crop = new RectF();

    /** A top-left handle grabbed on its corner of the window l,t,r,b; sizes 50..600 wide, 50..700 high. */
    private CropHandle handle(float l, float t, float r, float b) {
        crop.set(l, t, r, b);
        return new CropHandle(0, new CropSettings() {
            public float minWidth() { return 50; }
            public float minHeight() { return 50; }
            public float maxWidth() { return 600; }
            public float maxHeight() { return 700; }
            public RectF cropRect() { return crop; }
        }, l, t);
    }

    @Test
    public void keepsSizeWithinLimits() {
        handle(100, 100, 500, 500).adjustTop(crop, 480, screen, 5, 0, false, false);
        assertEquals(450, crop.top, 0);
        handle(100, 100, 500, 500).adjustRight(crop, 900, screen, 1000, 5, 0, false, false);
        assertEquals(700, crop.right, 0);
        handle(100, 50, 500, 500).adjustBottom(crop, 790, screen, 800, 5, 0, false, false);
        assertEquals(750, crop.bottom, 0);
    }

    @Test
    public void snapsToScreenEdge() {
        handle(100, 100, 500, 500).adjustTop(crop, 4, screen, 5, 0, false, false);
        assertEquals(0, crop.top, 0);
        handle(100, 100, 500, 500).adjustBottom(crop, 796, screen, 800, 5, 0, false, false);
        assertEquals(800, crop.bottom, 0);
        handle(100, 100, 500, 500).adjustBottom(crop, 790, screen, 800, 5, 0, false, false);
        assertEquals(790, crop.bottom, 0);
        // Past the edge the window stops there and the finger's offset grows, so the edge lags.
        CropHandle past = handle(100, 100, 500, 500);
        past.adjustLeft(crop, -21, screen, 5, 0, false, false);
        assertEquals(0, crop.left, 0);
        assertEquals(20 / 1.1f + 10, past.handlePosition.x, 0.01f);
    }

    @Test
    public void keepsAspectRatioWithinLimits() {
        // Width 2 x height may not pass the maximum width, nor 0.5 x height the minimum.
        handle(100, 100, 500, 500).adjustTop(crop, 100, screen, 5, 2, false, false);
        assertEquals(200, crop.top, 0);
        handle(100, 100, 500, 500).adjustTop(crop, 490, screen, 5, 0.5f, false, false);
        assertEquals(400, crop.top, 0);
        // A left edge whose top moves with it stops where the top meets the screen.
        handle(300, 200, 500, 400).adjustLeft(crop, 0, screen, 5, 1, true, false);
        assertEquals(100, crop.left, 0);
        // An edge's window grows evenly about its centre and is shifted back on screen.
        handle(100, 0, 500, 100).centerWithAspectY(crop, screen, 1);
        assertEquals(new RectF(100, 0, 500, 400), crop);
    }
}
