/*
 * Click listener that ends the MRAID video by calling onFinish on the controller's base video
 * listener, which is read at click time rather than at construction.
 */
package app.mraid;

import android.view.View;

import com.mopub.mraid.MraidVideoViewController;

public class VideoCloseClickListener implements View.OnClickListener {
    public final MraidVideoViewController controller;

    public VideoCloseClickListener(final MraidVideoViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v) {
        this.controller.mBaseVideoViewControllerListener.onFinish();
    }
}
