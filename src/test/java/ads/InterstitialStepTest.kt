/*
 * Builds the card viewer straight from an intent for one stored card, presses its close button,
 * and expects the activity to be finishing by the time CardsData.click returns.
 */
package ads

import android.content.Intent
import net.zalrenor.app.features.cards.CardsData
import net.zalrenor.app.features.cardviewing.CardViewingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The interstitial step between screens: with no ad loaded, the screen's callback runs at once.
 * Adding a group or set and ending a review close or move on only from that callback (their own
 * tests); here, leaving card viewing.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialStepTest {
    @Test
    fun leavingCardViewingClosesItThroughTheAdStep() {
        CardsData.groupWithSets()
        CardsData.addCard("a", "ant", "fourmi")
        // The viewer takes the card to show and the ids to page through from these two extras;
        // both name card "a", stored just above.
        val intent = Intent(RuntimeEnvironment.getApplication(), CardViewingActivity::class.java)
            .putExtra("extra_card_id", "a").putStringArrayListExtra("extra_card_ids", arrayListOf("a"))
        // setup() takes the activity through create, start and resume, so btnClose is inflated and
        // wired before the click.
        val viewing = Robolectric.buildActivity(CardViewingActivity::class.java, intent).setup().get()
        CardsData.click(viewing.btnClose)
        assertTrue(viewing.isFinishing)
    }
}
