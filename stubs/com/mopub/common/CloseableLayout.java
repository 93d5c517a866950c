// A small stand-in for the MoPub SDK's closeable layout, not the real SDK: only the callback it
// gives when its close button is pressed.
package com.mopub.common;

public class CloseableLayout {
    public interface OnCloseListener {
        void onClose();
    }
}
