/*
 * Stateless singleton listener handed to MobileAds.initialize; its completion callback does
 * nothing with the status it receives.
 */
package net.zalrenor.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    public static final AdsInitializationListener INSTANCE;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Nothing to do once the ads SDK has initialized.
    }

    /**
     * Package-private, so other code uses INSTANCE.
     */
    AdsInitializationListener() {
    }

    static {
        INSTANCE = new AdsInitializationListener();
    }
}
