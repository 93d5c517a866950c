// A small stand-in for the MoPub SDK's MRAID video controller, not the real SDK: it plays nothing;
// its listener finishes the activity that shows the video.
package com.mopub.mraid;

import android.app.Activity;

public class MraidVideoViewController {
    public interface BaseVideoViewControllerListener {
        void onFinish();
    }

    // Told when the video is done with; it finishes the hosting activity.
    public final BaseVideoViewControllerListener mBaseVideoViewControllerListener;

    public MraidVideoViewController(Activity activity) {
        this.mBaseVideoViewControllerListener = activity::finish;
    }
}
