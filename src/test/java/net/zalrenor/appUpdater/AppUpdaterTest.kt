/*
 * Checks the update prompt that AppUpdater shows on the home screen by comparing a remote version
 * with 1.7.5 part by part. A higher major or minor part gives a dialog that cannot be cancelled
 * and has no ignore option. A higher patch gives a cancelable dialog with ignore, and an equal or
 * lower version gives no dialog. Setup opens GroupListActivity, drains its started activities and
 * resets Robolectric's dialog record. After that, the latest dialog and the next started activity
 * are the ones the tested updater caused.
 */
package net.zalrenor.appUpdater

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The update prompt on the home screen: remote version against the app's 1.7.5. */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    private lateinit var home: GroupListActivity

    @Before
    fun openHome() {
        home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(home).nextStartedActivity != null) Unit
        ShadowDialog.reset()
    }

    /**
     * A fresh updater is built and checked on each call; the package name shows up again as the id
     * in the store link.
     */
    private fun check(remote: String): AppUpdater =
        AppUpdater(home, "App", "net.example.flashcardmaker", "1.7.5", remote, null, null, null, null)
            .also { it.checkForUpdateAvailability() }

    /**
     * Null when no dialog has been shown since the last reset.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun aHigherMinorGivesTheMandatoryDialogWhosePositiveButtonOpensTheStore() {
        check("1.8.0")
        val dialog = dialog()!!
        assertEquals(home.getString(R.string.update_mandatory), dialog.findViewById<android.widget.TextView>(R.id.tvMessage)!!.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvIgnore)!!.visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.tvPositive)!!.performClick()
        assertFalse(dialog.isShowing)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=net.example.flashcardmaker", store.dataString)
    }

    @Test
    fun aHigherPatchGivesTheOptionalDialogOnceWithIgnore() {
        val updater = check("1.7.6")
        val dialog = dialog()!!
        assertEquals(home.getString(R.string.update_optional), dialog.findViewById<android.widget.TextView>(R.id.tvMessage)!!.text.toString())
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.tvIgnore)!!.performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(home).nextStartedActivity)
        // Checking again after ignore shows no new dialog, since the latest dialog is still that
        // same object.
        updater.checkForUpdateAvailability()
        assertTrue(dialog === dialog())
    }

    @Test
    fun aHigherMajorIsMandatoryAndALowerOrEqualVersionShowsNothing() {
        check("2.0.0")
        assertEquals(View.GONE, dialog()!!.findViewById<View>(R.id.tvIgnore)!!.visibility)
        // Cleared so that the null below shows none of the next three checks opened a dialog.
        ShadowDialog.reset()
        check("1.7.5")
        check("1.6.9")
        // A missing part counts as 0.
        check("1.7")
        // "1.7" reads as 1.7.0, below 1.7.5, so like 1.7.5 and 1.6.9 it shows nothing.
        assertNull(dialog())
    }

    @Test
    fun theTitleAndMessageOverridesReplaceTheDefaults() {
        // The sixth argument ends up as the message and the seventh as the title, as the
        // assertions below show.
        AppUpdater(home, "App", "net.example.flashcardmaker", "1.7.5", "1.8.0", "Please update", "New version", null, null)
            .checkForUpdateAvailability()
        assertEquals("New version", dialog()!!.findViewById<android.widget.TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("Please update", dialog()!!.findViewById<android.widget.TextView>(R.id.tvMessage)!!.text.toString())
    }
}
