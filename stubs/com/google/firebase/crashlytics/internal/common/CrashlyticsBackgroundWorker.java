// A small stand-in for Firebase Crashlytics' background worker, not the real SDK: it runs each task
// at once on the caller's thread, so that what a task writes is there when submit returns.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsBackgroundWorker {
    public void submit(Runnable task) {
        task.run();
    }
}
