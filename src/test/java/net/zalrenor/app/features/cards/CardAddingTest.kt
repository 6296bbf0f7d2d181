/*
 * Adds cards through IxdeRexActivity, opened from the card list's create button, and checks the
 * stored cards of set s1 and the list's rows. CardsData builds the list over group g1 and goes
 * back to it once the adding screen closes.
 */
package net.zalrenor.app.features.cards

import android.app.Activity
import android.view.View
import net.zalrenor.app.features.cards.CardsData.click
import net.zalrenor.app.features.cards.CardsData.clickIn
import net.zalrenor.app.features.cards.CardsData.fronts
import net.zalrenor.app.features.cards.CardsData.repo
import net.zalrenor.app.features.ixderex.IxdeRexActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import butterknife.internal.ClickDebounce
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CardAddingTest {
    @Before
    fun debounce() = ClickDebounce.reset()

    @Test
    fun addsTwoCardsOneWithAnImageFromTheCardList() {
        CardsData.groupWithSets()
        val list = CardsData.cardList()
        click(list.get().btnCreateCard)
        var adding = CardsData.open(IxdeRexActivity::class.java, list.get())
        // The spaces around " dog " are removed: the card is stored as "dog".
        adding.get().edtFrontMain.setText(" dog ")
        adding.get().edtBackMain.setText("chien")
        adding.get().edtBackSub.setText("le chien")
        click(adding.get().btnDone)
        assertTrue(adding.get().isFinishing)
        CardsData.backTo(list)
        val dog = repo.queryCardsBySet("s1").first()
        assertEquals("dog", dog.frontMain)
        assertEquals("le chien", dog.backSub)
        assertEquals("g1", dog.groupId)
        // With no photo chosen, the front image stays null.
        assertNull(dog.frontImage)
        // A new card waits in the first box for one day.
        assertEquals(0, dog.box)
        // The difference is exactly 86,400,000 ms, so nextReview is set from the same timestamp as
        // putDate.
        assertEquals(TimeUnit.DAYS.toMillis(1), dog.nextReview - dog.putDate)
        assertEquals(listOf("dog"), fronts(list.get()))

        click(list.get().btnCreateCard)
        adding = CardsData.open(IxdeRexActivity::class.java, list.get())
        adding.get().edtFrontMain.setText("cat")
        click(adding.get().ivPhotoFront)
        clickIn(R.id.btnTakePhoto)
        // No camera app runs: the result a capture would return is delivered to the adding screen
        // directly.
        answer(adding.get(), Activity.RESULT_OK, croppedImage(adding.get(), "cat"))
        // The remove button becomes visible once the front has an image.
        assertEquals(View.VISIBLE, adding.get().btnRemoveImageFront.visibility)
        click(adding.get().btnDone)
        CardsData.backTo(list)
        assertNotNull(repo.findCardById(repo.queryCardsBySet("s1").first { it.frontMain == "cat" }.id)!!.frontImage)
        // The fronts are compared as a set, so the new card's position in the list does not
        // matter.
        assertEquals(setOf("dog", "cat"), fronts(list.get()).toSet())
    }

    @Test
    fun refusesACardWithoutFrontAndBackText() {
        CardsData.groupWithSets()
        val list = CardsData.cardList()
        click(list.get().btnCreateCard)
        val adding = CardsData.open(IxdeRexActivity::class.java, list.get())
        // Only the front note is filled, so both the front and back main texts are empty.
        adding.get().edtFrontSub.setText("only a note")
        click(adding.get().btnDone)
        assertEquals(adding.get().getString(R.string.card_adding_missing_data), ShadowToast.getTextOfLatestToast())
        assertFalse(adding.get().isFinishing)
        assertTrue(repo.queryCardsBySet("s1").isEmpty())
    }
}
