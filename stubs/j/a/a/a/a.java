// A small stand-in for the Play Billing client library, not the real SDK: acknowledge params.
package j.a.a.a;

public class a {
    /** The purchase token to acknowledge. */
    public String a;
}
