/*
 * Each test reaches About as a user does: @Before builds the home list, clicks its drawer row and
 * builds AboutActivity from the intent that click started. Clicks inside About are checked through
 * the intents Robolectric records, without launching their targets.
 */
package net.zalrenor.app.features.about

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import net.zalrenor.app.features.faq.FAQActivity
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** About, opened from the home screen's drawer, and FAQ, opened from About. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private lateinit var screen: AboutActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * performClick returns false when no listener is set, so the assert catches a row left
     * unwired.
     */
    private fun click(id: Int) {
        assertTrue(screen.findViewById<View>(id).performClick())
        idle()
    }

    @Before
    fun openFromDrawer() {
        butterknife.internal.ClickDebounce.reset()
        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        // Each call to nextStartedActivity removes one recorded start. Looping until null drops
        // whatever home started during setup, so the next one read is the drawer's.
        while (shadowOf(home).nextStartedActivity != null) Unit
        assertTrue(home.findViewById<View>(R.id.laAbout).performClick())
        // Advancing the clock 300 ms also runs work posted with up to that delay, which idle()
        // would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        idle()
    }

    @Test
    fun showsTheVersionAndOpensTheLinks() {
        // The shown version must be the string resource filled with versionName, a dot and the
        // long version code, the same pair the next lines read back.
        assertEquals(screen.getString(R.string.about_version, "1.7.5.1151"), screen.tvVersion.text.toString())
        val installed = screen.packageManager.getPackageInfo(screen.packageName, 0)
        assertEquals("1.7.5.1151", "${installed.versionName}.${installed.longVersionCode}")
        click(R.id.tvFanPage)
        assertEquals(screen.getString(R.string.fb_page), shadowOf(screen).nextStartedActivity.dataString)
        click(R.id.tvPlayStore)
        // The expected link is the row's own tag, so the test follows whatever the layout stores
        // there.
        assertEquals(screen.findViewById<View>(R.id.tvPlayStore).tag.toString(), shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackComposesAnEmailToSupport() {
        click(R.id.tvFeedback)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the email Intent in EXTRA_INTENT, so the checks below read that inner
        // Intent.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(screen.getString(R.string.email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT))
        // A mailto: selector lets only mail apps resolve the send, while the recipients and
        // subject stay in the Intent's extras.
        assertEquals("mailto:", email.selector!!.dataString)
    }

    @Test
    fun licensesShowInADialog() {
        click(R.id.tvLicenses)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun faqOpensFromAboutAndGoesBack() {
        click(R.id.tvFaq)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(FAQActivity::class.java.name, intent.component!!.className)
        val faq = Robolectric.buildActivity(FAQActivity::class.java, intent).setup().get()
        (0 until faq.toolbar.childCount).map { faq.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(faq.isFinishing)
    }
}
