package app.settings.ui;

import net.zalrenor.app.features.appsettings.AppSettingsActivity;

/**
 * Implemented by the generated component that SettingsActivityBase casts in onCreate.
 */
public interface SettingsInjector {

    /**
     * Injects the dependencies of the activity.
     *
     * @param activity activity to inject
     */
    void inject(AppSettingsActivity activity);

}
