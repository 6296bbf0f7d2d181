/*
 * Runs reminder work queued through JobIntentService. scheduleDailyAlarm queues the request that
 * sets the daily alarm, and MainAlarmReceiver queues the request that counts due cards and hands
 * that number to ReminderAlarmReceiver. Both kinds of work read the reminder settings through
 * getDataRepository, and scheduling also needs alarmManager, so both fields must be set before
 * work arrives.
 */
package net.zalrenor.app.features.services;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import components.BaseService;

import data.SettingsRepository;

import androidx.core.app.JobIntentService;

import java.util.Calendar;


public final class RemindLearningService extends BaseService {

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Alarm", "All work complete");
    }

    /**
     * GENERATE_DAILY_SCHEDULER_ALARM sets the daily alarm (request code 17, MainAlarmReceiver) at the stored
     * reminder time: today if that time is still ahead, else (or FOR_NEXT_DAY) tomorrow.
     * GENERATE_TODAY_ALARMS, run when that alarm fires, hands the number of due cards to
     * ReminderAlarmReceiver while the reminder is switched on.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getStringExtra("extra_action");
        if ("GENERATE_DAILY_SCHEDULER_ALARM".equals(action)) {
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, getDataRepository().getNotificationRemindHour());
            time.set(Calendar.MINUTE, getDataRepository().getNotificationRemindMinute());
            // Seconds and milliseconds are zeroed so the alarm fires on the minute and the
            // comparison below does not depend on the current second.
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            // Example: with a reminder at 08:30 and the time now 09:00, today's 08:30 is past, so
            // the alarm moves to tomorrow 08:30. At 07:00 it stays today unless FOR_NEXT_DAY is
            // set. A time exactly equal to now also moves on, and DAY_OF_YEAR rolls over month and
            // year ends.
            if (intent.getBooleanExtra("FOR_NEXT_DAY", false) || time.getTimeInMillis() <= System.currentTimeMillis()) {
                time.add(Calendar.DAY_OF_YEAR, 1);
            }
            // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 17, so setting the
            // alarm again replaces the earlier alarm rather than adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 17, new Intent(this, MainAlarmReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        } else if ("GENERATE_TODAY_ALARMS".equals(action) && getDataRepository().isNotificationRemindEnabled()) {
            // The due-card count is narrowed to int for the extra that ReminderAlarmReceiver
            // reads. When the reminder is switched off, nothing is sent.
            int numberOfCards = (int) getDataRepository().countDueCards();
            sendBroadcast(new Intent(this, ReminderAlarmReceiver.class).putExtra("number_of_cards", numberOfCards));
        }
    }

    /**
     * All work for one JobIntentService class must share one job id; 19 is used here and in
     * MainAlarmReceiver.
     */
    public static final void scheduleDailyAlarm(Context context, boolean nextDay) {
        Intent alarmIntent = (new Intent(context, RemindLearningService.class)).putExtra("extra_action", "GENERATE_DAILY_SCHEDULER_ALARM").putExtra("FOR_NEXT_DAY", nextDay);
        JobIntentService.enqueueWork(context, RemindLearningService.class, 19, alarmIntent);
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when dataRepository was
     * never set.
     */
    public final SettingsRepository getDataRepository() {

        SettingsRepository dataRepository = this.dataRepository;
        if (dataRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataRepository");
            throw null;
        }

        return dataRepository;
    }

    public SettingsRepository dataRepository;

    /**
     * Only the scheduling branch of onHandleWork reads this.
     */
    public AlarmManager alarmManager;

}
