/*
 * Imports a CSV into set s1, which already holds "cat" from data(). The system picker never opens:
 * the test writes the file into the app's files directory and returns its Uri as the picker's
 * result.
 */
package net.zalrenor.app.features.cards

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.zalrenor.app.features.cards.CardsData.addCard
import net.zalrenor.app.features.cards.CardsData.click
import net.zalrenor.app.features.cards.CardsData.fronts
import net.zalrenor.app.features.cards.CardsData.repo
import net.zalrenor.app.features.cards.CardsData.row
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import butterknife.internal.ClickDebounce
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CardImportTest {
    @Before
    fun data() {
        ClickDebounce.reset()
        CardsData.groupWithSets()
        addCard("c", "cat", "chat")
    }

    @Test
    fun importsTheRowsOfAPickedCsvFileAndSkipsCardsTheSetHas() {
        val list = CardsData.cardList().get()
        click(list.btnImportCard)
        val pick = shadowOf(list).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val csv = File(list.filesDir, "words.csv")
        // The text mixes \r\n and \n line ends, and has a blank line, a quoted field containing a
        // comma, doubled quotes, a line break inside quotes, a cat row and a one-field owl row.
        csv.writeText("dog,chien\r\n\r\n\"fish, small\",\"poisson \"\"rouge\"\"\nou pas\"\ncat,chat\nowl\n")
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        CardsData.idle()

        // cat appears once: the file's cat,chat row matches the card already in the set and is
        // skipped; the blank line gives no card.
        assertEquals(listOf("cat", "dog", "fish, small", "owl"), fronts(list).sorted())
        // A row of one field gives a card with an empty back.
        assertEquals("", repo.queryCardsBySet("s1").first { it.frontMain == "owl" }.backMain)
        // The outer quotes are removed, each "" becomes one quote, and the quoted line break is
        // kept in the back text.
        assertEquals("poisson \"rouge\"\nou pas", row(list, "fish, small").tvBackMain.text.toString())
        val dog = repo.queryCardsBySet("s1").first { it.frontMain == "dog" }
        assertEquals("chien", dog.backMain)
        assertEquals("g1", dog.groupId)
        assertEquals(0, dog.box)
    }

    @Test
    fun saysSoWhenNoFileCameBack() {
        val list = CardsData.cardList().get()
        click(list.btnImportCard)
        // An OK result whose Intent has no data Uri imports nothing and only shows a toast.
        answer(list, Activity.RESULT_OK, Intent())
        assertEquals(list.getString(R.string.csv_not_selected_yet), ShadowToast.getTextOfLatestToast())
        assertEquals(1, repo.queryCardsBySet("s1").size)
    }
}
