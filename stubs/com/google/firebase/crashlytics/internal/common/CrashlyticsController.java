// A small stand-in for Firebase Crashlytics, not the real SDK: the controller, keeping the log lines
// in memory.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashlyticsController {
    /** The worker that runs the controller's tasks. */
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
    /** The messages logged, in order; for tests to read. */
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
}
