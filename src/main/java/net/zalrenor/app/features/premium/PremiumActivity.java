package net.zalrenor.app.features.premium;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.di.AnalyticsTracker;

import base.BaseActivity;
import base.BillingSetupCoroutine;
import base.BillingSetupListener;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.BroadcastManager;
import billing.BroadcastReceiverHolder;
import billing.PurchasesUpdatedListener;
import billing.ServiceConnectionListener;
import billing.TimeoutTask;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import contexts.CoroutineContext;

import coroutines.CoroutineScope;
import coroutines.Job;

import data.SettingsRepository;

import dispatchers.MainDispatcherLoader;

import intrinsics.IntrinsicChecksKt;

import java.util.List;
import java.util.Objects;

import launcher.CoroutineLauncher;

import net.zalrenor.flashcardmaker.R;

import org.json.JSONObject;

import utils.CardUtils;

public final class PremiumActivity extends BaseActivity implements CoroutineScope {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public Job scope = CardUtils.createJob$default(null, 1, null);

    public BillingClient billingClient;

    @BindView
    public View laPremiumAlready;

    @BindView
    public View laSku;

    @BindView
    public TextView tvFullPremium;

    @BindView
    public View tvMessage;

    @BindView
    public Toolbar toolbar;

    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            IntrinsicChecksKt.checkNotNullParameter(billingResult, "billingResult");
            int responseCode = billingResult.responseCode;
            String message;
            if (responseCode == DEFAULT_CODE && purchases != null) {
                message = "purchaseUpdateListener:::" + "Success";
                Log.e("Premium", message);
                for (Purchase purchase : purchases) {
                    PremiumActivity.this.handlePurchase(purchase);
                }

            } else {
                if (responseCode == 1) {
                    message = "purchaseUpdateListener:::" + "User cancelled - " + billingResult.debugMessage + " - " + billingResult.debugMessage;
                    Log.e("Premium", message);
                } else {
                    message = "purchaseUpdateListener:::" + "Other error - " + billingResult.responseCode + " - " + billingResult.debugMessage;
                    Log.e("Premium", message);
                }
            }
        }
    };

    @Override
    public CoroutineContext getCoroutineContext() {
        return MainDispatcherLoader.dispatcher.plus(scope);
    }

    @OnClick
    public final void onCredit(View view) {
        IntrinsicChecksKt.checkNotNullParameter(view, "view");
        Intent openLink = new Intent("android.intent.action.VIEW");
        openLink.setData(Uri.parse(this.getString(R.string.fb_page)));
        this.startActivity(openLink);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Job.DefaultImpls.cancel$default(scope, null, 1, null);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void initBilling() {

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.finish();
            }
        });

        this.tvFullPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker tracker = PremiumActivity.this.getAnalyticsTracker();
                Objects.requireNonNull(tracker);
                Bundle bundle = new Bundle();
                bundle.putBoolean("gg_billing_available", false);
                tracker.analytics.logEvent("click_remove_ads", bundle);
                PremiumActivity activity = PremiumActivity.this;
                Objects.requireNonNull(activity);
                CoroutineLauncher.launch(activity, null, 0, new BillingSetupCoroutine(activity, null), 3, null);
            }
        });

        PurchasesUpdatedListener listener = purchaseListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClientImpl client = new BillingClientImpl(null, this, listener);
        this.billingClient = client;

        BillingSetupListener billingSetupListener = new BillingSetupListener(this);

        if (client.isReady()) {
            zza.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingSetupListener.onSetupFinished(BillingResults.OK);
        } else {
            // Connection state: 1 while connecting, 3 once closed
            int state = client.a;
            if (state == 1) {
                zza.b("BillingClient", "Client is already in the process of connecting to billing service.");
                billingSetupListener.onSetupFinished(BillingResults.CLIENT_CONNECTING);
            } else if (state == 3) {
                zza.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                billingSetupListener.onSetupFinished(BillingResults.SERVICE_DISCONNECTED);
            } else {
                client.a = 1;
                BroadcastManager broadcastManager = client.d;
                BroadcastReceiverHolder receiver = (BroadcastReceiverHolder) broadcastManager.receiver;
                Context context = (Context) broadcastManager.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiver.registered) {
                    context.registerReceiver((BroadcastReceiverHolder) receiver.manager.receiver, filter);
                    receiver.registered = true;
                }
                zza.a("BillingClient", "Starting in-app billing setup.");
                client.h = new ServiceConnectionListener(client, billingSetupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.f.bindService(bindIntent, client.h, Context.BIND_AUTO_CREATE)) {
                                zza.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zza.b("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            zza.b("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                client.a = 0;
                zza.a("BillingClient", "Billing service unavailable on device.");
                billingSetupListener.onSetupFinished(BillingResults.BILLING_UNAVAILABLE);
            }
        }
    }

    public final void setLaPremiumAlready(View laPremiumAlready) {
        IntrinsicChecksKt.checkNotNullParameter(laPremiumAlready, "<set-?>");
        this.laPremiumAlready = laPremiumAlready;
    }

    public final void setLaSku(View laSku) {
        IntrinsicChecksKt.checkNotNullParameter(laSku, "<set-?>");
        this.laSku = laSku;
    }

    public final void setTvMessage(View tvMessage) {
        IntrinsicChecksKt.checkNotNullParameter(tvMessage, "<set-?>");
        this.tvMessage = tvMessage;
    }

    public final void handlePurchase(Purchase purchase) {

        // A stored state of 4 marks a pending purchase (2), anything else counts as purchased (1)
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if (purchaseState == 1) {
            this.getDataRepository().preferences.put("key_premium", Boolean.TRUE);
            if (!purchase.c.optBoolean("acknowledged", true)) {
                JSONObject json = purchase.c;
                String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams internalObservable = new AcknowledgePurchaseParams();
                internalObservable.purchaseToken = purchaseToken;

                BillingClient billingClient = this.billingClient;
                if (billingClient == null) {
                    IntrinsicChecksKt.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }

                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        String message = "acknowledgePurchase::: " + result.responseCode + " - " + result.debugMessage;
                        Log.e("Premium", message);
                        SettingsRepository repository = PremiumActivity.this.getDataRepository();
                        boolean acknowledged = result.responseCode == 0;
                        repository.preferences.put("key_premium", acknowledged);
                    }
                };

                BillingClientImpl client = (BillingClientImpl) billingClient;
                if (!client.isReady()) {
                    listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
                } else if (TextUtils.isEmpty(internalObservable.purchaseToken)) {
                    zza.b("BillingClient", "Please provide a valid purchase token.");
                    listener.onAcknowledgePurchaseResponse(BillingResults.INVALID_PURCHASE_TOKEN);
                } else if (!client.m) {
                    listener.onAcknowledgePurchaseResponse(BillingResults.API_VERSION_NOT_SUPPORTED);
                } else if (client.e(new com.android.billingclient.api.f_2(client, internalObservable, listener), 30000L,
                        new TimeoutTask(listener)) == null) {
                    listener.onAcknowledgePurchaseResponse(client.b());
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_premium;
    }
}
