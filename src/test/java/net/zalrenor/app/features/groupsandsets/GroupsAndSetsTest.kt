/*
 * Drives the group and set screens starting from the home screen, creating groups and sets through
 * their adding screens and cards straight in Realm. Each step clicks, takes the started intent and
 * builds the next screen from it. When that screen finishes, close tears it down and resumes the
 * one beneath, which is when lists refresh. Assertions read the repository and the rows of
 * laid-out RecyclerViews. The last tests check that lists of destroyed screens stop reacting to
 * data changes, and that the group chooser returns the group and set chosen in the set chooser.
 */
package net.zalrenor.app.features.groupsandsets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.internal.ClickDebounce
import data.SettingsRepository
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.features.cardlisting.CardListActivity
import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity
import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity
import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity
import net.zalrenor.app.features.cardviewing.CardViewingActivity
import net.zalrenor.app.features.groupadding.GroupAddingActivity
import net.zalrenor.app.features.groupchooser.GroupChooserActivity
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.app.features.grouplisting.renderers.GroupViewHolder
import net.zalrenor.app.features.groupupdating.GroupUpdatingActivity
import net.zalrenor.app.features.setadding.SetAddingActivity
import net.zalrenor.app.features.setchooser.SetChooserActivity
import net.zalrenor.app.features.setlisting.SetListActivity
import net.zalrenor.app.features.setlisting.renderers.SetViewHolder
import net.zalrenor.app.features.setupdating.SetUpdatingActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The group and set jobs, driven from the home screen on data made through the screens. */
@RunWith(RobolectricTestRunner::class)
class GroupsAndSetsTest {
    /**
     * One home screen per test, built in startHome; every other screen is opened from it or from a
     * screen it opened.
     */
    private lateinit var home: ActivityController<GroupListActivity>
    /**
     * The repository is read through the home screen, so every check sees the same data the
     * screens use.
     */
    private val repo: SettingsRepository get() = home.get().dataRepository

    @Before
    fun startHome() {
        ClickDebounce.reset()
        home = Robolectric.buildActivity(GroupListActivity::class.java).setup()
        idle()
        // nextStartedActivity removes one intent per call, so this empties whatever the home
        // screen started while launching, and later reads only see starts caused by the test's own
        // clicks.
        while (shadowOf(home.get()).nextStartedActivity != null) Unit
        backTo(home)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        assertTrue(view.performClick())
        idle()
    }

    private fun clickIn(dialogId: Int) = click(ShadowDialog.getLatestDialog().findViewById(dialogId))

    private fun <T : Activity> open(cls: Class<T>, from: Activity): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    private fun backTo(screen: ActivityController<*>) {
        screen.pause().resume()
        idle()
    }

    /**
     * The screen must have finished itself, as it does after a save; it is then torn down and the
     * screen beneath is resumed so it reloads.
     */
    private fun close(screen: ActivityController<*>, back: ActivityController<*>) {
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        backTo(back)
    }

    private fun rows(activity: Activity, listId: Int): List<RecyclerView.ViewHolder> {
        val list = activity.findViewById<RecyclerView>(listId)
        // An exact 480 × 4000 layout gives every row a bound view holder; the !! below fails if a
        // row did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    /**
     * The first home row showing the given name; throws if there is none.
     */
    private fun groupRow(name: String) = rows(home.get(), R.id.rvGroups).map { it as GroupViewHolder }.first { it.tvName.text == name }

    private fun setNames(list: ActivityController<SetListActivity>) = rows(list.get(), R.id.rvSets).map { (it as SetViewHolder).tvName.text.toString() }

    /** A set row's cover shows the set's colour, with no image drawn over it. */
    private fun assertShowsColour(row: RecyclerView.ViewHolder, colour: Int) {
        val cover = row.itemView.findViewById<ImageView>(R.id.ivCover)
        assertNull(cover.drawable)
        assertEquals(colour, (cover.background as ColorDrawable).color)
    }

    private fun addGroup(name: String): Group {
        click(home.get().findViewById(R.id.btnCreateGroup))
        val adding = open(GroupAddingActivity::class.java, home.get())
        adding.get().edtName.setText(name)
        adding.get().edtDescription.setText("about $name")
        click(adding.get().findViewById(R.id.btnAdd))
        close(adding, home)
        // Looks the new group up by name in name order, so with two groups of the same name the
        // first one found is returned.
        return repo.queryGroupsSorted("sort_name_asc").first { it.name == name }
    }

    private fun openSetList(group: String): ActivityController<SetListActivity> {
        click(groupRow(group).vRoot)
        return open(SetListActivity::class.java, home.get())
    }

    private fun addSet(list: ActivityController<SetListActivity>, name: String): Set {
        click(list.get().btnCreateSet)
        val adding = open(SetAddingActivity::class.java, list.get())
        adding.get().edtName.setText(name)
        click(adding.get().btnAdd)
        close(adding, list)
        // The set list's intent carries the group id, which limits the lookup to that group's
        // sets.
        return repo.querySetsSorted("sort_name_asc", list.get().intent.getStringExtra("extra_group_id")!!).first { it.name == name }
    }

    /**
     * Writes cards straight to Realm in one transaction, bypassing the screens; ids are the set
     * id, a dash and the index, so set "s" with count 2 gets "s-0" and "s-1".
     */
    private fun addCards(set: Set, count: Int) {
        repo.realm.beginTransaction()
        repeat(count) { i ->
            repo.realm.copyToRealm(Card().apply { id = "${set.id}-$i"; groupId = set.groupId; setId = set.id; frontMain = "front $i"; backMain = "back $i" })
        }
        repo.realm.commitTransaction()
    }

    /**
     * Opens the menu of the first set row with the given name by tapping its More button.
     */
    private fun setMenu(list: ActivityController<SetListActivity>, name: String) =
        click(rows(list.get(), R.id.rvSets).map { it as SetViewHolder }.first { it.tvName.text == name }.btnMore)

    /** Picks an entry of a language spinner's drop-down; null picks the "select language" prompt. */
    private fun pickLanguage(spinner: View, language: String?) {
        click(spinner)
        val popup = ShadowListPopupWindow.getLatestListPopupWindow()
        val entries = popup.listView!!.adapter
        // Index 0 is the prompt; any other language is searched for from index 1, and first()
        // throws NoSuchElementException if it is not in the list.
        assertTrue(popup.performItemClick(if (language == null) 0 else (1 until entries.count).first { entries.getItem(it) == language }))
        idle()
    }

    @Test
    fun addsGroupsFromHomeAndListsThem() {
        addGroup("Verbs")
        addGroup("Animals")
        val group = repo.queryGroupsSorted("sort_name_asc").first()
        assertEquals("Animals", group.name)
        assertEquals("about Animals", group.description)
        assertEquals(2, rows(home.get(), R.id.rvGroups).size)
        // Once a group exists the empty-state layout is hidden.
        assertEquals(View.GONE, home.get().findViewById<View>(R.id.laEmpty).visibility)
    }

    @Test
    fun refusesGroupWithEmptyName() {
        click(home.get().findViewById(R.id.btnCreateGroup))
        val adding = open(GroupAddingActivity::class.java, home.get())
        click(adding.get().findViewById(R.id.btnAdd))
        // With no name entered the adding screen shows a toast, stays open and stores nothing.
        assertEquals(adding.get().getString(R.string.group_adding_name_miss), ShadowToast.getTextOfLatestToast())
        assertFalse(adding.get().isFinishing)
        assertTrue(repo.queryGroupsSorted("sort_name_asc").isEmpty())
    }

    @Test
    fun updatesGroupFromRowMenu() {
        val group = addGroup("Animals")
        addGroup("Verbs")
        click(groupRow("Animals").btnMore)
        clickIn(R.id.btnUpdate)
        val updating = open(GroupUpdatingActivity::class.java, home.get())
        // The updating screen is opened for the group whose menu was used.
        assertEquals(group.id, updating.get().intent.getStringExtra("extra_group_id"))
        updating.get().edtName.setText("Pets")
        click(updating.get().btnAdd)
        close(updating, home)
        assertEquals("Pets", repo.findGroupById(group.id)!!.name)
        assertEquals("Pets", groupRow("Pets").tvName.text)
    }

    @Test
    fun deletesGroupWithItsSetsAndCardsFromRowMenu() {
        val group = addGroup("Animals")
        addGroup("Verbs")
        val list = openSetList("Animals")
        val set = addSet(list, "Cats")
        addCards(set, 2)
        // The set list is destroyed before returning home, so only the home screen is left to
        // refresh.
        list.pause().stop().destroy()
        backTo(home)
        click(groupRow("Animals").btnMore)
        clickIn(R.id.btnRemove)
        // Delete takes two dialogs: remove from the row menu, then delete to confirm.
        clickIn(R.id.btnDelete)
        assertNull(repo.findGroupById(group.id))
        assertTrue(repo.querySetsSorted("sort_name_asc", group.id).isEmpty())
        // Deleting the group also deletes its sets and their cards.
        assertTrue(repo.queryCardsByGroup(group.id).isEmpty())
        assertEquals(listOf("Verbs"), rows(home.get(), R.id.rvGroups).map { (it as GroupViewHolder).tvName.text.toString() })
    }

    @Test
    fun listsSortsAndRefreshesSetsOfGroup() {
        addGroup("Animals")
        val list = openSetList("Animals")
        assertEquals(View.VISIBLE, list.get().laEmpty.visibility)
        addSet(list, "Dogs")
        addSet(list, "Cats")
        assertEquals(View.GONE, list.get().laEmpty.visibility)
        click(list.get().laSort)
        clickIn(R.id.btnSortAz)
        // The chosen sort is stored in the repository as "sort_name_asc".
        assertEquals("sort_name_asc", repo.getSetSortMode())
        assertEquals(listOf("Cats", "Dogs"), setNames(list))
        addSet(list, "Birds")
        // A set added later still lands in name order, so the stored sort keeps applying after the
        // list reloads.
        assertEquals(listOf("Birds", "Cats", "Dogs"), setNames(list))
    }

    @Test
    fun addsSetWithColourAndLanguagesThenUpdatesIt() {
        addGroup("Animals")
        val list = openSetList("Animals")
        click(list.get().btnCreateSet)
        val adding = open(SetAddingActivity::class.java, list.get())
        adding.get().edtName.setText("Cats")
        click(adding.get().vCardBackgroundColor)
        // Accepting the colour dialog without changing anything keeps the default, which comes out
        // as colorPrimary.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The entry is looked for by its display name in the current default locale, while the set
        // stores the code "fr"; picking the prompt for the back language stores an empty string.
        pickLanguage(adding.get().spFrontLang, Locale.FRENCH.displayLanguage)
        pickLanguage(adding.get().spBackLang, null)
        click(adding.get().btnAdd)
        close(adding, list)
        val set = repo.querySetsSorted("sort_name_asc", list.get().intent.getStringExtra("extra_group_id")!!).single()
        assertEquals(ContextCompat.getColor(list.get(), R.color.colorPrimary), set.cardColor)
        assertShowsColour(rows(list.get(), R.id.rvSets).single(), set.cardColor)
        // A new set has reminders on unless the box is cleared, as the update below does.
        assertTrue(set.remind)
        assertEquals(listOf("fr", ""), listOf(set.frontLanguage, set.backLanguage))
        setMenu(list, "Cats")
        clickIn(R.id.btnUpdate)
        val updating = open(SetUpdatingActivity::class.java, list.get())
        updating.get().edtName.setText("Kittens")
        updating.get().cbRemind.isChecked = false
        click(updating.get().btnAdd)
        close(updating, list)
        val updated = repo.findSetById(set.id)!!
        assertEquals("Kittens", updated.name)
        assertFalse(updated.remind)
        assertEquals(listOf("Kittens"), setNames(list))
    }

    @Test
    fun setMenuOpensSetAndReviewsAndDeletes() {
        addGroup("Animals")
        val list = openSetList("Animals")
        val set = addSet(list, "Cats")
        // Tapping a set row opens its card list with that set's id.
        click(rows(list.get(), R.id.rvSets).first().itemView.findViewById(R.id.vRoot))
        val opened = shadowOf(list.get()).nextStartedActivity
        assertEquals(CardListActivity::class.java.name, opened.component!!.className)
        assertEquals(set.id, opened.getStringExtra("extra_set_id"))
        setMenu(list, "Cats")
        clickIn(R.id.btnBasicReview)
        // With no cards the review is refused with a toast; after five cards are added each review
        // and the viewer start with all five card ids.
        assertEquals(list.get().getString(R.string.card_review_less), ShadowToast.getTextOfLatestToast())
        addCards(set, 5)
        mapOf(R.id.btnBasicReview to CardReviewBasicActivity::class.java, R.id.btnWritingReview to CardReviewWritingActivity::class.java,
            R.id.btnDefinitionReview to CardReviewDefinitionActivity::class.java, R.id.btnViewCards to CardViewingActivity::class.java
        ).forEach { (button, screen) ->
            setMenu(list, "Cats")
            clickIn(button)
            val review = shadowOf(list.get()).nextStartedActivity
            assertEquals(screen.name, review.component!!.className)
            assertEquals(5, review.getStringArrayListExtra("extra_card_ids")!!.size)
        }
        setMenu(list, "Cats")
        clickIn(R.id.btnRemove)
        clickIn(R.id.btnDelete)
        // Deleting the set also deletes its cards, and the list shows its empty state again.
        assertNull(repo.findSetById(set.id))
        assertTrue(repo.queryCardsBySet(set.id).isEmpty())
        assertEquals(View.VISIBLE, list.get().laEmpty.visibility)
    }

    @Test
    fun closedListsNoLongerFollowTheirData() {
        addGroup("Animals")
        val list = openSetList("Animals")
        val set = addSet(list, "Cats")
        val extras = Intent().putExtra("extra_group_id", set.groupId).putExtra("extra_set_id", set.id)
        // Five open screens, each paired with the id of its list, all showing data that the change
        // below touches.
        val screens = listOf(home to R.id.rvGroups, list to R.id.rvSets,
            Robolectric.buildActivity(GroupChooserActivity::class.java).setup() to R.id.rvGroups,
            Robolectric.buildActivity(SetChooserActivity::class.java, extras).setup() to R.id.rvSets,
            Robolectric.buildActivity(CardListActivity::class.java, extras).setup() to R.id.rvSets)
        val redraws = IntArray(screens.size)
        screens.forEachIndexed { i, (screen, listId) ->
            screen.get().findViewById<RecyclerView>(listId).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { redraws[i]++ }
            })
        }
        // One transaction renames the group and the set and adds a card, so the data behind every
        // one of the five lists changes.
        fun change(name: String) {
            repo.realm.beginTransaction()
            repo.findGroupById(set.groupId)!!.name = name
            repo.findSetById(set.id)!!.name = name
            repo.realm.copyToRealm(Card().apply { id = name; groupId = set.groupId; setId = set.id; frontMain = name })
            repo.realm.commitTransaction()
        }
        change("Pets")
        assertTrue(redraws.all { it > 0 })
        // Snapshot of the counts while all screens are open, to compare with after they are
        // destroyed.
        val open = redraws.toList()
        screens.forEach { (screen, _) -> screen.pause().stop().destroy() }
        change("Birds")
        // After destroy the counts stay the same, so destroyed screens no longer redraw on data
        // changes.
        assertEquals(open, redraws.toList())
    }

    @Test
    fun choosesGroupThenSet() {
        addGroup("Animals")
        val list = openSetList("Animals")
        val set = addSet(list, "Cats")
        // The set list is destroyed first, so only the chooser screens are open during the choice.
        list.pause().stop().destroy()
        val chooser = Robolectric.buildActivity(GroupChooserActivity::class.java).setup()
        idle()
        click(rows(chooser.get(), R.id.rvGroups).first().itemView.findViewById(R.id.vRoot))
        val request = shadowOf(chooser.get()).nextStartedActivityForResult
        // The group chooser opens the set chooser for a result with request code 52, and the set
        // chooser is built from that same intent.
        assertEquals(52, request.requestCode)
        val sets = Robolectric.buildActivity(SetChooserActivity::class.java, request.intent).setup()
        idle()
        assertShowsColour(rows(sets.get(), R.id.rvSets).first(), set.cardColor)
        click(rows(sets.get(), R.id.rvSets).first().itemView.findViewById(R.id.vRoot))
        assertTrue(sets.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sets.get()).resultCode)
        // Feeding the set chooser's result back into the group chooser makes it finish too, and
        // its result carries both the group and the set id.
        shadowOf(chooser.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(sets.get()).resultIntent)
        assertTrue(chooser.get().isFinishing)
        val chosen: Intent = shadowOf(chooser.get()).resultIntent
        assertEquals(set.groupId, chosen.getStringExtra("extra_group_id"))
        assertEquals(set.id, chosen.getStringExtra("extra_set_id"))
    }
}
