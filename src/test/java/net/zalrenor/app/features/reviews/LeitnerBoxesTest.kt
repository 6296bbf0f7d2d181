/*
 * Checks the Leitner boxes screen, which counts cards per box and offers both a review of the due
 * cards and a menu for each box. The first test reviews the due cards in the flip-card screen,
 * then resumes the boxes screen so it counts again. The second opens box one's menu three times,
 * once per action, with fewer than five cards in the box.
 */
package net.zalrenor.app.features.reviews

import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity
import net.zalrenor.app.features.cardviewing.CardViewingActivity
import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeitnerBoxesTest {

    @Test
    fun reviewingTheDueCardsMovesThemAndTheBoxesRecount() {
        val ids = ReviewData.cards(5)
        val boxes = Robolectric.buildActivity(LeitnerBoxesActivity::class.java).setup()
        val screen = boxes.get()
        // All five new cards sit in box one; the second argument follows the box the label is for.
        assertEquals(screen.getString(R.string.leitner_boxes_short, 5, 1), screen.tvBox1Message.text.toString())
        assertEquals(View.VISIBLE, screen.btnNeedReview.visibility)
        assertEquals(screen.getString(R.string.leitner_boxes_need_review, 5), screen.btnNeedReview.text.toString())

        screen.btnNeedReview.performClick()
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(CardReviewBasicActivity::class.java.name, review.component!!.className)
        // The default is true, so the extra must be present and false for a Leitner review.
        assertFalse(review.getBooleanExtra("EXTRA_PRACTICE_MANUALLY", true))
        assertEquals(ids, review.getStringArrayListExtra("extra_card_ids"))

        val basic = Robolectric.buildActivity(CardReviewBasicActivity::class.java, review).setup().get()
        val remember = basic.findViewById<View>(R.id.btnRemember)
        val forgot = basic.findViewById<View>(R.id.btnForgot)
        remember.performClick(); remember.performClick(); remember.performClick(); forgot.performClick(); forgot.performClick()

        // Counts are read again only on resume, so the screen is paused and resumed after the
        // review.
        boxes.pause().resume()
        // The three remembered cards moved up to box two and the two forgotten ones stayed in box
        // one.
        assertEquals(screen.getString(R.string.leitner_boxes_short, 2, 1), screen.tvBox1Message.text.toString())
        assertEquals(screen.getString(R.string.leitner_boxes_short, 3, 2), screen.tvBox2Message.text.toString())
        // No card is due any more, so the review button is hidden.
        assertEquals(View.GONE, screen.btnNeedReview.visibility)
    }

    @Test
    fun theBoxMenuViewsAndReviewsDueCardsAndAsksFiveCardsForDefinitions() {
        val ids = ReviewData.cards(4)
        val screen = Robolectric.buildActivity(LeitnerBoxesActivity::class.java).setup().get()
        screen.btnMore1.performClick()
        // Each menu click opens a new dialog, so the latest one is fetched every time.
        val menu = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        menu.findViewById<Button>(R.id.btnDefinitionReview).performClick()
        // With four cards the definition review does not start, and a toast says there are too few
        // cards.
        assertEquals(screen.getString(R.string.card_review_less), ShadowToast.getTextOfLatestToast())

        screen.btnMore1.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<Button>(R.id.btnPreview).performClick()
        val viewing = shadowOf(screen).nextStartedActivity
        assertEquals(CardViewingActivity::class.java.name, viewing.component!!.className)
        // Compared as sets, since the order on the viewing screen is not checked, while the review
        // below keeps the cards' order.
        assertEquals(ids.toSet(), viewing.getStringArrayListExtra("extra_card_ids")!!.toSet())

        screen.btnMore1.performClick()
        val reviewNow = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<Button>(R.id.btnReviewNow)
        assertEquals(View.VISIBLE, reviewNow.visibility)
        reviewNow.performClick()
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(CardReviewBasicActivity::class.java.name, review.component!!.className)
        assertFalse(review.getBooleanExtra("EXTRA_PRACTICE_MANUALLY", true))
        assertEquals(ids, review.getStringArrayListExtra("extra_card_ids"))
    }
}
