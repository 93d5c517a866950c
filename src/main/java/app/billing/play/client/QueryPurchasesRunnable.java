/*
 * Collects the purchases the client's e method returns for the "inapp" type into a set and hands
 * that set to processPurchases.
 */
package app.billing.play.client;

import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class QueryPurchasesRunnable implements Runnable {
    public final BillingManager manager;

    public final void run() {
        Set purchases = (Set)(new HashSet());
        j.a.a.a.c billingClient = manager.billingClient;
        Purchase.a result = null;
        if (billingClient != null) {
            result = billingClient.e("inapp");
        }

        if (result != null) {
            List purchaseResult = result.a;
            if (purchaseResult != null) {
                purchases.addAll(purchaseResult);
            }
        }

        // Called even with no client, no result or a null list; processPurchases then gets an
        // empty set and reports an empty list to the listener.
        manager.processPurchases(purchases);
    }

    public QueryPurchasesRunnable(BillingManager manager) {
        this.manager = manager;
    }
}
