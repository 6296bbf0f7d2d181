/*
 * Checks how LeitnerHelper.updateBox moves a card between boxes and sets its next review, on cards
 * seeded by ReviewData and read back by id after each update.
 */
package net.zalrenor.app.features.reviews

import ads.LeitnerHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LeitnerHelperTest {

    @Test
    fun aRightAnswerInTheLastBoxStaysThere() {
        ReviewData.cards(1, box = 9)
        LeitnerHelper(ReviewData.repo).updateBox(ReviewData.card("c1"), true)
        val card = ReviewData.card("c1")
        assertEquals(9, card.box)
        // A right answer in box 9 keeps the card there and puts its next review 89 days after
        // putDate.
        assertEquals(TimeUnit.DAYS.toMillis(89), card.nextReview - card.putDate)
    }

    @Test
    fun aWrongAnswerGoesToTheFirstBoxOrOneBackButNotBelowIt() {
        // The basic review test covers one box back (moveToPreviousBox) from a middle box.
        ReviewData.cards(1, box = 4)
        val helper = LeitnerHelper(ReviewData.repo)
        helper.updateBox(ReviewData.card("c1"), false)
        assertEquals(0, ReviewData.card("c1").box)
        // With the default forgetBehavior moveToBox1 from ReviewData.cards, a wrong answer sends
        // the card from box 4 straight to box 0, due one day after putDate.
        assertEquals(TimeUnit.DAYS.toMillis(1), ReviewData.card("c1").nextReview - ReviewData.card("c1").putDate)

        // Switched to moveToPreviousBox, a card already in box 0 still stays at 0.
        ReviewData.repo.setForgetBehavior("moveToPreviousBox")
        helper.updateBox(ReviewData.card("c1"), false)
        assertEquals(0, ReviewData.card("c1").box)
    }
}
