// A small stand-in for the MoPub SDK's MRAID native command handler, not the real SDK: it only
// answers which device features an MRAID ad may use, by asking the package manager.
package com.mopub.mraid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MraidNativeCommandHandler {
    private final Context context;

    public MraidNativeCommandHandler(Context context) {
        this.context = context;
    }

    // Whether some app can send an SMS.
    public boolean isSmsAvailable() {
        return canOpen("sms:");
    }

    // Whether some app can place a phone call.
    public boolean isTelAvailable() {
        return canOpen("tel:");
    }

    // Whether the app may write pictures to shared storage.
    public static boolean isStorePictureSupported(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean canOpen(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
