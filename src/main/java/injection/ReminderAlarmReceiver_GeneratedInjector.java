/*
 * Takes a ReminderAlarmReceiver; the method returns nothing, so injecting it happens inside the
 * implementing component.
 */
package injection;

import net.zalrenor.app.features.services.ReminderAlarmReceiver;

/**
 * Implemented by the component that injects ReminderAlarmReceiver.
 */
public interface ReminderAlarmReceiver_GeneratedInjector {
    void injectReminderAlarmReceiver(ReminderAlarmReceiver receiver);
}
