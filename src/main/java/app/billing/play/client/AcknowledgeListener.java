/*
 * Callback given to the billing client's acknowledge call; when the result code is 0 it passes its
 * stored purchase list to the manager's listener as verified.
 */
package app.billing.play.client;

import java.util.List;

public final class AcknowledgeListener implements j.a.a.a.b {
    public final BillingManager manager;
    public final List purchases;

    public final void a(j.a.a.a.g_2 billingResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any other code does nothing, so the listener hears nothing for this acknowledgement.
        if (billingResult.a == 0) {
            manager.listener.onPurchasesVerified(purchases);
        }
    }

    public AcknowledgeListener(BillingManager manager, List purchases) {
        this.manager = manager;
        this.purchases = purchases;
    }
}
