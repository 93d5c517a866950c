// A small stand-in for the Play Billing client library, not the real SDK: the client, talking to no
// service and answering unpaid. It holds only the purchases a test adds, builds SKU details from the
// query itself, records each purchase flow and answers it as cancelled by the user.
package j.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends c {
    private final Context context;
    private final h_2 purchasesUpdatedListener;
    private final Map<String, List<Purchase>> purchases = new HashMap<>();
    private boolean ready;
    /** The flow params of each purchase flow launched, in order; for tests to read. */
    public final List<f> flows = new ArrayList<>();

    public d(String unused, Context context, h_2 purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Holds a purchase of the given SKU type ("inapp" or "subs"), as if bought; for tests only. */
    public void addPurchase(String skuType, Purchase purchase) {
        purchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
    }

    @Override
    public boolean c() {
        return ready;
    }

    @Override
    public void g(e listener) {
        ready = true;
        listener.a(new g_2(0));
    }

    @Override
    public Purchase.a e(String skuType) {
        return new Purchase.a(new ArrayList<>(purchases.getOrDefault(skuType, new ArrayList<>())));
    }

    @Override
    public void f(i_2 params, j_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.b) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.a)
                        .put("packageName", context.getPackageName()).toString()));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        listener.a(new g_2(0), details);
    }

    @Override
    public void d(Activity activity, f params) {
        flows.add(params);
        purchasesUpdatedListener.a(new g_2(1), null);
    }

    @Override
    public void a(a params, b listener) {
        try {
            for (List<Purchase> held : purchases.values()) {
                for (Purchase purchase : held) {
                    JSONObject json = purchase.c;
                    if (params.a.equals(json.optString("token", json.optString("purchaseToken")))) {
                        json.put("acknowledged", true);
                    }
                }
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        listener.a(new g_2(0));
    }
}
