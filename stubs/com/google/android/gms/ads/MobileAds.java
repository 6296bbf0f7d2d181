// Stand-in for the Mobile Ads SDK (not served here): initialisation completes at once, no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static final InitializationStatus STATUS = new InitializationStatus() {};

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The SDK's status also maps each adapter to its state, while this one is an empty
            // object.
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(STATUS));
        }
    }
}
