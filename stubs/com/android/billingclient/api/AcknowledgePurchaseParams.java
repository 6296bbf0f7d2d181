// Stand-in for Google Play Billing (not served): only the members the app calls. There is no store
// behind it: connecting and querying work, nothing was ever bought, and every purchase attempt is
// answered BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call can hand the app a
// Purchase.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private String purchaseToken;

    String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds even with no token set, unlike Play Billing, whose build throws
         * IllegalArgumentException then.
         */
        public AcknowledgePurchaseParams build() {
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
