/*
 * Sets up the billing client on construction, and once that setup returns code 0 it tells the
 * listener it is connected and queries existing purchases. Purchase lists, from that query or from
 * the update callback a, go through processPurchases. That method signature-checks each purchase
 * with verifyPurchase, reports most of them to the listener at once, and sends each held-back one
 * for acknowledgement with an AcknowledgeListener that reports later. executeServiceRequest is how
 * the runnables in this package get run: at once when the client's c() is true, otherwise after a
 * new setup succeeds.
 */
package app.billing.play.client;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class BillingManager implements j.a.a.a.h_2 {


    /**
     * Not final; each use in this package checks it for null before calling it, and a null client
     * makes the call a no-op.
     */
    public j.a.a.a.c billingClient;
    public final Application application;
    /**
     * Receives onConnected after the constructor's setup and onPurchasesVerified from
     * processPurchases and AcknowledgeListener.
     */
    public final BillingUpdatesListener listener;

    public interface BillingUpdatesListener {
        void onPurchasesVerified(List<? extends Purchase> purchases);
        void onConnected();
    }

    public BillingManager(Application application, BillingUpdatesListener mBillingUpdatesListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mBillingUpdatesListener, "mBillingUpdatesListener");

        this.application = application;
        listener = mBillingUpdatesListener;

        // create new billing client instance
        Context applicationContext = application.getApplicationContext();
        // Rejects an application whose getApplicationContext returns null before any client is
        // built.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // This manager, which implements the two-argument callback a, is passed to the new client.
        j.a.a.a.d billingClient = new j.a.a.a.d(null, applicationContext, this);
        this.billingClient = billingClient;
        // Runs only if the setup below reports code 0: the listener is told first, then current
        // purchases are queried through executeServiceRequest.
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                listener.onConnected();
                executeServiceRequest(new QueryPurchasesRunnable(BillingManager.this));
            }
        };

        billingClient.g(new SetupListener(runnable));
    }

    @Override
    public void a(j.a.a.a.g_2 billingResult, List<Purchase> purchases) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Code -1 starts a new setup and drops this update; 0 processes the given purchases as a
        // set; 7 re-queries all purchases instead; any other code is ignored.
        int responseCode = billingResult.a;
        if (responseCode == -1) {
            connect(null);
            return;
        }
        if (responseCode == 0) {
            // A null list with code 0 does nothing.
            if (purchases != null) {
                processPurchases(kotlin.collections.CollectionsKt.toSet(purchases));
            }
        } else {
            if (responseCode == 7) {
                executeServiceRequest(new QueryPurchasesRunnable(this));
                return;
            }
        }

    }

    public final void executeServiceRequest(Runnable runnable) {
        j.a.a.a.c billingClient = this.billingClient;
        // With no client at all the task is dropped without running.
        if ((billingClient == null || !billingClient.c())) {
            j.a.a.a.c billingClient2 = this.billingClient;
            if (billingClient2 != null) {
                // The task waits for setup and never runs if setup reports a nonzero code.
                billingClient2.g(new SetupListener(runnable));
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Starts a setup with no follow-up task, so only the connection is renewed; a purchase update
     * with code -1 leads here.
     */
    public final void connect(final Runnable runnable) {
        j.a.a.a.c billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.g(new SetupListener(null));
        }
    }

    /**
     * A purchase is held back only when a() is 1, its signature verifies and its JSON has
     * acknowledged set to false; every other purchase is reported now. Example: three purchases,
     * one verified with acknowledged false: the other two go to onPurchasesVerified and the one is
     * sent for acknowledgement.
     */
    public final void processPurchases(Set<? extends Purchase> purchases) {
        Set acknowledged = new HashSet(purchases.size());
        Set unacknowledged = new HashSet(purchases.size());
        Iterator<? extends Purchase> iterator = purchases.iterator();
        String str;
        while(iterator.hasNext()) {
            Purchase purchase = iterator.next();
            if (purchase.a() == 1) {
                str = purchase.a;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "purchase.originalJson");
                String signature = purchase.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                boolean verified = verifyPurchase("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApgcK8g2J5FuRjYBsmcUp8aSYmZsa51NG7akREc3e38PiBKh0B943elohsmq2zSz4PRr0Z51EYpMtoOp7FITLF0rJNhUUpVxXfdh0qy/oyokQMjP32p894x5v7g1bWAsENAAVc31IQ8R+wuty09hhnUwWDaxbRentdCDYN5o+KoyMoIgsLO+lEnzOc8umXw3HviwW49FXSkuatBF8yEvqy+Jvlg66eaRa7/Ecd58RgYQzHIXMWYFyWKtzZgbMBtj80ckHbwQEcTCkIUrR4/7Up032dHnXCa282v9xGfOgwihNItWAvCFuemlA51mqB8ug1oGsIiF6qqBEUddjNTNeqQIDAQAB", str, signature);
                if (verified) {

                    // A missing acknowledged field counts as true, so such a purchase is reported
                    // at once.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        unacknowledged.add(purchase);
                        continue;
                    }
                }
            }
            // Reached for purchases whose a() is not 1, whose signature fails, or that are already
            // acknowledged.
            acknowledged.add(purchase);
        }

        // An empty input still produces one call with an empty list; a nonempty input whose
        // purchases are all held back produces no call here.
        if (purchases.isEmpty() || !acknowledged.isEmpty()) {
            listener.onPurchasesVerified(kotlin.collections.CollectionsKt.toList(acknowledged));
        }
        List<Purchase> elements = kotlin.collections.CollectionsKt.toList(unacknowledged);
        Iterator elementIterator = elements.iterator();

        while(elementIterator.hasNext()) {
            Purchase purchase = (Purchase)elementIterator.next();
            JSONObject jsonObject = purchase.c;
            // The token comes from the token field, falling back to purchaseToken when that field
            // is absent.
            String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }


            // Each AcknowledgeListener is given the full list of held-back purchases, not only the
            // one being acknowledged.
            j.a.a.a.a params = new j.a.a.a.a();
            params.a = token;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam…ken\n            ).build()");
            j.a.a.a.c billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.a(params, new AcknowledgeListener(this, elements));
            }
        }
    }

    // Checks the purchase data against its SHA1withRSA signature and the app's public key.
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Null or empty inputs fail verification with a warning instead of throwing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            // A key that cannot be decoded or parsed throws out of this method, while a bad
            // signature below only returns false.
            byte[] decodedKey = Base64.decode(base64PublicKey, 0);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String message = "Invalid key specification: " + e;
            Log.w("IABUtil/Security", message);
            // rethrow never returns; the throw in front only marks the branch as ending for Java's
            // flow rules, and the IOException itself is what propagates.
            throw BillingManager.<RuntimeException>rethrow(new IOException(message));
        }
        byte[] signatureBytes;
        try {
            // Bad Base64 in the signature returns false rather than throwing.
            signatureBytes = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signed data is checked as its UTF-8 bytes, so it must match the exact string
            // that was signed.
            verifier.update(signedData.getBytes(kotlin.text.Charsets.UTF_8));
            if (!verifier.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            // This and a SignatureException both fall through to return false.
            Log.w("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.w("IABUtil/Security", "Signature exception.");
        }
        return false;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
