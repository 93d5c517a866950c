// A small stand-in for Firebase Crashlytics, not the real SDK: the Crashlytics component, which keeps
// its log in memory and sends nothing.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    /** The core, holding the log. */
    public final CrashlyticsCore core = new CrashlyticsCore();
}
