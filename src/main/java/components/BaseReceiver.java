/*
 * Injects the reminder receiver lazily, the first time onReceive runs on an instance. It uses
 * double-checked locking on a volatile flag so that injection happens at most once per instance. A
 * subclass must call super.onReceive before it uses any injected field.
 */
package components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import injection.ReminderAlarmReceiver_GeneratedInjector;

import net.zalrenor.app.features.services.ReminderAlarmReceiver;

/**
 * Base of ReminderAlarmReceiver: injects it from the application component on its first
 * broadcast.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    /**
     * Read without the lock first, so later broadcasts skip locking entirely.
     */
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                // Checked again under the lock, because another thread may have injected while
                // this one waited.
                if (!injected) {
                    ((ReminderAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectReminderAlarmReceiver((ReminderAlarmReceiver) this);
                    // The flag is set only after injection completes, and the volatile write makes
                    // the injected fields visible to any thread that then reads true.
                    injected = true;
                }
            }
        }
    }
}
