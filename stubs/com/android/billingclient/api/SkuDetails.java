// Stand-in for Google Play Billing (not served): only the members the app calls. There is no store
// behind it: connecting and querying work, nothing was ever bought, and every purchase attempt is
// answered BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call can hand the app a
// Purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    private final JSONObject json;

    /**
     * Package-private here, where the library's SkuDetails constructor is public.
     */
    SkuDetails(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    String getSku() {
        return json.optString("productId");
    }
}
