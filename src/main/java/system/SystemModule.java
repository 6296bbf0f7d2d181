package system;

/**
 * Module of the system services (AlarmManager, NotificationManager) that AppComponent resolves
 * from the application context; it holds no state of its own.
 */
public final class SystemModule {
}
