// Stand-in for Google Play Billing (not served): only the members the app calls. There is no store
// behind it: connecting and querying work, nothing was ever bought, and every purchase attempt is
// answered BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call can hand the app a
// Purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BillingClientImpl extends BillingClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    BillingClientImpl(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private boolean isReady() {
        return connected;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Ready at once and for good, before the posted OK arrives, unlike Play Billing, which is
        // ready only after its service connects; onBillingServiceDisconnected is never called
        // here.
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        BillingResult result = isReady() ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
        // Nothing was ever bought here.
        List<Purchase> purchases = Collections.emptyList();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected."), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                // Each SkuDetails carries only productId and type, with no price or title, unlike
                // those Play Billing returns.
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = isReady()
                ? result(BillingResponseCode.BILLING_UNAVAILABLE, "No purchase of " + params.getSkuDetails().getSku() + " can be made here.")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        if (!isReady()) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
        } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else {
            // No purchase was made through this client, so there is nothing it owns to acknowledge.
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "Nothing bought here to acknowledge.");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }
}
