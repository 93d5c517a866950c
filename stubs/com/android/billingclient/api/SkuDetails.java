// A small stand-in for the Play Billing client library, not the real SDK: the details of a SKU, built
// from their JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The JSON parsed. */
    public final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    /** The SKU type, the JSON's "type". */
    public String b() {
        return json.optString("type");
    }

    /** The package name, the JSON's "packageName". */
    public String c() {
        return json.optString("packageName");
    }
}
