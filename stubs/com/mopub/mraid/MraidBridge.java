// A small stand-in for the MoPub SDK's MRAID bridge, not the real SDK: it runs no JavaScript. It
// records each script it is asked to run and the state it is sent, for tests to read.
package com.mopub.mraid;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class MraidBridge {
    // The web view the ad runs in; null until one is attached.
    public MraidWebView mMraidWebView;
    // Every script passed to injectJavaScript(), in order.
    public final List<String> scripts = new ArrayList<>();
    // The device features last sent by notifySupports().
    public boolean sms, tel, calendar, storePicture, inlineVideo;
    // The placement type last sent by notifyPlacementType(), the ad's state last sent by
    // notifyViewState(), and the viewability last sent by notifyViewability().
    public String placementType;
    public String state;
    public boolean viewable;

    // Runs a script in the ad's web view.
    public void injectJavaScript(String script) {
        scripts.add(script);
    }

    // Sends which device features the ad may use.
    public void notifySupports(boolean sms, boolean tel, boolean calendar, boolean storePicture,
                               boolean inlineVideo) {
        this.sms = sms;
        this.tel = tel;
        this.calendar = calendar;
        this.storePicture = storePicture;
        this.inlineVideo = inlineVideo;
    }

    // Sends the placement type ("inline" or "interstitial").
    public void notifyPlacementType(String placementType) {
        this.placementType = placementType;
    }

    // Sends the ad's state ("loading", "default", "expanded", "resized" or "hidden").
    public void notifyViewState(String state) {
        this.state = state;
    }

    // Sends whether the ad is viewable.
    public void notifyViewability(boolean viewable) {
        this.viewable = viewable;
    }

    public static class MraidWebView extends WebView {
        public MraidWebView(Context context) {
            super(context);
        }

        // Viewable while the web view is shown on screen.
        public boolean isMraidViewable() {
            return isShown();
        }
    }
}
