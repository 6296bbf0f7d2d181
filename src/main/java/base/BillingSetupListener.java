/*
 * Reacts to the billing client's connection state on the premium screen. Each result leaves
 * exactly one of laPremiumAlready, laSku and tvMessage visible. On success, past INAPP purchases
 * pass through the activity's handlePurchase before the stored premium flag decides which view
 * shows.
 */
package base;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import net.zalrenor.app.features.premium.PremiumActivity;

/**
 * Answer of the billing connection on the premium screen. Connected: purchases already made are
 * restored through handlePurchase, then the screen shows "already premium" or the offer. Not
 * connected: only the message shows.
 */
public final class BillingSetupListener implements BillingClientStateListener {

    public final PremiumActivity activity;

    public BillingSetupListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.e("Premium", "onBillingSetupFinished::: " + billingResult.getResponseCode() + " - " + billingResult.getDebugMessage());
        // Any result other than OK shows only the message view.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            activity.laPremiumAlready.setVisibility(View.GONE);
            activity.laSku.setVisibility(View.GONE);
            activity.tvMessage.setVisibility(View.VISIBLE);
            return;
        }
        // Only one-time purchases are queried, matching the kind of the premium product.
        activity.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The premium flag below is read only after every returned purchase has passed
                // through handlePurchase.
                for (Purchase purchase : purchases) {
                    activity.handlePurchase(purchase);
                }
            }
            // The flag is read even when the query failed, so premium already stored still shows
            // as premium.
            boolean premium = activity.getDataRepository().isPremiumEnabled();
            activity.laPremiumAlready.setVisibility(premium ? View.VISIBLE : View.GONE);
            activity.laSku.setVisibility(premium ? View.GONE : View.VISIBLE);
            activity.tvMessage.setVisibility(View.GONE);
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection is only logged; nothing here reconnects, and the views stay as they
        // were.
        Log.e("Premium", "onBillingServiceDisconnected");
    }
}
