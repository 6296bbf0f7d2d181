package net.zalrenor.app.features.services;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import components.BaseService;

import data.SettingsRepository;

import compat.JobIntentService;

import intrinsics.IntrinsicChecksKt;

public final class RemindLearningService extends BaseService {


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Alarm", "All work complete");
    }


    public static final void scheduleDailyAlarm(Context context, boolean nextday) {
        Intent alarmIntent = (new Intent(context, RemindLearningService.class)).putExtra("extra_action", "GENERATE_DAILY_SCHEDULER_ALARM").putExtra("FOR_NEXT_DAY", nextday);
        JobIntentService.enqueueWork(context, RemindLearningService.class, 19, alarmIntent);
    }

    public final SettingsRepository getDataRepository() {

        SettingsRepository dataRepository = this.dataRepository;
        if (dataRepository == null) {
            IntrinsicChecksKt.throwUninitializedPropertyAccessException("dataRepository");
            throw null;
        }

        return dataRepository;
    }

    public SettingsRepository dataRepository;

    public AlarmManager alarmManager;

}
