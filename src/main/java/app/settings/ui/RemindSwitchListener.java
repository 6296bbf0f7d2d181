/*
 * Handles a tap on the reminder switch. It labels the switch on or off and writes the checked
 * state into the first Setting record inside a Realm transaction. It then tells the activity the
 * new reminder state.
 */
package app.settings.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import data.SettingsRepository;

import io.realm.Realm;

import net.zalrenor.app.data.models.Setting;
import net.zalrenor.app.features.appsettings.AppSettingsActivity;
import net.zalrenor.flashcardmaker.R;

public final class RemindSwitchListener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    public final SwitchCompat remindSwitch;

    public RemindSwitchListener(AppSettingsActivity activity, SwitchCompat remindSwitch) {
        this.activity = activity;
        this.remindSwitch = remindSwitch;
    }

    @Override
    public final void onClick(View v) {
        SwitchCompat cbRemind = this.remindSwitch;
        // Reads isChecked after the click, so the label shows the state the switch has just
        // toggled to.
        cbRemind.setText(this.activity.getString(this.remindSwitch.isChecked() ? R.string.is_on : R.string.is_off));
        SettingsRepository repository = this.activity.getDataRepository();
        boolean checked = this.remindSwitch.isChecked();
        repository.realm.beginTransaction();
        Realm realm = repository.realm;
        Setting setting = realm.where(Setting.class).findFirst();
        // With no Setting record, the transaction commits without changes, but the activity is
        // still told the new state.
        if (setting != null) {
            setting.setNotificationRemindEnabled(checked);
        }
        repository.realm.commitTransaction();
        activity.updateReminderStatus(this.remindSwitch.isChecked());
    }
}
