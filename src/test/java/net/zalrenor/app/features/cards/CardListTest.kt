/*
 * Covers a set's card list: its order, re-sorting, opening a card, and the row menu's edit, move
 * and delete. data() stores three cards with added dates 1 to 3, so that date order differs from
 * name order: bear, ant, cat by date and ant, bear, cat by name. Screens the list starts are built
 * from the intents it recorded, and their results are passed back by hand with receiveResult.
 */
package net.zalrenor.app.features.cards

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.zalrenor.app.features.cardlisting.CardListActivity
import net.zalrenor.app.features.cards.CardsData.addCard
import net.zalrenor.app.features.cards.CardsData.click
import net.zalrenor.app.features.cards.CardsData.clickIn
import net.zalrenor.app.features.cards.CardsData.fronts
import net.zalrenor.app.features.cards.CardsData.idle
import net.zalrenor.app.features.cards.CardsData.repo
import net.zalrenor.app.features.cards.CardsData.row
import net.zalrenor.app.features.cardupdating.CardUpdatingActivity
import net.zalrenor.app.features.cardviewing.CardViewingActivity
import net.zalrenor.app.features.groupchooser.GroupChooserActivity
import net.zalrenor.app.features.setchooser.SetChooserActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import butterknife.internal.ClickDebounce
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardListTest {
    @Before
    fun data() {
        ClickDebounce.reset()
        CardsData.groupWithSets()
        addCard("b", "bear", "ours", addedDate = 1L)
        addCard("a", "ant", "fourmi", addedDate = 2L)
        addCard("c", "cat", "chat", addedDate = 3L)
    }

    @Test
    fun listsTheSetsCardsNewestFirstAndResortsFromTheSortDialog() {
        val list = CardsData.cardList()
        assertEquals("Animals", list.get().toolbar.title.toString())
        // Newest first: cat (added 3), ant (2), bear (1).
        assertEquals(listOf("cat", "ant", "bear"), fronts(list.get()))
        assertEquals("ours", row(list.get(), "bear").tvBackMain.text.toString())

        click(list.get().laSort)
        clickIn(R.id.btnSortAz)
        // The chosen sort is stored under the same key strings SettingsRepository uses for groups
        // and sets.
        assertEquals("sort_name_asc", repo.getCardSortMode())
        assertEquals(listOf("ant", "bear", "cat"), fronts(list.get()))
        assertEquals(list.get().getString(R.string.sort_name_asc), list.get().tvSortMode.text.toString())

        click(list.get().laSort)
        clickIn(R.id.btnSortPlayOldest)
        // Oldest first by added date: bear 1, ant 2, cat 3.
        assertEquals(listOf("bear", "ant", "cat"), fronts(list.get()))
        // The mode is kept: the list opens sorted the same way next time.
        assertEquals(listOf("bear", "ant", "cat"), fronts(CardsData.cardList().get()))
    }

    @Test
    fun rowOpensTheCardsAndItsMenuEditsMovesAndDeletes() {
        val screen = CardsData.cardList()
        val list = screen.get()
        click(row(list, "ant").vRoot)
        val viewing = shadowOf(list).nextStartedActivity
        assertEquals(CardViewingActivity::class.java.name, viewing.component!!.className)
        assertEquals("a", viewing.getStringExtra("extra_card_id"))
        // The viewer gets every card of the list (Navigator shuffles their order).
        assertEquals(setOf("a", "b", "c"), viewing.getStringArrayListExtra("extra_card_ids")!!.toSet())

        click(row(list, "ant").btnMore)
        clickIn(R.id.btnUpdate)
        // The update screen opens for the same card, passed as extra_card_id.
        val updating = CardsData.open(CardUpdatingActivity::class.java, list)
        assertEquals("a", updating.get().intent.getStringExtra("extra_card_id"))
        updating.get().edtBackMain.setText("fourmis")
        click(updating.get().btnDone)
        CardsData.backTo(screen)
        // Back on the list, the row shows the new back text.
        assertEquals("fourmis", row(list, "ant").tvBackMain.text.toString())

        // Move "bear" to the set "Plants" through the group chooser and the set chooser.
        click(row(list, "bear").btnMore)
        clickIn(R.id.btnMove)
        val toGroups = shadowOf(list).nextStartedActivityForResult
        assertEquals(GroupChooserActivity::class.java.name, toGroups.intent.component!!.className)
        val groups = Robolectric.buildActivity(GroupChooserActivity::class.java, toGroups.intent).setup().get()
        click(chooserRows(groups, R.id.rvGroups)[0].itemView.findViewById(R.id.vRoot))
        val toSets = shadowOf(groups).nextStartedActivityForResult
        val sets = Robolectric.buildActivity(SetChooserActivity::class.java, toSets.intent).setup().get()
        val plants = chooserRows(sets, R.id.rvSets).first { it.itemView.findViewById<android.widget.TextView>(R.id.tvMain).text == "Plants" }
        click(plants.itemView.findViewById(R.id.vRoot))
        // Results go back the way the screens were opened: from the set chooser to the group
        // chooser, then from the group chooser to the list, each read from what the shadow
        // recorded.
        shadowOf(groups).receiveResult(toSets.intent, shadowOf(sets).resultCode, shadowOf(sets).resultIntent)
        shadowOf(list).receiveResult(toGroups.intent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        idle()
        // bear now belongs to s2, so the s1 list shows only cat and ant, still newest first.
        assertEquals("s2", repo.findCardById("b")!!.setId)
        assertEquals(listOf("cat", "ant"), fronts(list))

        click(row(list, "cat").btnMore)
        clickIn(R.id.btnRemove)
        // Deleting takes two taps: btnRemove, then btnDelete.
        clickIn(R.id.btnDelete)
        assertNull(repo.findCardById("c"))
        assertEquals(listOf("ant"), fronts(list))
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * by hand at 480 × 4000 px, tall enough for every row to be bound; the !! fails if a row was
     * not.
     */
    private fun chooserRows(screen: Activity, listId: Int): List<RecyclerView.ViewHolder> {
        val view = screen.findViewById<RecyclerView>(listId)
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 4000)
        return (0 until view.adapter!!.itemCount).map { view.findViewHolderForAdapterPosition(it)!! }
    }
}
