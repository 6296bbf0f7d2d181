/*
 * Exercises the settings screen end to end. openFromDrawer builds the home screen, clicks its
 * settings row and builds AppSettingsActivity from the intent that click started. Each test then
 * taps a row or a dialog control and checks both the value in the screen's own SettingsRepository,
 * reached through repo, and the text the screen shows. Dialogs are found as the latest one shown,
 * so each lookup depends on which dialog opened last.
 */
package net.zalrenor.app.features.appsettings

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.jakewharton.processphoenix.ProcessPhoenix
import data.SettingsRepository
import localization.LocaleUtils
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/** The settings screen, opened from the home screen's drawer; each row is changed by tapping it. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private lateinit var screen: AppSettingsActivity
    private val repo: SettingsRepository get() = screen.dataRepository

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Searches only the most recently shown dialog, so it must be called before another dialog
     * opens over the one wanted.
     */
    private fun <T : View> inDialog(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    @Before
    fun openFromDrawer() {
        butterknife.internal.ClickDebounce.reset()
        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        // Drops every start home recorded during setup, so the next one read is the settings
        // screen's.
        while (shadowOf(home).nextStartedActivity != null) Unit
        click(home.findViewById(R.id.laSettings))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AppSettingsActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        idle()
    }

    @Test
    fun textSizesAreSavedOnReleaseAndNeverBelow10() {
        screen.sbFrontMain.progress = 50
        // Setting progress in code does not count as a release, so onStopTrackingTouch is called
        // by hand to save the value.
        screen.onStopTrackingTouch(screen.sbFrontMain)
        // 4 is below the floor, so both the stored size and the bar itself are raised to 10.
        screen.sbBackSub.progress = 4
        screen.onStopTrackingTouch(screen.sbBackSub)
        assertEquals(50, repo.frontMainTextSize)
        assertEquals(10, repo.backSubTextSize)
        assertEquals(10, screen.sbBackSub.progress)
    }

    @Test
    fun tapToReadIsStored() {
        val before = repo.isTapToRead
        click(screen.cbTapToRead)
        assertEquals(!before, repo.isTapToRead)
    }

    @Test
    fun fewerBoxesMoveCardsIntoTheLastBoxAndSaveFrequencies() {
        // The rows are written straight through the repository's Realm so that a card sits in box
        // index 9 before the box count shrinks.
        repo.realm.beginTransaction()
        repo.realm.insert(Group("g1", "Group", "", 0L))
        repo.realm.insert(Set("s1", "g1", "Set", "", Color.BLUE, 0L, true, "en", "en"))
        val card = Card(id = "c1", groupId = "g1", setId = "s1", frontMain = "front")
        card.box = 9
        repo.realm.insert(card)
        repo.realm.commitTransaction()

        click(screen.findViewById(R.id.laLeitnerConfig))
        val boxDialog = ShadowDialog.getLatestDialog()
        click(boxDialog.findViewById(R.id.btnMinute))
        // Two taps take the dialog from 10 rows to 8, so it opened with 10.
        click(boxDialog.findViewById(R.id.btnMinute))
        assertEquals(8, boxDialog.findViewById<android.widget.LinearLayout>(R.id.laBoxRepeatContent).childCount)
        val firstBox = boxDialog.findViewById<android.widget.LinearLayout>(R.id.laBoxRepeatContent).getChildAt(0)
        firstBox.findViewById<EditText>(R.id.edtDay).setText("4")
        click(boxDialog.findViewById(R.id.btnUpdate))
        // btnUpdate opens a second dialog, now the latest, where btnDone sits; the checks run only
        // after both taps.
        click(inDialog(R.id.btnDone))

        assertEquals(8, repo.numOfBoxes)
        assertEquals(4, repo.getBoxFrequencies()[0])
        // Index 1 still holds 2, as in the default list 1, 2, 3, 5, …, so rows that were not
        // edited are saved as they were.
        assertEquals(2, repo.getBoxFrequencies()[1])
        // Boxes count from 0, so 8 boxes are 0 to 7, and the card from box 9 lands in 7, the last
        // one.
        assertEquals(7, repo.findCardById("c1")!!.box)
        assertEquals(screen.getString(R.string.setting_num_of_boxes, 8), screen.tvNumOfBox.text.toString())
    }

    @Test
    fun boxCountStaysWithin3And10() {
        click(screen.findViewById(R.id.laLeitnerConfig))
        val boxDialog = ShadowDialog.getLatestDialog()
        repeat(3) { click(boxDialog.findViewById(R.id.btnAdd)) }
        assertEquals(10, boxDialog.findViewById<android.widget.LinearLayout>(R.id.laBoxRepeatContent).childCount)
        repeat(9) { click(boxDialog.findViewById(R.id.btnMinute)) }
        // Three taps up from 10 leave 10, and nine taps down stop at 3 rather than 1: taps past
        // either bound change nothing.
        assertEquals(3, boxDialog.findViewById<android.widget.LinearLayout>(R.id.laBoxRepeatContent).childCount)
    }

    @Test
    fun forgetBehaviourIsStored() {
        click(screen.findViewById(R.id.laLeitnerForget))
        // Each choice is stored as soon as its radio button is tapped, and the row's label follows
        // it.
        click(inDialog(R.id.rbPrevBox))
        assertEquals("moveToPreviousBox", repo.getForgetBehavior())
        assertEquals(screen.getString(R.string.setting_move_to_prev), screen.tvForgetBehavior.text.toString())
        click(inDialog(R.id.rbFirstBox))
        assertEquals("moveToBox1", repo.getForgetBehavior())
    }

    @Test
    fun nightModeCyclesNoYesFollowSystem() {
        // Not idled: AppCompat's restart of every open screen (those of earlier tests too) is its own.
        screen.laNightMode.performClick()
        // The stored value maps 0 to MODE_NIGHT_NO, 1 to YES and 2 to FOLLOW_SYSTEM; the third tap
        // wraps from 2 back to 0, so the test starts at 0.
        assertEquals(1, repo.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(screen.getString(R.string.yes), screen.tvNightModeValue.text.toString())
        screen.laNightMode.performClick()
        assertEquals(2, repo.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        screen.laNightMode.performClick()
        assertEquals(0, repo.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun themeIsStoredAndTheAppRestarts() {
        click(screen.findViewById(R.id.vTheme3))
        val prefs = screen.getSharedPreferences(screen.packageName, Context.MODE_PRIVATE)
        // The third swatch stores 2, because theme indices count from 0; they are kept in the
        // package-named shared preferences.
        assertEquals(2, prefs.getInt("currentTheme", 0))
        // The restart is only recorded as a started ProcessPhoenix activity; nothing is
        // relaunched.
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageIsStoredAndAppliedOnRestart() {
        click(screen.laLanguage)
        click(inDialog(R.id.tvVietnamese))
        assertEquals(Locale("vi"), LocaleUtils.getLanguage(screen))
        // A screen built afterwards must pick up the stored language in its resources, as it would
        // after a restart.
        val again = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        assertEquals("vi", again.resources.configuration.locales[0].language)
        // Compared from the second character on, so the first letter's case may differ between the
        // label and the display name.
        assertEquals(Locale("vi").displayLanguage.substring(1), again.tvSelectedLanguage.text.toString().substring(1))
    }

    @Test
    fun reminderSwitchAndTimeAreStoredOnlyWhenConfirmed() {
        click(screen.findViewById(R.id.laLeitnerNotification))
        val reminderDialog = ShadowDialog.getLatestDialog()
        // The reminder dialog is held in a variable because the time picker opened below becomes
        // the latest dialog.
        val switch = reminderDialog.findViewById<SwitchCompat>(R.id.cbRemind)
        val enabled = repo.isNotificationRemindEnabled()
        click(switch)
        assertEquals(!enabled, repo.isNotificationRemindEnabled())
        // The status label reads is_on after a tap from off and is_off after a tap from on.
        assertEquals(screen.getString(if (enabled) R.string.is_off else R.string.is_on), screen.tvReminderStatus.text.toString())

        val tvRemindTime = reminderDialog.findViewById<TextView>(R.id.tvRemindTime)
        click(tvRemindTime)
        val picker = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(picker.isShowing)
        // Before confirming, the hour is still the default 8.
        assertEquals(8, repo.getNotificationRemindHour())
        val timePicker = picker.findViewById<TimePicker>(R.id.datetimeTimePicker)
        timePicker.hour = 21
        timePicker.minute = 30
        // Picker changes are stored only through the positive button, which also closes the
        // picker.
        click(picker.getActionButton(WhichButton.POSITIVE))
        assertFalse(picker.isShowing)
        assertEquals(21, repo.getNotificationRemindHour())
        assertEquals(30, repo.getNotificationRemindMinute())
        // The label in the still-open reminder dialog is formatted from the saved hour and minute.
        assertEquals(screen.getString(R.string.setting_remind_time, 21, 30), tvRemindTime.text.toString())
    }
}
