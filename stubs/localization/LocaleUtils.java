// Stand-in for the app-language (localization) library, not served here, with only the calls the
// app makes.
package localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Storage of the app language: SharedPreferences "pref_language", key "key_language". While no
 * language is chosen, the device's is used.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pref_language", Context.MODE_PRIVATE);
    }

    private static Locale parse(String value) {
        String[] parts = value.split("_", -1);
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** The language used while none is chosen: the device's. */
    public static Locale getDefaultLanguage(Context context) {
        return Locale.getDefault();
    }

    /** The chosen language, or null when none was saved. */
    public static Locale getLanguage(Context context) {
        String stored = preferences(context).getString("key_language", null);
        return stored == null ? null : parse(stored);
    }

    public static void setLanguage(Context context, Locale locale) {
        preferences(context).edit().putString("key_language", locale.toString()).apply();
    }

    /** getDefaultLanguage under the name the language list calls. */
    public static Locale getDefaultLocale(Context context) {
        return getDefaultLanguage(context);
    }

    /** getLanguage under the name the language list calls. */
    public static Locale getSavedLocale(Context context) {
        return getLanguage(context);
    }

    /** setLanguage under the name the language list calls. */
    public static void saveLocale(Context context, Locale locale) {
        setLanguage(context, locale);
    }

    /** The chosen language, else the default one. */
    public static Locale getCurrentLanguage(Context context) {
        Locale saved = getLanguage(context);
        return saved != null ? saved : getDefaultLanguage(context);
    }

    /** Puts the locale into the resources' configuration when it is not there yet. */
    @SuppressWarnings("deprecation")
    public static Resources updateResources(Locale locale, Resources resources) {
        Configuration config = resources.getConfiguration();
        if (locale != null && !locale.equals(config.getLocales().get(0))) {
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }
}
