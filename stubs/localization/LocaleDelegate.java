// Stand-in for the app-language (localization) library, not served here, with only the calls the
// app makes.
package localization;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Applies the saved app language to one activity: its configuration when it is attached, and a
 * restart of the activity when the language changes, told to its listeners.
 */
public final class LocaleDelegate extends LocaleManager {

    public final List<LocaleListener> listeners = new ArrayList<>();

    /** The language the activity was created with. */
    public Locale locale;

    public LocaleDelegate(Activity context) {
        super(context);
    }

    public void onCreate() {
        locale = LocaleUtils.getCurrentLanguage(context);
    }

    /** The configuration to apply before the activity's resources exist: only its locale is set. */
    public Configuration createOverrideConfiguration(Context base) {
        Configuration config = new Configuration();
        config.setLocale(LocaleUtils.getCurrentLanguage(base));
        return config;
    }

    /** The application context keeps its own configuration; it is handed back as it is. */
    public Context wrapContext(Context applicationContext) {
        return applicationContext;
    }

    /** Restarts the activity with the newly saved language. */
    @Override
    public void onLocaleChanged() {
        for (LocaleListener listener : listeners) {
            listener.onBeforeLocaleChanged();
        }
        locale = LocaleUtils.getCurrentLanguage(context);
        super.onLocaleChanged();
        for (LocaleListener listener : listeners) {
            listener.onAfterLocaleChanged();
        }
    }
}
