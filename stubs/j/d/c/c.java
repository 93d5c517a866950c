// A small stand-in for Firebase (the app), not the real SDK: one default app whose component
// registry holds a Crashlytics stand-in that records log lines in memory.
package j.d.c;

public class c {
    private static c defaultApp;

    /** The components of the app, looked up by class. */
    public final Components g = new Components();

    private c() {
        g.put(j.d.c.l.d.class, new j.d.c.l.d());
    }

    /** The default app, made on first use. */
    public static synchronized c b() {
        if (defaultApp == null) {
            defaultApp = new c();
        }
        return defaultApp;
    }

    /** Checks the app is usable; this stand-in is never deleted, so it always is. */
    public void a() {
    }
}
