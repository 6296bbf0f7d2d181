/*
 * Drives the card viewing screen, which pages through the cards named in its intent, one fragment
 * per card. The first test seeds two cards, turns on speech settings in the repository and checks
 * flipping, reading aloud, page progress, the preview counter and the edit buttons on the fragment
 * pages. The second checks that the auto-scroll toggle is stored, that tapping the speed label
 * steps the stored speed, and that pausing the screen hides the label. Fragments are found by
 * their "extra_card_id" argument through page.
 */
package net.zalrenor.app.features.cards

import android.content.Intent
import android.view.View
import net.zalrenor.app.features.cards.CardsData.addCard
import net.zalrenor.app.features.cards.CardsData.click
import net.zalrenor.app.features.cards.CardsData.repo
import net.zalrenor.app.features.cardupdating.CardUpdatingActivity
import net.zalrenor.app.features.cardviewing.CardViewingActivity
import net.zalrenor.app.features.cardviewing.renderers.CardViewingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import butterknife.internal.ClickDebounce
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardViewingTest {
    /**
     * Runs before each test so that an earlier test's clicks cannot affect whether the first click
     * here is accepted.
     */
    @Before
    fun debounce() = ClickDebounce.reset()

    @Test
    fun pagesFlipsSpeaksAndEditsTheCards() {
        CardsData.groupWithSets()
        addCard("a", "ant", "fourmi")
        addCard("c", "cat", "chat")
        // TTS is marked ready, tap-to-read is on and the front is read on page change, so the taps
        // and the page turn below each leave text in the shadow TTS's lastSpokenText.
        repo.ttsReady = true
        repo.preferences.putBoolean("key_tap_to_read", true)
        repo.isAutoReadFrontText = true
        // The screen starts on card "a" out of the ordered ids "a" and "c", and asks for the next
        // review date to be shown.
        val intent = Intent(RuntimeEnvironment.getApplication(), CardViewingActivity::class.java)
            .putExtra("extra_card_id", "a").putStringArrayListExtra("extra_card_ids", arrayListOf("a", "c"))
            .putExtra("extra_show_next_review_date", true)
        val screen = Robolectric.buildActivity(CardViewingActivity::class.java, intent).setup()
        CardsData.idle()
        val viewing = screen.get()
        val page = page(viewing, "a")
        assertEquals("ant", page.tvFrontMain.text.toString())
        assertEquals("fourmi", page.tvBackMain.text.toString())
        assertEquals(View.VISIBLE, page.tvNextReviewTime.visibility)
        assertTrue(page.tvNextReviewTime.text.isNotEmpty())
        // Showing card "a" once raises its stored preview count to 1.
        assertEquals(1, repo.findCardById("a")!!.preview)

        click(page.laCardFront)
        // Tapping the front flips the view switcher to its second child, the back of the card.
        assertEquals(1, page.viewSwitcher.displayedChild)
        click(page.tvBackMain)
        assertEquals("fourmi", shadowOf(viewing.tts).lastSpokenText)
        click(page.tvFrontMain)
        assertEquals("ant", shadowOf(viewing.tts).lastSpokenText)

        // Turning the page reads the next card's front aloud.
        viewing.vpCard.currentItem = 1
        CardsData.idle()
        assertEquals("cat", shadowOf(viewing.tts).lastSpokenText)
        // The progress bar follows the page index: page 1 of the two cards gives 1.
        assertEquals(1, viewing.pbProgress.progress)

        // Both the front and the back edit button of card "c" start the updating screen with that
        // card's id; nextStartedActivity removes each intent as it is read, so every turn of the
        // loop sees its own click.
        for (edit in listOf(page(viewing, "c").btnEditFront, page(viewing, "c").btnEditBack)) {
            click(edit)
            val editing = shadowOf(viewing).nextStartedActivity
            assertEquals(CardUpdatingActivity::class.java.name, editing.component!!.className)
            assertEquals("c", editing.getStringExtra("extra_card_id"))
        }
    }

    @Test
    fun autoScrollIsStoredAndItsSpeedStepsUp() {
        CardsData.groupWithSets()
        addCard("a", "ant", "fourmi")
        val intent = Intent(RuntimeEnvironment.getApplication(), CardViewingActivity::class.java)
            .putExtra("extra_card_id", "a").putStringArrayListExtra("extra_card_ids", arrayListOf("a"))
        val screen = Robolectric.buildActivity(CardViewingActivity::class.java, intent).setup()
        val viewing = screen.get()
        // The speed is read before any click, so the check below can work out the expected next
        // step from it.
        val speed = repo.getCardAutoScrollSpeed()
        click(viewing.btnAutoScroll)
        assertTrue(repo.isViewCardAutoScroll())
        assertEquals(View.VISIBLE, viewing.tvAutoScrollSpeed.visibility)
        click(viewing.tvAutoScrollSpeed)
        // The speed goes up by 2000 ms per tap and wraps to 3000 ms once it would pass 9000: from
        // 3000 it becomes 5000, from 8000 it would be 10000 and so becomes 3000.
        assertEquals(if (speed + 2000 > 9000) 3000L else speed + 2000, repo.getCardAutoScrollSpeed())
        // Paused, the screen stops turning pages.
        screen.pause()
        assertEquals(View.GONE, viewing.tvAutoScrollSpeed.visibility)
    }

    /**
     * Finds the page fragment whose arguments hold the given card id; first() throws if that page
     * has not been created by the pager.
     */
    private fun page(viewing: CardViewingActivity, id: String) = viewing.supportFragmentManager.fragments
        .filterIsInstance<CardViewingFragment>().first { it.requireArguments().getString("extra_card_id") == id }
}
