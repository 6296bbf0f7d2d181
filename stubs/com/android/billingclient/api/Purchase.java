// Stand-in for Google Play Billing (not served): only the members the app calls. There is no store
// behind it: connecting and querying work, nothing was ever bought, and every purchase attempt is
// answered BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call can hand the app a
// Purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {

    private final JSONObject json;

    /** Made only by a test's own call: this stand-in never hands out a purchase. */
    public Purchase(String originalJson, String signature) throws JSONException {
        // The signature argument is dropped here, while the library's Purchase keeps it and
        // returns it from getSignature().
        this.json = new JSONObject(originalJson);
    }

    /** A stored state of 4 is a pending purchase (2), anything else a completed one (1). */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }
}
