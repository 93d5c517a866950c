// A small stand-in for the Play Billing client library, not the real SDK: a purchase, built from its
// JSON and signature.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** The original JSON, as signed. */
    public final String a;
    /** The signature of the original JSON. */
    public final String b;
    /** The JSON parsed; the stand-in client marks "acknowledged" here. */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    /** The purchase state, the JSON's "purchaseState" (1 purchased). */
    public int a() {
        return c.optInt("purchaseState");
    }

    /** The answer to a purchase query. */
    public static class a {
        public final List<Purchase> a;

        public a(List<Purchase> a) {
            this.a = a;
        }
    }
}
