/*
 * Checks the typed-answer review as a practice run and as a Leitner review, submitting each answer
 * with the keyboard's done action and then waiting for the screen to move on. The practice test
 * shows how a typed answer is judged and what a wrong one does. The Leitner test shows that only
 * the first answer to a card moves its box.
 */
package net.zalrenor.app.features.reviews

import android.view.inputmethod.EditorInfo
import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardReviewWritingTest {

    @Test
    fun typedAnswersAreCheckedAgainstTheCardAndOpenTheResult() {
        val ids = ReviewData.cards(5)
        val activity = Robolectric.buildActivity(CardReviewWritingActivity::class.java,
            ReviewData.intent(CardReviewWritingActivity::class.java, ids, true)).setup().get()
        fun type(text: String) {
            activity.edtAnswer.setText(text)
            activity.edtAnswer.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        for (i in 1..5) {
            assertEquals("front $i", activity.tvFrontMain.text.toString())
            if (i <= 3) {
                // Extra spaces and a capital letter still count as right, so the match ignores
                // case and surrounding whitespace.
                type(" Back $i ")
            } else {
                type("wrong")
                assertEquals("back $i", activity.tvCorrectAnswer.text.toString())
                assertEquals("front $i", activity.tvFrontMain.text.toString())
                // A wrong answer shows the back and keeps the same card; typing it correctly then
                // moves on, but the card still counts as wrong.
                type("back $i")
            }
            ReviewData.idle(1100)
        }

        assertEquals(listOf(1, 1, 1, 0, 0), ids.map { ReviewData.card(it).right })
        assertEquals(listOf(0, 0, 0, 1, 1), ids.map { ReviewData.card(it).wrong })
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(arrayListOf(1, 1, 1, 0, 0), result.getIntegerArrayListExtra("extra_answers"))

        val retry = checkResultAndRetry(result, 3, 2)
        assertEquals(CardReviewWritingActivity::class.java.name, retry.component!!.className)
    }

    @Test
    fun aLeitnerReviewMovesEachCardOnceByItsFirstAnswer() {
        val ids = ReviewData.cards(2, box = 1)
        val activity = Robolectric.buildActivity(CardReviewWritingActivity::class.java,
            ReviewData.intent(CardReviewWritingActivity::class.java, ids, false)).setup().get()
        for (answer in listOf("back 1", "wrong", "wrong", "back 2")) {
            activity.edtAnswer.setText(answer)
            activity.edtAnswer.onEditorAction(EditorInfo.IME_ACTION_DONE)
            ReviewData.idle(1100)
        }
        // Card 1, right at once, moves from box 1 to 2; card 2, wrong twice before the right
        // answer, drops to box 0.
        assertEquals(listOf(2, 0), ids.map { ReviewData.card(it).box })
        assertTrue(activity.isFinishing)
    }
}
