// A small stand-in for Firebase Crashlytics, not the real SDK: the core, with its start time and its
// controller.
package j.d.c.l.e.k;

public class f0 {
    /** When the core started, in ms since the epoch. */
    public final long d = System.currentTimeMillis();
    /** The controller that keeps the log. */
    public final t g = new t();
}
