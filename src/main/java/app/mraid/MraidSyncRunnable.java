/*
 * Pushes the controller's current state to the web page through its bridge: supported features,
 * placement type, view state and viewability, followed by the ready event.
 */
package app.mraid;

import com.mopub.mraid.MraidBridge;
import com.mopub.mraid.MraidController;
import com.mopub.mraid.MraidNativeCommandHandler;

public class MraidSyncRunnable implements Runnable {

    public final MraidController controller;

    public MraidSyncRunnable(final MraidController controller) {
        this.controller = controller;
    }

    public void run() {
        // The third feature flag is always false; the others come from the command handler, the
        // context and the controller.
        this.controller.mMraidBridge.notifySupports(this.controller.mMraidNativeCommandHandler.isSmsAvailable(), this.controller.mMraidNativeCommandHandler.isTelAvailable(), false, MraidNativeCommandHandler.isStorePictureSupported(this.controller.mContext), this.controller.isInlineVideoAvailable());
        this.controller.mMraidBridge.notifyPlacementType(this.controller.mPlacementType);
        this.controller.mMraidBridge.notifyViewState(this.controller.mViewState);
        final MraidBridge bridge = this.controller.mMraidBridge;
        final MraidBridge.MraidWebView webView = bridge.mMraidWebView;
        // A missing web view is reported as not viewable rather than causing an exception.
        bridge.notifyViewability(webView != null && webView.isMraidViewable());
        // The ready event is injected last, after all the state above has been sent.
        this.controller.mMraidBridge.injectJavaScript("mraidbridge.notifyReadyEvent();");
    }
}
