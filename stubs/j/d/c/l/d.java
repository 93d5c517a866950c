// A small stand-in for Firebase Crashlytics, not the real SDK: the Crashlytics component, which keeps
// its log in memory and sends nothing.
package j.d.c.l;

import j.d.c.l.e.k.f0;

public class d {
    /** The core, holding the log. */
    public final f0 a = new f0();
}
