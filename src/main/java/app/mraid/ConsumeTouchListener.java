/*
 * Touch listener that returns true for every event, so each touch on its view counts as handled;
 * the constructor keeps nothing.
 */
package app.mraid;

import android.view.MotionEvent;
import android.view.View;

import com.mopub.mraid.MraidController;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(final MraidController controller) {
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
