/*
 * Applies the language chosen in a dialog whose option views carry a language code as their tag,
 * then closes the dialog. The code is compared with the saved locale, and the locale manager is
 * saved to and notified only when the two differ.
 */
package app.settings.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import localization.LocaleManager;
import localization.LocaleUtils;

import net.zalrenor.app.features.appsettings.AppSettingsActivity;

public final class LanguageSelectListener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    public final AlertDialog dialog;

    public LanguageSelectListener(AppSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        AppSettingsActivity activity = this.activity;

        // The clicked view must have a tag; a missing tag throws NullPointerException here.
        String language = v.getTag().toString();
        LocaleManager localeManager = activity.getLocaleManager();
        Locale newLocale = new Locale(language);
        Locale currentLocale = LocaleUtils.getDefaultLocale(activity);
        Locale savedLocale = LocaleUtils.getSavedLocale(activity);
        // Prefers the saved locale; when none is saved yet, the device default is saved first so a
        // stored locale exists from then on.
        if (savedLocale != null) {
            currentLocale = savedLocale;
        } else {
            LocaleUtils.saveLocale(activity, currentLocale);
        }
        // Compares locale strings, so picking the current language only dismisses the dialog.
        if (!newLocale.toString().equals(currentLocale.toString())) {
            LocaleUtils.saveLocale(localeManager.context, newLocale);
            localeManager.onLocaleChanged();
        }
        dialog.dismiss();
    }
}
