// Stand-in for Google Play Billing (not served): only the members the app calls. There is no store
// behind it: connecting and querying work, nothing was ever bought, and every purchase attempt is
// answered BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call can hand the app a
// Purchase.
package com.android.billingclient.api;

public final class BillingFlowParams {

    private SkuDetails skuDetails;

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Builds with no SkuDetails set, unlike Play Billing, whose build throws
         * IllegalArgumentException then.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
