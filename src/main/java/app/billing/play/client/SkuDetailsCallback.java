/*
 * Callback contract for one SkuDetails result, or for a failure that carries no detail.
 */
package app.billing.play.client;

import com.android.billingclient.api.SkuDetails;

public interface SkuDetailsCallback {
    void onSkuDetails(SkuDetails details);

    void onError();
}
