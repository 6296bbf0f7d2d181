// Stand-in for the app-language (localization) library, not served here, with only the calls the
// app makes.
package localization;

import android.content.Context;

/**
 * Restarts the delegate's activity when the saved language is no longer the one it was created with.
 */
public final class LocaleCheckRunnable implements Runnable {

    public final LocaleDelegate delegate;

    public final Context context;

    public LocaleCheckRunnable(LocaleDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void run() {
        if (delegate.locale != null && !delegate.locale.equals(LocaleUtils.getCurrentLanguage(context))) {
            delegate.onLocaleChanged();
        }
    }
}
