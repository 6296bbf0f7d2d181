/*
 * Checks the flip-card review both as a practice run and as a Leitner review, answering five
 * ReviewData cards with the remember and forgot buttons. Each test then reads the stored cards for
 * their right and wrong counts and their boxes. A practice run leaves boxes alone and hands its
 * answers to the result screen. A Leitner review moves cards and starts nothing.
 */
package net.zalrenor.app.features.reviews

import android.view.View
import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity
import net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CardReviewBasicTest {

    @Test
    fun practiceFlipsSpeaksCountsAndOpensTheResult() {
        val ids = ReviewData.cards(5)
        // With auto-read on and text-to-speech ready, the first front is spoken as soon as the
        // screen is set up.
        ReviewData.repo.isAutoReadFrontText = true
        ReviewData.repo.ttsReady = true
        val activity = Robolectric.buildActivity(CardReviewBasicActivity::class.java,
            ReviewData.intent(CardReviewBasicActivity::class.java, ids, true)).setup().get()
        assertEquals("front 1", shadowOf(activity.tts).lastSpokenText)
        // The back side is already filled while the front is still showing.
        assertEquals("back 1", activity.tvBackMain.text.toString())
        activity.laCardFront.performClick()
        assertEquals(1, activity.viewSwitcher.displayedChild)

        val remember = activity.findViewById<View>(R.id.btnRemember)
        val forgot = activity.findViewById<View>(R.id.btnForgot)
        // Each answer moves on to the next card, so these five clicks answer cards one to five in
        // order: three right, then two wrong.
        remember.performClick(); remember.performClick(); remember.performClick()
        forgot.performClick(); forgot.performClick()

        assertEquals(listOf(1, 1, 1, 0, 0), ids.map { ReviewData.card(it).right })
        assertEquals(listOf(0, 0, 0, 1, 1), ids.map { ReviewData.card(it).wrong })
        assertTrue(ids.all { ReviewData.card(it).box == 0 })
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(CardReviewResultActivity::class.java.name, result.component!!.className)
        // One entry per card in review order, 1 for remembered and 0 for forgotten.
        assertEquals(arrayListOf(1, 1, 1, 0, 0), result.getIntegerArrayListExtra("extra_answers"))

        // Passes the expected counts of three right and two wrong, and gets back the retry intent.
        val retry = checkResultAndRetry(result, 3, 2)
        assertEquals(CardReviewBasicActivity::class.java.name, retry.component!!.className)
        assertEquals(ids, retry.getStringArrayListExtra("extra_card_ids"))
    }

    @Test
    fun leitnerReviewMovesTheCardsByTheForgetBehaviour() {
        val ids = ReviewData.cards(5, box = 2, forgetBehavior = "moveToPreviousBox")
        val before = System.currentTimeMillis()
        val activity = Robolectric.buildActivity(CardReviewBasicActivity::class.java,
            ReviewData.intent(CardReviewBasicActivity::class.java, ids, false)).setup().get()
        val remember = activity.findViewById<View>(R.id.btnRemember)
        val forgot = activity.findViewById<View>(R.id.btnForgot)
        remember.performClick(); forgot.performClick(); remember.performClick(); forgot.performClick(); forgot.performClick()

        // With moveToPreviousBox, cards in box 2 go to 3 when remembered and to 1 when forgotten.
        assertEquals(listOf(3, 1, 3, 1, 1), ids.map { ReviewData.card(it).box })
        // Box index 3 is reviewed every 5 days, box index 1 every 2 (the default frequencies).
        val c1 = ReviewData.card("c1")
        assertEquals(TimeUnit.DAYS.toMillis(5), c1.nextReview - c1.putDate)
        // putDate is taken at answer time, so it is no earlier than the clock read before the
        // screen was built.
        assertTrue(c1.putDate >= before)
        val c2 = ReviewData.card("c2")
        assertEquals(TimeUnit.DAYS.toMillis(2), c2.nextReview - c2.putDate)
        assertEquals(listOf(1, 0, 1, 0, 0), ids.map { ReviewData.card(it).right })
        assertEquals(listOf(0, 1, 0, 1, 1), ids.map { ReviewData.card(it).wrong })
        // A Leitner review ends without a result screen.
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
