/*
 * Opens a 24-hour time picker dialog for the reminder time. When OK is pressed, the nested
 * callback shows the chosen hour and minute in the reminder text view and stores them in the first
 * Setting record, each in its own Realm transaction, then closes the dialog. Cancel saves nothing.
 */
package app.settings.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.datetime.TimePickerExtKt;

import data.SettingsRepository;

import io.realm.Realm;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.data.models.Setting;
import net.zalrenor.app.features.appsettings.AppSettingsActivity;
import net.zalrenor.flashcardmaker.R;

public final class RemindTimeClickListener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    public final TextView remindTimeView;

    public RemindTimeClickListener(AppSettingsActivity activity, TextView remindTimeView) {
        this.activity = activity;
        this.remindTimeView = remindTimeView;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on every click; nothing is kept between clicks.
        MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());

        // A local class so it can reach the listener's activity and text view; arity 2 matches
        // Function2 receiving the dialog and the selected Calendar.
        final class TimeSetCallback extends Lambda implements Function2 {

            @Override
            public Object invoke(Object p1, Object p2) {
                MaterialDialog dialog = (MaterialDialog)p1;
                Calendar time = (Calendar)p2;

                TextView tvRemindTime = RemindTimeClickListener.this.remindTimeView;
                // HOUR_OF_DAY runs from 0 to 23, which matches the 24-hour picker.
                tvRemindTime.setText(RemindTimeClickListener.this.activity.getString(R.string.setting_remind_time,
                        time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
                // Hour and minute are saved in two separate transactions, so the hour is already
                // committed before the minute transaction begins.
                SettingsRepository repository = RemindTimeClickListener.this.activity.getDataRepository();
                int hour = time.get(Calendar.HOUR_OF_DAY);
                repository.realm.beginTransaction();
                Realm realm = repository.realm;
                Setting setting = realm.where(Setting.class).findFirst();

                // Without a Setting record nothing is saved, although the text view already shows
                // the new time.
                if (setting != null) {
                    setting.setNotificationRemindHour(hour);
                }

                repository.realm.commitTransaction();
                repository = RemindTimeClickListener.this.activity.getDataRepository();

                int minute = time.get(Calendar.MINUTE);
                repository.realm.beginTransaction();
                realm = repository.realm;
                setting = realm.where(Setting.class).findFirst();

                if (setting != null) {
                    setting.setNotificationRemindMinute(minute);
                }

                repository.realm.commitTransaction();
                dialog.dismiss();
                return Unit.INSTANCE;
            }

            TimeSetCallback() {
                super(2);
            }
        }

        TimeSetCallback callback = new TimeSetCallback();

        Context context = dialog.getWindowContext();
        Resources resources = context.getResources();
        // The last customView argument is true only when the dialog's context is in landscape
        // orientation.
        DialogCustomViewExtKt.customView(dialog, R.layout.md_datetime_picker_time, null, false,
                true, false, resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);


        // Looked up only after customView has set the layout into the dialog.
        TimePicker timePicker = dialog.findViewById(R.id.datetimeTimePicker);

        timePicker.setIs24HourView(true);

        // The picker's time is saved when OK is pressed.
        Function1<MaterialDialog, Unit> pickerCallback = shown -> (Unit) callback.invoke(shown, TimePickerExtKt.selectedTime(shown));
        dialog.positiveButton(android.R.string.ok, null, pickerCallback);
        // Cancel has no callback, so nothing is written when it is pressed.
        dialog.negativeButton(android.R.string.cancel, null, null);

        dialog.show();
    }
}
