/*
 * Handles the daily reminder alarm when it fires. It drops the alarm's PendingIntent, asks
 * RemindLearningService to schedule the next alarm for tomorrow, and asks the same service to post
 * today's reminder. Both requests go through JobIntentService with job id 19, the same id that
 * scheduleDailyAlarm uses.
 */
package net.zalrenor.app.features.services;

import kotlin.jvm.internal.Intrinsics;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;


public final class MainAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Cancel the previously registered alarm, if it still exists
        final int requestCode = 17;
        final Intent receiverIntent = new Intent(context, MainAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, receiverIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if ((pendingIntent != null)) {
            pendingIntent.cancel();
        }

        // nextDay true forces tomorrow even if today's reminder time is still ahead.
        RemindLearningService.scheduleDailyAlarm(context, true);
        Intent alarmIntent = (new Intent(context, RemindLearningService.class)).putExtra("extra_action", "GENERATE_TODAY_ALARMS");
        JobIntentService.enqueueWork(context, RemindLearningService.class, 19, alarmIntent);
    }
}
