/*
 * Forwards the close event of a CloseableLayout to the MRAID controller's handleClose, using the
 * controller given at construction.
 */
package app.mraid;

import com.mopub.common.CloseableLayout;
import com.mopub.mraid.MraidController;

public class MraidCloseListener implements CloseableLayout.OnCloseListener {
    public final MraidController controller;

    public MraidCloseListener(final MraidController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        controller.handleClose();
    }
}
