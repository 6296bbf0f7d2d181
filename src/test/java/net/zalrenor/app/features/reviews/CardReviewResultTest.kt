/*
 * Checks the result screen on its own, building it from an intent with three right answers, then
 * reads the labels, the relative heights of the two bars and the finish button.
 */
package net.zalrenor.app.features.reviews

import android.content.Intent
import net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import butterknife.internal.ClickDebounce
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardReviewResultTest {

    @Test
    fun allRightShowsTheShareOfTheTotalAndFinishCloses() {
        ClickDebounce.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), CardReviewResultActivity::class.java)
            .putIntegerArrayListExtra("extra_answers", arrayListOf(1, 1, 1))
            .putStringArrayListExtra("extra_card_ids", arrayListOf("c1", "c2", "c3"))
            .putExtra("extra_review_mode", 1)
        val screen = Robolectric.buildActivity(CardReviewResultActivity::class.java, intent).setup().get()
        // Right answers show as a share of the total, 3 / 3, while wrong ones show as a bare
        // count.
        assertEquals(screen.getString(R.string.review_correct, "3 / 3"), screen.tvCorrect.text.toString())
        assertEquals(screen.getString(R.string.review_incorrect, "0"), screen.tvIncorrect.text.toString())
        // The empty bar only wraps its text; the full one takes the rest.
        assertTrue(screen.laIncorrect.height * 4 < screen.laCorrect.height)
        screen.findViewById<android.view.View>(R.id.btnFinish).performClick()
        assertTrue(screen.isFinishing)
    }
}
