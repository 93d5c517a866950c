// A small stand-in for Firebase Crashlytics, not the real SDK: the core, with its start time and its
// controller.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    /** When the core started, in ms since the epoch. */
    public final long startTime = System.currentTimeMillis();
    /** The controller that keeps the log. */
    public final CrashlyticsController controller = new CrashlyticsController();
}
