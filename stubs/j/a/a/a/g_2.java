// A small stand-in for the Play Billing client library, not the real SDK: a billing result.
package j.a.a.a;

public class g_2 {
    /** Response code: 0 OK, 1 user cancelled, 7 item already owned, -1 service disconnected. */
    public int a;

    public g_2(int a) {
        this.a = a;
    }
}
