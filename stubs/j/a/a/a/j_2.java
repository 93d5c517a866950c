// A small stand-in for the Play Billing client library, not the real SDK: SKU details listener.
package j.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j_2 {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
