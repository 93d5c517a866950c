// A small stand-in for Firebase Crashlytics, not the real SDK: the controller, keeping the log lines
// in memory.
package j.d.c.l.e.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class t {
    /** The worker that runs the controller's tasks. */
    public final Worker l = new Worker();
    /** The messages logged, in order; for tests to read. */
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
}
