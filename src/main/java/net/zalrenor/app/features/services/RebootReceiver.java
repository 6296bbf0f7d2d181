package net.zalrenor.app.features.services;

import intrinsics.IntrinsicChecksKt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public final class RebootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IntrinsicChecksKt.checkNotNullParameter(context, "context");
        IntrinsicChecksKt.checkNotNullParameter(intent, "intent");
        RemindLearningService.scheduleDailyAlarm(context, false);
    }
}
