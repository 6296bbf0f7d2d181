/*
 * Runs as the body of a coroutine. It asks the billing client on PremiumActivity for the details
 * of the one premium product, and from that query's callback it launches the purchase flow over
 * the same activity. invoke only starts the query, so the coroutine finishes before the product is
 * looked up. Every step writes its response code and debug message to the log.
 */
package base;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.zalrenor.app.features.premium.PremiumActivity;

/**
 * The purchase started from "remove ads": looks up the premium product, then opens the billing
 * flow for it. The outcome reaches the activity's purchase listener.
 */
public final class BillingSetupCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * The query returns details only for products that carry this id.
     */
    public static final String SKU_PREMIUM = "premium";

    public final PremiumActivity activity;

    public BillingSetupCoroutine(PremiumActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // INAPP selects one-time products, not subscriptions.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(SKU_PREMIUM))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // A client that is not connected answers with a response code other than OK, which ends in
        // a log line only.
        activity.billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            // An error, a null list or no matching product ends with a log line, and no purchase
            // starts.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null
                    || skuDetailsList.isEmpty()) {
                Log.e("Premium", "querySkuDetails::: " + result.getResponseCode() + " - " + result.getDebugMessage());
                return;
            }
            // With a single id in the query, the first entry is the premium product.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            // The returned code only reports whether the purchase screen could be opened; the
            // purchase itself reaches the activity's purchase listener later.
            BillingResult flowResult = activity.billingClient.launchBillingFlow(activity, flowParams);
            Log.e("Premium", "launchBillingFlow::: " + flowResult.getResponseCode() + " - " + flowResult.getDebugMessage());
        });
        // Returns at once: only the query has been started, and its callback runs later.
        return Unit.INSTANCE;
    }
}
