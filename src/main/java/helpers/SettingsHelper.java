/*
 * Holds the Context and PreferenceHelper handed to its constructor in public final fields, so
 * callers read both directly and neither can be replaced afterwards.
 */
package helpers;

import android.content.Context;

import preferences.PreferenceHelper;

/**
 * The settings screen's access to the app's preferences, built once for the application.
 */
public final class SettingsHelper {
    public final Context context;
    public final PreferenceHelper preferenceHelper;

    public SettingsHelper(Context context, PreferenceHelper preferenceHelper) {
        this.context = context;
        this.preferenceHelper = preferenceHelper;
    }
}
