/*
 * Sets up the application process: multidex is installed once the base context is attached, and
 * onCreate starts the ads SDK, an AppOpenManager and one shared InterstitialAdManager. Inside the
 * ProcessPhoenix process, onCreate returns before any of this, super.onCreate() included.
 */
package net.zalrenor.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.jakewharton.processphoenix.ProcessPhoenix;

import data.SettingsRepository;

import net.zalrenor.app.utils.AppOpenManager;

import scope.ApplicationScope;

import ads.InterstitialAdManager;

import app.di.InjectedApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AFMApplication extends InjectedApplication {

    /**
     * Read only after super.onCreate() returns; this class never assigns it.
     */
    public SettingsRepository dataRepository;

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Skip initialization when running in the ":phoenix" process
        boolean isPhoenixProcess = ProcessPhoenix.isPhoenixProcess(this);
        if (isPhoenixProcess) {
            return;
        }

        super.onCreate();

        MobileAds.initialize(this, AdsInitializationListener.INSTANCE);

        new AppOpenManager(this, dataRepository);

        ApplicationScope scope = ApplicationScope.INSTANCE;
        // Keeps any InterstitialAdManager already stored in the static field.
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = new InterstitialAdManager(this, scope, dataRepository);
        }
    }
}
