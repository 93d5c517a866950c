package app.callback;

import android.view.View;

/**
 * Callback pair for a view being attached or detached, with an int.
 */
public interface ViewStateListener {
    void onViewAttached(View view, int i);
    void onViewDetached(View view, int i);
}
