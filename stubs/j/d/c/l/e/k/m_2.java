// A small stand-in for Firebase Crashlytics, not the real SDK: the task that writes a log line to the
// controller.
package j.d.c.l.e.k;

public class m_2 implements Runnable {
    public final t controller;
    /** Ms since the core started. */
    public final long timestamp;
    public final String message;

    public m_2(t controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        controller.messages.add(message);
    }
}
