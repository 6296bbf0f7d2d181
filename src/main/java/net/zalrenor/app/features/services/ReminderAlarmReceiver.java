/*
 * Posts the learning-reminder notification when RemindLearningService broadcasts the due-card
 * count. The count picks the text, the title is the app name, and a tap opens GroupListActivity.
 * The notification is built on notificator's context and shown through its notificationManager, so
 * notificator must be set once super.onReceive has returned.
 */
package net.zalrenor.app.features.services;

import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import helpers.Notificator;

import components.BaseReceiver;

import java.util.Objects;

import net.zalrenor.app.features.grouplisting.GroupListActivity;
import net.zalrenor.flashcardmaker.R;


public final class ReminderAlarmReceiver extends BaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The base receiver's handling runs before notificator is read below.
        super.onReceive(context, intent);
        final String TAG = "xxx";
        String message = "ScheduleAlarmReceiver::onReceive " + intent.getIntExtra("number_of_cards", 0) + " <-";
        Log.e(TAG, message);
        // A missing extra counts as 0. Example: 5 gives x_card_to_review formatted with 5, while 0
        // gives the generic time_to_review text.
        int numberOfCards = intent.getIntExtra("number_of_cards", 0);
        String text = numberOfCards > 0 ?
                context.getString(R.string.x_card_to_review, numberOfCards) :
                context.getString(R.string.time_to_review);
        Intrinsics.checkNotNullExpressionValue(text, "if (numOfCard > 0) conte\u2026(R.string.time_to_review)");
        // CLEAR_TOP with SINGLE_TOP reuses a running GroupListActivity and removes the activities
        // above it instead of starting a new copy.
        Intent flaggedIntent = (new Intent(context, GroupListActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intrinsics.checkNotNullExpressionValue(flaggedIntent, "Intent(context, GroupLis\u2026VITY_SINGLE_TOP\n        )");
        // FLAG_UPDATE_CURRENT refreshes the existing PendingIntent for request code 123 rather
        // than creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 123, flaggedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notificator notificator = this.notificator;
        String title = context.getString(R.string.app_name);
        Objects.requireNonNull(notificator);
        // The same channel id is passed both to this constructor and to setChannelId below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificator.context, "Learning reminder");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        if (title == null) {
            title = notificator.context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.app_name)");
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setChannelId("Learning reminder");
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // The notification is removed when the user taps it.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        Notificator shownBy = this.notificator;
        Objects.requireNonNull(shownBy);
        // Because the id is always 123, each new reminder replaces the previous one rather than
        // stacking.
        shownBy.notificationManager.notify(123, notification);
    }

    public Notificator notificator;
}
