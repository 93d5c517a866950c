// A small stand-in for the MoPub SDK's MRAID controller, not the real SDK: it holds what its sync
// and close callbacks read, and its close only records that it closed.
package com.mopub.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class MraidController {
    // The context the ad runs in.
    public final Context mContext;
    // The bridge to the ad's JavaScript.
    public final MraidBridge mMraidBridge;
    // Answers which device features the ad may use.
    public final MraidNativeCommandHandler mMraidNativeCommandHandler;
    // The placement type, "inline" or "interstitial".
    public String mPlacementType = "inline";
    // The ad's state, as MRAID names it; "loading" until the ad is ready.
    public String mViewState = "loading";
    public boolean closed;

    public MraidController(Context context) {
        this.mContext = context;
        this.mMraidBridge = new MraidBridge();
        this.mMraidNativeCommandHandler = new MraidNativeCommandHandler(context);
    }

    // Closes the ad.
    public void handleClose() {
        closed = true;
    }

    // Whether inline video can play: only in an activity whose window is hardware accelerated.
    public boolean isInlineVideoAvailable() {
        return mContext instanceof Activity && (((Activity) mContext).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
    }
}
