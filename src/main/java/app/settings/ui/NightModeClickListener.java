/*
 * Cycles the night mode setting through three values on each click and stores the result. It then
 * applies the matching AppCompat night mode, sets the label text and updates theme visibility.
 */
package app.settings.ui;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import net.zalrenor.app.features.appsettings.AppSettingsActivity;
import net.zalrenor.flashcardmaker.R;

public final class NightModeClickListener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    public NightModeClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Wraps modulo 3: a stored 2 becomes 0, so the order runs 0, 1, 2, 0.
        int mode = (activity.getDataRepository().getNightMode() + 1) % 3;

        Log.e("xxx", "new night mode = " + mode);

        // Writes straight to the repository's preferences under key_night_mode; the switch below
        // reads the value back through getNightMode rather than using mode.
        activity.getDataRepository().preferences.putInt("key_night_mode", mode);

        // 0 maps to never night, 1 to always night and 2 to following the system; any other value
        // leaves the mode and label unchanged.
        switch (activity.getDataRepository().getNightMode()) {

            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                activity.getTvNightModeValue().setText(activity.getString(R.string.no));
                activity.updateThemeVisibility();
                break;

            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                activity.getTvNightModeValue().setText(activity.getString(R.string.yes));
                activity.updateThemeVisibility();
                break;

            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                activity.getTvNightModeValue().setText(activity.getString(R.string.follow_system));
                activity.updateThemeVisibility();
                break;
        }


    }
}
