/*
 * Checks the multiple-choice review, where each question shows a card's front and four rows of
 * backs, each row tagged with its card id. The loop reads the asked card from the screen, since
 * the order is not fixed, and answers three right and two wrong. It then checks the stored counts
 * in asked order, the answers handed to the result screen and the retry intent.
 */
package net.zalrenor.app.features.reviews

import android.widget.TextView
import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardReviewDefinitionTest {

    @Test
    fun picksAnswersAmongFourOptionsAndOpensTheResult() {
        val ids = ReviewData.cards(5)
        val activity = Robolectric.buildActivity(CardReviewDefinitionActivity::class.java,
            ReviewData.intent(CardReviewDefinitionActivity::class.java, ids, true)).setup().get()
        val asked = ArrayList<String>()
        for (i in 0 until 5) {
            val question = activity.findViewById<TextView>(R.id.edtFrontMain).text.toString()
            // The front text gives the id; for example, front 3 becomes c3.
            val cardId = "c" + question.removePrefix("front ")
            asked.add(cardId)
            val rows = listOf(activity.laAnswer1, activity.laAnswer2, activity.laAnswer3, activity.laAnswer4)
            val texts = listOf(activity.tvAnswer1, activity.tvAnswer2, activity.tvAnswer3, activity.tvAnswer4)
            // Four different cards, the asked one among them, each showing its back side.
            assertEquals(4, rows.map { it.tag }.toSet().size)
            val right = rows.indexOfFirst { it.tag == cardId }
            assertEquals("back " + question.removePrefix("front "), texts[right].text.toString())
            // The first three are answered right, the last two wrong.
            (if (i < 3) rows[right] else rows.first { it.tag != cardId }).performClick()
            // Lets the screen move on to the next question before the loop reads it again.
            ReviewData.idle(300)
        }

        // Five distinct ids means each card was asked exactly once.
        assertEquals(5, asked.toSet().size)
        assertEquals(listOf(1, 1, 1, 0, 0), asked.map { ReviewData.card(it).right })
        assertEquals(listOf(0, 0, 0, 1, 1), asked.map { ReviewData.card(it).wrong })
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(arrayListOf(1, 1, 1, 0, 0), result.getIntegerArrayListExtra("extra_answers"))

        val retry = checkResultAndRetry(result, 3, 2)
        assertEquals(CardReviewDefinitionActivity::class.java.name, retry.component!!.className)
    }
}
