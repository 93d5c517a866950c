/*
 * Requests details for a list of SKUs of one type from the billing client and forwards the answer
 * to the caller's j_2 listener. The parameter object gets the type in a and a copy of the SKU list
 * in b. The wrapping callback passes results on only when the result code is 0.
 */
package app.billing.play.client;

import com.android.billingclient.api.SkuDetails;

import j.a.a.a.i_2;
import j.a.a.a.j_2;

import java.util.ArrayList;
import java.util.List;

public final class QuerySkuDetailsRunnable implements Runnable {
    public final BillingManager manager;
    public final List skus;
    public final String skuType;
    /**
     * Caller's listener; it is only reached through the filtering callback in run.
     */
    public final j_2 listener;

    public final void run() {
        // Copies skus so later changes to the caller's list do not reach the request.
        ArrayList skuList = new ArrayList(this.skus);
        String type = this.skuType;
        // A null type throws before any client call is made.
        if (type == null) {
            throw new IllegalArgumentException("SKU type must be set");
        } else {
            i_2 params = new i_2();
            params.a = type;
            params.b = skuList;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(params, "SkuDetailsParams.newBuil\u2026.setType(skuType).build()");
            j.a.a.a.c billingClient = this.manager.billingClient;
            if (billingClient != null) {
                // A nonzero result code is dropped here, so the caller's listener never hears
                // about a failed query.
                billingClient.f(params, new j_2() {
                    public final void a(j.a.a.a.g_2 billingResult, List<SkuDetails> skuDetailsList) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        if (billingResult.a == 0) {
                            listener.a(billingResult, skuDetailsList);
                        }
                    }
                });
            }
        }
    }

    public QuerySkuDetailsRunnable(BillingManager manager,  List skus,  String skuType,  j_2 listener) {
        this.manager = manager;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }
}
