package prefs;

import android.content.SharedPreferences;

import preferences.PreferenceHelper;

/**
 * The PreferenceHelper of another SharedPreferences file (the rate prompt keeps its own, "app-rater").
 */
public final class PreferenceStore extends PreferenceHelper {

    public PreferenceStore(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }
}
