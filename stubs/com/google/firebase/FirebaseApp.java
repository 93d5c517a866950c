// A small stand-in for Firebase (the app), not the real SDK: one default app whose component
// registry holds a Crashlytics stand-in that records log lines in memory.
package com.google.firebase;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** The components of the app, looked up by class. */
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    private FirebaseApp() {
        componentRuntime.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
    }

    /** The default app, made on first use. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    /** Checks the app is usable; this stand-in is never deleted, so it always is. */
    public void checkNotDeleted() {
    }
}
