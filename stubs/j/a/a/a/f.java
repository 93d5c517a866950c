// A small stand-in for the Play Billing client library, not the real SDK: purchase flow params.
package j.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class f {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    /** The SKU details to buy. */
    public ArrayList<SkuDetails> g;
    public boolean h;
}
