/*
 * Pairs a Context with the system NotificationManager for posting notifications. Each construction
 * also ensures that the reminder channel exists; creating it again leaves an existing channel in
 * place.
 */
package helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the app's notifications. The reminder channel ("Learning reminder") is created here, since
 * notifications on a channel that does not exist are dropped from Android 8 on.
 */
public final class Notificator {

    public final Context context;

    public final NotificationManager notificationManager;

    public Notificator(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
        // Notification channels exist only from API 26 (Android 8); older versions have none, so
        // this step is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One string serves as both the channel id and its visible name; re-creating an
            // existing id does not override the importance the user chose.
            notificationManager.createNotificationChannel(new NotificationChannel("Learning reminder",
                    "Learning reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
