/*
 * Holds the application and the settings repository for app-open ads, plus a process-wide flag
 * that other ad code reads.
 */
package net.zalrenor.app.utils;

import android.app.Application;

import data.SettingsRepository;

/**
 * App-open ads of the application. isShowingAd is true while one is on screen, so that no
 * interstitial is shown over it.
 */
public final class AppOpenManager {
    /**
     * Static, so any code can read it without an instance; it starts false.
     */
    public static boolean isShowingAd = false;

    public final Application application;
    public final SettingsRepository dataRepository;

    public AppOpenManager(Application application, SettingsRepository dataRepository) {
        this.application = application;
        this.dataRepository = dataRepository;
    }
}
