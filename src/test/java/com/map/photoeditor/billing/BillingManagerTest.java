/*
 * Drives the billing manager and records each listener callback as a string in events, so a test
 * can compare the exact order of calls. The SKU-query, purchase-flow and purchase-query runnables
 * are run directly or through executeServiceRequest. Each test then reads back the client's
 * recorded flows and stored purchases through its fields. Purchases come from bought(), and their
 * reports go through onPurchasesVerified.
 */
package com.map.photoeditor.billing;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.billing.play.client.AcknowledgeListener;
import app.billing.play.client.BillingManager;
import app.billing.play.client.PurchaseFlowRunnable;
import app.billing.play.client.QueryPurchasesRunnable;
import app.billing.play.client.QuerySkuDetailsRunnable;
import j.a.a.a.d;
import j.a.a.a.e;
import j.a.a.a.g_2;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Holds callbacks in the order they arrive, such as "connected" then "verified 0". Tests clear
     * it once setup has run whenever only later events count.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Keeps the last list passed to onPurchasesVerified so a test can check it holds the same
     * purchase instance.
     */
    private List<? extends Purchase> verified;
    private BillingManager manager;
    private d client;

    @Before
    public void create() {
        manager = new BillingManager(RuntimeEnvironment.getApplication(), new BillingManager.BillingUpdatesListener() {
            public void onPurchasesVerified(List<? extends Purchase> purchases) {
                events.add("verified " + purchases.size());
                verified = purchases;
            }

            public void onConnected() {
                events.add("connected");
            }
        });
        // The manager's client is cast to d so the tests can reach its flows field and
        // addPurchase.
        client = (d) manager.billingClient;
    }

    // Signed with no key this test has: it can't pass the check.
    private static Purchase bought() throws Exception {
        return new Purchase("{\"productId\":\"pro\",\"purchaseState\":1,\"purchaseToken\":\"t\",\"acknowledged\":false}", "c2ln");
    }

    @Test
    public void connectsAndReportsNoPurchases() {
        // Building the manager in create() already produces both events, and the count is 0
        // because no purchase is held.
        assertEquals(asList("connected", "verified 0"), events);
    }

    @Test
    public void skuQueryHandsBackTheDetails() {
        List<SkuDetails> got = new ArrayList<>();
        manager.executeServiceRequest(new QuerySkuDetailsRunnable(manager, asList("pro", "gold"), "inapp", (result, details) -> got.addAll(details)));
        assertEquals(2, got.size());
        assertEquals("gold", got.get(1).json.optString("productId"));
        // A null SKU type makes run throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new QuerySkuDetailsRunnable(manager, asList("pro"), null, (r, s) -> { }).run());
    }

    @Test
    public void purchaseFlowReachesTheClient() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SkuDetails sku = new SkuDetails("{\"productId\":\"pro\",\"type\":\"inapp\",\"packageName\":\"p\"}");
        new PurchaseFlowRunnable(manager, sku, activity).run();
        // client.flows gets one entry per run. The test expects field a to be true for the full
        // SKU and false for this one, which carries only a product id.
        new PurchaseFlowRunnable(manager, new SkuDetails("{\"productId\":\"pro\"}"), activity).run();
        assertEquals(singletonList(sku), client.flows.get(0).g);
        assertTrue(client.flows.get(0).a);
        assertFalse(client.flows.get(1).a);
        // A null SKU makes run throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new PurchaseFlowRunnable(manager, null, activity).run());
    }

    @Test
    public void heldPurchaseFailsTheKeyAndIsReportedUnacknowledged() throws Exception {
        Purchase purchase = bought();
        client.addPurchase("inapp", purchase);
        // The events are cleared after the purchase is stored so that only the query's report is
        // compared.
        events.clear();
        manager.executeServiceRequest(new QueryPurchasesRunnable(manager));
        assertEquals(singletonList("verified 1"), events);
        assertSame(purchase, verified.get(0));
        // After the query, the same purchase is reported while its acknowledged field still reads
        // false.
        assertFalse(purchase.c.optBoolean("acknowledged"));
    }

    @Test
    public void purchasesUpdatedPassesOnRequeriesOrReconnects() throws Exception {
        events.clear();
        manager.a(new g_2(0), singletonList(bought()));
        manager.a(new g_2(0), null);
        manager.a(new g_2(1), singletonList(bought()));
        manager.a(new g_2(7), null);
        // The replacement client adds "connect" each time g is called and then passes the call on,
        // so the test can see whether the last result reaches it.
        manager.billingClient = new d(null, RuntimeEnvironment.getApplication(), manager) {
            @Override
            public void g(e listener) {
                events.add("connect");
                super.g(listener);
            }
        };
        manager.a(new g_2(-1), null);
        // Traced expectations: code 0 with one purchase gives "verified 1", code 0 with null gives
        // "verified 0", codes 1 and 7 add nothing, and -1 gives "connect" from the replacement
        // client.
        assertEquals(asList("verified 1", "verified 0", "connect"), events);
    }

    @Test
    public void acknowledgeReportsOnOkOnly() throws Exception {
        // The listener holds one bought purchase. Of the two results, only code 0 is expected to
        // add "verified 1", while code 1 adds nothing.
        AcknowledgeListener listener = new AcknowledgeListener(manager, singletonList(bought()));
        events.clear();
        listener.a(new g_2(1));
        listener.a(new g_2(0));
        assertEquals(singletonList("verified 1"), events);
    }
}
