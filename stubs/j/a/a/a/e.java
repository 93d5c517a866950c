// A small stand-in for the Play Billing client library, not the real SDK: setup listener.
package j.a.a.a;

public interface e {
    /** The connection was set up, with this result. */
    void a(g_2 billingResult);

    /** The service disconnected. */
    void b();
}
