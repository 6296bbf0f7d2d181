/*
 * On any broadcast it receives, reschedules the daily reminder with nextDay false. Today's
 * reminder time is therefore kept if it is still ahead, otherwise the alarm is set for tomorrow.
 */
package net.zalrenor.app.features.services;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public final class RebootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        RemindLearningService.scheduleDailyAlarm(context, false);
    }
}
