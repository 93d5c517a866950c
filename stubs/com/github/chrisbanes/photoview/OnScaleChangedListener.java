// A small stand-in for the PhotoView library, not the real library: the listener PhotoView calls on
// each step of a pinch.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    /** scaleFactor is this step's factor, not the total; the focus is in view coordinates. */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
