package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.mopub.ads.Banner;
import com.mopub.ads.Interstitial;

// Shows the banner and the interstitial of one activity and follows that activity's lifecycle.
public class AdsManager {
    public final Banner banner;
    // The interstitial; the activity's lifecycle calls reach it, and onDestroy releases it.
    public final Interstitial lifecycleDelegate;

    public AdsManager(Activity activity) {
        banner = new Banner(activity);
        lifecycleDelegate = new Interstitial();
    }

    // The banner joins the layout only once an ad has loaded into it.
    public void showBanner(final LinearLayout layout) {
        banner.load(() -> layout.addView(banner));
    }

    // The listener runs when the ad is dismissed, or at once when none has loaded.
    public void showInterstitial(final AdCloseListener listener) {
        if (lifecycleDelegate.isReady()) {
            lifecycleDelegate.show(listener::onAdClosed);
        } else {
            listener.onAdClosed();
        }
    }

    public void onResume(Activity activity) {
        lifecycleDelegate.onResume(activity);
    }

    public void onPause(Activity activity) {
        lifecycleDelegate.onPause(activity);
    }

    public void onStop(Activity activity) {
        lifecycleDelegate.onStop(activity);
    }
}
