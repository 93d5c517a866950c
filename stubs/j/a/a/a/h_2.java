// A small stand-in for the Play Billing client library, not the real SDK: purchases-updated listener.
package j.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void a(g_2 billingResult, List<Purchase> purchases);
}
