/*
 * Runs the premium purchase screen. initViews wires the toolbar and the buy button, builds the
 * BillingClient with purchaseListener, and starts its connection through BillingSetupListener.
 * Tapping the buy button logs an analytics event and launches BillingSetupCoroutine in this
 * activity's coroutine scope, which runs on the main dispatcher under the job in scope, so
 * cancelling that job in onDestroy also cancels the coroutine. Purchase updates reach
 * purchaseListener, which passes each purchase to handlePurchase. handlePurchase stores
 * key_premium in the settings preferences and acknowledges new purchases through the same
 * billingClient, so initViews must have run first.
 */
package net.zalrenor.app.features.premium;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.di.AnalyticsTracker;

import injection.BasePremiumActivity;
import base.BillingSetupCoroutine;
import base.BillingSetupListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import data.SettingsRepository;


import java.util.List;
import java.util.Objects;

import net.zalrenor.flashcardmaker.R;

public final class PremiumActivity extends BasePremiumActivity implements CoroutineScope {

    /**
     * Response code that purchaseListener treats as success; 0 is the billing library's OK code.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Parent job of every coroutine launched in this scope; onDestroy cancels it.
     */
    public Job scope = JobKt.Job(null);

    /**
     * Assigned in initViews and read later by handlePurchase to acknowledge purchases; it is null
     * until initViews runs.
     */
    public BillingClient billingClient;

    @BindView(R.id.laPremiumAlready)
    public View laPremiumAlready;

    @BindView(R.id.laSku)
    public View laSku;

    @BindView(R.id.tvFullPremium)
    public TextView tvFullPremium;

    @BindView(R.id.tvMessage)
    public View tvMessage;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Receives purchase results from billingClient. Only code 0 with a non-null list goes to
     * handlePurchase, one call per purchase. Code 1 (user cancelled) and every other code are only
     * logged, so preferences stay unchanged.
     */
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            int responseCode = billingResult.getResponseCode();
            String message;
            if (responseCode == DEFAULT_CODE && purchases != null) {
                message = "purchaseUpdateListener:::" + "Success";
                Log.e("Premium", message);
                for (Purchase purchase : purchases) {
                    PremiumActivity.this.handlePurchase(purchase);
                }

            } else {
                if (responseCode == 1) {
                    message = "purchaseUpdateListener:::" + "User cancelled - " + billingResult.getDebugMessage() + " - " + billingResult.getDebugMessage();
                    Log.e("Premium", message);
                } else {
                    message = "purchaseUpdateListener:::" + "Other error - " + billingResult.getResponseCode() + " - " + billingResult.getDebugMessage();
                    Log.e("Premium", message);
                }
            }
        }
    };

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched on this activity run on the main thread as children of scope.
        return MainDispatcherLoader.dispatcher.plus(scope);
    }

    /**
     * The generated binding attaches this to tvFanPage. It opens the fb_page string as a URI in
     * whatever app handles ACTION_VIEW.
     */
    @OnClick
    public final void onCredit(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intent openLink = new Intent("android.intent.action.VIEW");
        openLink.setData(Uri.parse(this.getString(R.string.fb_page)));
        this.startActivity(openLink);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope job stops a running BillingSetupCoroutine together with the
        // activity.
        scope.cancel(null);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.finish();
            }
        });

        this.tvFullPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs click_remove_ads with gg_billing_available always false, then starts the
                // billing coroutine in this activity's scope so it ends with the activity.
                AnalyticsTracker tracker = PremiumActivity.this.getTracker();
                Objects.requireNonNull(tracker);
                Bundle bundle = new Bundle();
                bundle.putBoolean("gg_billing_available", false);
                tracker.analytics.logEvent("click_remove_ads", bundle);
                PremiumActivity activity = PremiumActivity.this;
                Objects.requireNonNull(activity);
                BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingSetupCoroutine(activity, null));
            }
        });

        PurchasesUpdatedListener listener = purchaseListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // The client delivers purchase updates to purchaseListener. It is stored in billingClient
        // before the connection starts, so handlePurchase can use it once updates arrive.
        BillingClient client = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        this.billingClient = client;

        BillingSetupListener billingSetupListener = new BillingSetupListener(this);

        // BillingSetupListener receives the connection results and is given this activity.
        client.startConnection(billingSetupListener);
    }

    /**
     * These setters reject null through checkNotNullParameter, throwing rather than storing null.
     */
    public final void setLaPremiumAlready(View laPremiumAlready) {
        Intrinsics.checkNotNullParameter(laPremiumAlready, "<set-?>");
        this.laPremiumAlready = laPremiumAlready;
    }

    public final void setLaSku(View laSku) {
        Intrinsics.checkNotNullParameter(laSku, "<set-?>");
        this.laSku = laSku;
    }

    public final void setTvMessage(View tvMessage) {
        Intrinsics.checkNotNullParameter(tvMessage, "<set-?>");
        this.tvMessage = tvMessage;
    }

    public final void handlePurchase(Purchase purchase) {

        // A stored state of 4 marks a pending purchase (2), anything else counts as purchased (1)
        int purchaseState = purchase.getPurchaseState();
        // Only state 1 grants premium; other states leave key_premium as it is.
        if (purchaseState == 1) {
            // Premium is stored before acknowledgement, so it is already on while the
            // acknowledgement call is in flight.
            this.getDataRepository().preferences.put("key_premium", Boolean.TRUE);
            // Purchases that are already acknowledged need no further call; only new ones reach
            // acknowledgePurchase.
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams internalObservable = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

                // Throws if initViews has not yet assigned the client.
                BillingClient billingClient = this.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }

                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        String message = "acknowledgePurchase::: " + result.getResponseCode() + " - " + result.getDebugMessage();
                        Log.e("Premium", message);
                        SettingsRepository repository = PremiumActivity.this.getDataRepository();
                        // Overwrites key_premium with whether the acknowledgement returned 0. On 0
                        // premium stays on; on any other code it is switched back off.
                        boolean acknowledged = result.getResponseCode() == 0;
                        repository.preferences.put("key_premium", acknowledged);
                    }
                };

                billingClient.acknowledgePurchase(internalObservable, listener);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium;
    }
}
