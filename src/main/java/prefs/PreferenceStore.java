/*
 * A subclass that only exposes PreferenceHelper's protected constructor, so callers can use its
 * writers on any SharedPreferences file they open.
 */
package prefs;

import android.content.SharedPreferences;

import preferences.PreferenceHelper;

/**
 * A PreferenceHelper over a given SharedPreferences file (the rate prompt passes its own, "app-rater").
 */
public final class PreferenceStore extends PreferenceHelper {

    public PreferenceStore(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }
}
