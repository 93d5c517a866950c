// A small stand-in for the Play Billing client library, not the real SDK: acknowledge listener.
package j.a.a.a;

public interface b {
    void a(g_2 billingResult);
}
