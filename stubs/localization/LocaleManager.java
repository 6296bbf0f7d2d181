// Stand-in for the app-language (localization) library, not served here, with only the calls the
// app makes.
package localization;

import android.app.Activity;

/**
 * Restarts one activity when the app language changes, so it is built again with the newly saved
 * language.
 */
public class LocaleManager {

    public final Activity context;

    public LocaleManager(Activity context) {
        this.context = context;
    }

    /** Restarts the activity with the newly saved language. */
    public void onLocaleChanged() {
        context.recreate();
    }
}
