// A small stand-in for the MoPub SDK's banner view, not the real SDK: it reaches no ad network,
// so a load never fills and the banner stays out of any layout. onDestroy marks it destroyed.
package com.mopub.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public boolean destroyed;

    public Banner(Context context) {
        super(context);
    }

    // onLoaded would run once an ad arrives; with no ad network none ever does.
    public void load(Runnable onLoaded) {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
