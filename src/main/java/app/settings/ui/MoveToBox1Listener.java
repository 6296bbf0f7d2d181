/*
 * Click handler that stores "moveToBox1" as the forget behavior in the settings repository, then
 * asks the activity to refresh the label that shows it.
 */
package app.settings.ui;

import android.view.View;

import net.zalrenor.app.features.appsettings.AppSettingsActivity;

public final class MoveToBox1Listener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    public MoveToBox1Listener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getDataRepository().setForgetBehavior("moveToBox1");
        activity.updateForgetBehaviorText();
    }
}
