// A small stand-in for Firebase Crashlytics, not the real SDK: the task that writes a log line to the
// controller.
package com.google.firebase.crashlytics.internal.common;

public class WriteToLogRunnable implements Runnable {
    public final CrashlyticsController controller;
    /** Ms since the core started. */
    public final long timestamp;
    public final String message;

    public WriteToLogRunnable(CrashlyticsController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        controller.messages.add(message);
    }
}
