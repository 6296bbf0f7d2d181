/*
 * Drives the daily reminder chain under Robolectric. Each test starts from a Setting with the
 * reminder on at 21:30 and three cards, two of them due, then sets the chain off through the home
 * screen, the alarm's PendingIntent, a receiver or a boot broadcast. Work the app enqueues for
 * RemindLearningService is recorded, not run. runWork feeds each queued intent to a freshly
 * created service and idles the main looper after each one. The checks read the scheduled alarm
 * and the posted notifications from Robolectric's shadows and compare the alarm with
 * expectedAlarm, the coming 21:30.
 */
package net.zalrenor.app.features.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import androidx.core.app.EnqueuedWork
import net.zalrenor.app.AFMApplication
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.data.models.Setting
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The daily reminder: the alarm at the chosen time, then the notification with the due cards. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * Getters, so each use fetches the application and system services of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AFMApplication
    private val repo get() = app.dataRepository
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Set in the setup from EnqueuedWork.record; runWork empties it from the front, so intents are
     * handled in the order they were queued.
     */
    private lateinit var work: MutableList<Intent>

    @Before
    fun reminderAt2130WithTwoDueCards() {
        work = EnqueuedWork.record(app, RemindLearningService::class.java)
        repo.realm.beginTransaction()
        repo.realm.insert(Setting().apply {
            isNotificationRemindEnabled = true
            notificationRemindHour = 21
            notificationRemindMinute = 30
        })
        repo.realm.insert(Group("g1", "Group", "", 0L))
        repo.realm.insert(Set("s1", "g1", "Set", "", Color.BLUE, 0L, true, "en", "en"))
        // Offsets from now in ms: c1 and c2 one minute past, so due, and c3 one day (86 400 000
        // ms) ahead, so the due count is 2.
        for ((id, nextReview) in listOf("c1" to -60_000L, "c2" to -60_000L, "c3" to 86_400_000L)) {
            val card = Card(id = id, groupId = "g1", setId = "s1", frontMain = id)
            card.nextReview = System.currentTimeMillis() + nextReview
            repo.realm.insert(card)
        }
        repo.realm.commitTransaction()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the work the app enqueued for RemindLearningService, as the job scheduler would. */
    private fun runWork() {
        while (work.isNotEmpty()) {
            // The while condition is checked again after each intent, so work queued while
            // handling one is run in this same call.
            Robolectric.buildService(RemindLearningService::class.java).create().get().onHandleWork(work.removeAt(0))
            idle()
        }
    }

    /**
     * For 0 this gives today's 21:30:00.000, or tomorrow's once that time has passed. Any positive
     * daysAhead adds exactly one day, so at 20:00 expectedAlarm(1) is tomorrow's 21:30, and at
     * 22:00 both 0 and 1 give tomorrow's.
     */
    private fun expectedAlarm(daysAhead: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        if (daysAhead > 0 || timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
    }.timeInMillis

    @Test
    fun theHomeScreensDailyAlarmNotifiesTheDueCardsAndIsSetAgainForTomorrow() {
        // Opening the home screen is what gets the first alarm set; runWork then runs any work it
        // queued.
        Robolectric.buildActivity(GroupListActivity::class.java).setup()
        runWork()
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(expectedAlarm(0), alarm.triggerAtTime)

        // Fires the alarm by hand, as AlarmManager would at 21:30; idle lets the broadcast be
        // delivered before runWork handles the work it queued.
        alarm.operation!!.send()
        idle()
        runWork()
        val notification = shadowOf(notificationManager).allNotifications.single()
        // The count 2 is c1 and c2; c3 is a day ahead and not counted.
        assertEquals(app.getString(R.string.x_card_to_review, 2), shadowOf(notification).contentText.toString())
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).contentTitle.toString())
        assertEquals("Learning reminder", notification.channelId)
        assertEquals(GroupListActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Once fired, the alarm is set again for the next day's 21:30.
        assertEquals(expectedAlarm(1), shadowOf(alarmManager).nextScheduledAlarm!!.triggerAtTime)
    }

    @Test
    fun withoutDueCardsTheNotificationHasThePlainMessage() {
        // Calls the receiver directly with number_of_cards 0, so the text is time_to_review rather
        // than the counted message.
        ReminderAlarmReceiver().onReceive(app, Intent(app, ReminderAlarmReceiver::class.java).putExtra("number_of_cards", 0))
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(app.getString(R.string.time_to_review), shadowOf(notification).contentText.toString())
    }

    @Test
    fun aSwitchedOffReminderShowsNoNotification() {
        repo.realm.beginTransaction()
        // The reminder is switched off in a write transaction before the main alarm receiver runs.
        repo.realm.where(Setting::class.java).findFirst()!!.isNotificationRemindEnabled = false
        repo.realm.commitTransaction()
        MainAlarmReceiver().onReceive(app, Intent(app, MainAlarmReceiver::class.java))
        runWork()
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    @Test
    fun rebootSetsTheAlarmAgain() {
        // A boot broadcast alone, with no home screen opened, sets the 21:30 alarm again.
        RebootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        runWork()
        assertEquals(expectedAlarm(0), shadowOf(alarmManager).nextScheduledAlarm!!.triggerAtTime)
    }
}
