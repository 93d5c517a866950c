/*
 * Starts a purchase flow for one SkuDetails on the given activity. The details are wrapped in a
 * list, which is validated: it must be non-empty with no null entries, and when there is more than
 * one entry every entry's b() and c() must equal the first's. A j.a.a.a.f parameter object is then
 * filled from the list and passed with the activity to the client's d method.
 */
package app.billing.play.client;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class PurchaseFlowRunnable implements Runnable {
    public final BillingManager manager;
    public final SkuDetails skuDetails;
    public final Activity activity;

    public final void run() {
        SkuDetails skuDetails1 = this.skuDetails;
        ArrayList arrayList = new ArrayList();
        arrayList.add(skuDetails1);
        // The list always holds exactly one entry here, so a null skuDetails is rejected by the
        // loop below, not by this check.
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            int i;
            int i1;
            int i2;
            // i1 holds the next index and doubles as the loop's step.
            for(i = 0; i < arrayList.size(); i = i1) {
                i1 = i + 1;
                if (((SkuDetails)arrayList.get(i)) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }

            String current;
            String first;
            // With a single entry both comparison loops are skipped; with several, a differing b()
            // fails before c() is compared.
            if (arrayList.size() > 1) {
                first = ((SkuDetails)arrayList.get(0)).b();
                i1 = arrayList.size();

                for(i = 0; i < i1; i = i2) {
                    i2 = i + 1;
                    current = ((SkuDetails)arrayList.get(i)).b();
                    if (!first.equals(current)) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                first = ((SkuDetails)arrayList.get(0)).c();
                i1 = arrayList.size();

                for(i = 0; i < i1; i = i2) {
                    i2 = i + 1;
                    current = ((SkuDetails)arrayList.get(i)).c();
                    if (!first.equals(current)) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            j.a.a.a.f billingFlowParams = new j.a.a.a.f();
            first = ((SkuDetails)arrayList.get(0)).c();
            boolean hasPackageName;
            // a becomes true exactly when the first entry's c() has at least one character; an
            // empty string gives false.
            if (((CharSequence)first).length() > 0) {
                hasPackageName = true;
            } else {
                hasPackageName = false;
            }

            billingFlowParams.a = hasPackageName;
            // Every other field is set to null, 0 or false, so only a and the list in g carry
            // data.
            billingFlowParams.b = (String)null;
            billingFlowParams.e = (String)null;
            billingFlowParams.c = (String)null;
            billingFlowParams.d = (String)null;
            billingFlowParams.f = 0;
            billingFlowParams.g = arrayList;
            billingFlowParams.h = false;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui…tails(skuDetails).build()");
            // With no client the flow does not start and nothing is reported.
            j.a.a.a.c billingClient = this.manager.billingClient;
            if (billingClient != null) {
                billingClient.d(activity, billingFlowParams);
            }
        }
    }

    public PurchaseFlowRunnable(BillingManager manager, SkuDetails skuDetails1, Activity activity) {
        this.manager = manager;
        skuDetails = skuDetails1;
        this.activity = activity;
    }
}
