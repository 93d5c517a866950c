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
        this.controller.r.h(this.controller.x.b(), this.controller.x.c(), false, MraidNativeCommandHandler.isStorePictureSupported(this.controller.b), this.controller.l());
        this.controller.r.i(this.controller.n);
        this.controller.r.g(this.controller.i);
        final MraidBridge r = this.controller.r;
        final MraidBridge.MraidWebView c = r.c;
        r.j(c != null && c.isMraidViewable());
        this.controller.r.e("mraidbridge.notifyReadyEvent();");
    }
}
