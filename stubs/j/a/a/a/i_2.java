// A small stand-in for the Play Billing client library, not the real SDK: SKU details params.
package j.a.a.a;

import java.util.List;

public class i_2 {
    /** The SKU type, "inapp" or "subs". */
    public String a;
    /** The SKUs to query. */
    public List<String> b;
}
