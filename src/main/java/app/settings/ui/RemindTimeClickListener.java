package app.settings.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

import data.SettingsRepository;

import dialogs.DialogButton;
import dialogs.MenuDialog;

import helpers.ActionButtons;
import helpers.ButtonUtils;
import helpers.DialogViewHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.data.models.Setting;
import net.zalrenor.app.features.appsettings.AppSettingsActivity;
import net.zalrenor.flashcardmaker.R;

import pickers.TimeChangedListener;
import pickers.TimePickerCallback;

public final class RemindTimeClickListener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    public final TextView remindTimeView;

    public RemindTimeClickListener(AppSettingsActivity activity, TextView remindTimeView) {
        this.activity = activity;
        this.remindTimeView = remindTimeView;
    }

    @Override
    public final void onClick(View v) {
        MenuDialog dialog = new MenuDialog(this.activity, null, 2);

        // Runs when the user confirms a time. It receives the dialog and the chosen Calendar.
        final class TimeSetCallback extends Lambda implements Function2 {

            @Override
            public Object invoke(Object p1, Object p2) {
                MenuDialog dialog = (MenuDialog)p1;
                Calendar time = (Calendar)p2;

                TextView tvRemindTime = RemindTimeClickListener.this.remindTimeView;
                // Calendar field 11 is HOUR_OF_DAY (0 to 23) and field 12 is MINUTE. This matches
                // the 24-hour picker.
                tvRemindTime.setText(RemindTimeClickListener.this.activity.getString(R.string.setting_remind_time,
                        time.get(11), time.get(12)));
                SettingsRepository repository = RemindTimeClickListener.this.activity.getDataRepository();
                int hour = time.get(11);
                // Hour and minute are saved in separate transactions. A failure between them keeps
                // the new hour with the old minute.
                repository.realm.beginTransaction();
                Realm realm = repository.realm;
                realm.e();
                Setting setting = (Setting)(new RealmQuery<>(realm, Setting.class)).g();

                // With no Setting row the time is only shown, not stored.
                if (setting != null) {
                    setting.setNotificationRemindHour(hour);
                }

                repository.realm.commitTransaction();
                repository = RemindTimeClickListener.this.activity.getDataRepository();

                int minute = time.get(12);
                repository.realm.beginTransaction();
                realm = repository.realm;
                realm.e();
                setting = (Setting)(new RealmQuery<>(realm, Setting.class)).g();

                if (setting != null) {
                    setting.setNotificationRemindMinute(minute);
                }

                repository.realm.commitTransaction();
                dialog.dismiss();
                return Unit.INSTANCE;
            }

            TimeSetCallback() {
                // Arity 2 matches invoke's (dialog, time) pair.
                super(2);
            }
        }

        TimeSetCallback callback = new TimeSetCallback();

        Integer layoutRes = R.layout.md_datetime_picker_time;

        Context context = dialog.context;
        Resources resources = context.getResources();
        DialogViewHelper.setupDialog(dialog, layoutRes, null, false,
                true, false, resources.getConfiguration().orientation == 2, 22);


        TimePicker pkr = (TimePicker)dialog.findViewById(R.id.datetimeTimePicker);

        // The 24-hour view keeps the shown hour in step with HOUR_OF_DAY.
        pkr.setIs24HourView(true);
        pkr.setOnTimeChangedListener(new TimeChangedListener(pkr, dialog, true, null, false));

        Integer okRes = android.R.string.ok;

        TimePickerCallback pickerCallback = new TimePickerCallback(dialog, callback);
        dialog.onShowListeners.add(pickerCallback);
        DialogActionButton actionButton = ActionButtons.getActionButton(dialog, DialogButton.POSITIVE);
        // okRes is never null here, so the positive button is always set up.
        if (okRes != null || !ButtonUtils.isVisible(actionButton)) {
            DialogViewHelper.setupActionButton(dialog, actionButton,
                    okRes, null, android.R.string.ok, dialog.buttonColor, null, 32);
        }



        Integer cancelRes = android.R.string.cancel;

        actionButton = ActionButtons.getActionButton(dialog, DialogButton.NEGATIVE);
        // cancelRes is never null here, so the negative button is always set up.
        if (cancelRes != null || !ButtonUtils.isVisible(actionButton)) {
            DialogViewHelper.setupActionButton(dialog, actionButton, cancelRes, null, android.R.string.cancel,
                    dialog.buttonColor, null, 32);
        }

        dialog.show();
    }
}
