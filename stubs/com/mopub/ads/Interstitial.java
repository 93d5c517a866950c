// A small stand-in for the MoPub SDK's interstitial, not the real SDK: it reaches no ad network, so
// no ad ever loads and isReady stays false. It records the lifecycle of its activity for tests.
package com.mopub.ads;

import android.app.Activity;

public class Interstitial {
    public boolean resumed;
    public boolean stopped;
    public boolean destroyed;

    // With no ad network nothing ever loads.
    public boolean isReady() {
        return false;
    }

    // Would show the loaded ad and run onDismissed once it closes; with no ad on screen there is
    // nothing to close, so onDismissed runs at once.
    public void show(Runnable onDismissed) {
        onDismissed.run();
    }

    public void onResume(Activity activity) {
        resumed = true;
        stopped = false;
    }

    public void onPause(Activity activity) {
        resumed = false;
    }

    public void onStop(Activity activity) {
        stopped = true;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
