/*
 * Drives the two-step rate prompt on a real home screen. Setup opens GroupListActivity and drains
 * the activities it started. It then builds an AppRater whose feedback callback records each
 * message, and shows the first question, which cannot be cancelled. Each test taps the OK or
 * cancel view of the latest dialog, then checks what the app-rater SharedPreferences hold, which
 * activity was started and what was reported. KEY_LAST_ASK_TO_RATE_TIME tells the outcomes apart:
 * -1 after rating, after answering useless and after the in-app review flow, and a positive time
 * after answering good and then no.
 */
package net.zalrenor.appRater

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.apprater.ui.GoodAppRatingPromptAction
import app.apprater.ui.ReviewRequestCompleteListener
import app.apprater.ui.UselessFeedbackPromptAction
import com.google.android.play.core.review.testing.FakeReviewManager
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

/** The rate prompt through its public call, on the home screen. */
@RunWith(RobolectricTestRunner::class)
class AppRaterTest {
    private lateinit var home: GroupListActivity
    private lateinit var rater: AppRater
    /**
     * Collects the messages the rater passes to its feedback callback; tests read the last one.
     */
    private val feedback = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks a view in the newest dialog, then idles so the click's posted work and any follow-up
     * dialog are in place before the next check.
     */
    private fun tap(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    private fun prefs() = home.getSharedPreferences("app-rater", Context.MODE_PRIVATE)

    @Before
    fun askWhetherTheAppIsUseful() {
        home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        // nextStartedActivity removes one intent per call; draining here means a later call
        // returns only what the prompt launches.
        while (shadowOf(home).nextStartedActivity != null) Unit
        rater = AppRater(home, "Rate", arrayOf("support@app.example"), "Useful?", null, null, null, null, false,
            { it: String -> feedback.add(it); Unit }, null)
        AppRater.showRateDialog(rater, "Rate", "Useful?", 0, 0, false, "No", "Yes",
            UselessFeedbackPromptAction(rater), GoodAppRatingPromptAction(rater), 28)
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
    }

    @Test
    fun goodThenRateOpensTheStorePage() {
        tap(R.id.tvOK)
        // The first OK answers good, so KEY_SAY_GOOD is saved and a second dialog titled rating_2
        // asks for the rating.
        assertTrue(prefs().getBoolean("KEY_SAY_GOOD", false))
        assertEquals(home.getString(R.string.rating_2), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())
        tap(R.id.tvOK)
        val store = shadowOf(home).nextStartedActivity
        assertEquals("market://details?id=" + home.packageName, store.dataString)
        // The default here is 0, so only a stored -1 passes.
        assertEquals(-1L, prefs().getLong("KEY_LAST_ASK_TO_RATE_TIME", 0L))
    }

    @Test
    fun goodThenNoAsksAgainLater() {
        tap(R.id.tvOK)
        tap(R.id.tvCancel)
        // The default here is -1, so only a stored positive time passes.
        assertTrue(prefs().getLong("KEY_LAST_ASK_TO_RATE_TIME", -1L) > 0)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun uselessThenFeedbackComposesAnEmail() {
        tap(R.id.tvCancel)
        // Answering useless alone already stores -1 and replaces the message with rating_5.
        assertEquals(-1L, prefs().getLong("KEY_LAST_ASK_TO_RATE_TIME", 0L))
        assertEquals(home.getString(R.string.rating_5), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString())
        // Registers an activity for ACTION_SEND with any type in Robolectric's package manager, so
        // the email intent has something to resolve to.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("*/*"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        tap(R.id.tvOK)
        val email = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("support@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("User says the app is useless + going to send an email", feedback.last())
    }

    @Test
    fun uselessThenNoOnlyReports() {
        tap(R.id.tvCancel)
        tap(R.id.tvCancel)
        assertEquals("User says the app is useless + don't want to feedback", feedback.last())
    }

    @Test
    fun theInAppReviewFlowStoresThatTheUserRated() {
        val manager = FakeReviewManager(home)
        // FakeReviewManager completes the request without any UI; idle delivers the completion to
        // the rater's listener, which stores -1 and reports the finished flow.
        manager.requestReviewFlow().addOnCompleteListener(ReviewRequestCompleteListener<Any>(rater, manager))
        idle()
        assertEquals(-1L, prefs().getLong("KEY_LAST_ASK_TO_RATE_TIME", 0L))
        assertEquals("Review flow finished!", feedback.last())
    }
}
