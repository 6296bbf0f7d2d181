/*
 * Runs SettingsRepository over a real Realm under Robolectric, with a plain Application so the
 * app's own Application class never starts. open() builds the Realm and the repository before each
 * test, write() groups inserts into one transaction, and reopen() replaces both so later reads
 * come from what was stored. The tests cover sorted queries, card lookups, due counts limited to
 * reminded sets, setting defaults and persistence.
 */
package data

import android.app.Application
import android.content.Context
import io.realm.Realm
import modules.RealmModule
import modules.RealmModuleFactory
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.data.models.Setting
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.PreferenceHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var realm: Realm
    private lateinit var repository: SettingsRepository

    @Before
    fun open() {
        realm = RealmModuleFactory.provideRealm(RealmModule(), context)
        // The repository gets the same Realm the tests write to, so rows inserted through write()
        // are visible to its queries.
        repository = SettingsRepository(context, PreferenceHelper(context), realm,
            RealmModuleFactory.provideRemoteConfig())
    }

    private fun reopen() {
        realm.close()
        open()
    }

    private fun write(block: Realm.() -> Unit) {
        realm.beginTransaction()
        realm.block()
        realm.commitTransaction()
    }

    /**
     * The card's front text is its id; only box and nextReview vary, and everything else is zero
     * or null.
     */
    private fun card(id: String, setId: String, groupId: String = "g1", box: Int = 0, nextReview: Long = 0) =
        Card(id, groupId, setId, null, null, 0, id, null, null, null, 0, 0, 0, 0, box, nextReview, 0, 0, 0, 0, 0, 0)

    private fun set(id: String, groupId: String, name: String, addedDate: Long, remind: Boolean = false) =
        Set(id, groupId, name, "", 0, addedDate, remind, "", "")

    @Test
    fun groupsAndSetsFollowEachSortKey() {
        write {
            // The fourth argument is the date the date keys sort on: beta 1, gamma 2, Alpha 3,
            // which gives the date orders below.
            insert(listOf(Group("1", "beta", "", 1), Group("2", "Alpha", "", 3), Group("3", "gamma", "", 2)))
            // Set c is in group 2 and must not appear. a and B come out as a, B by ascending name
            // only if case is ignored, because code-point order puts B first.
            insert(listOf(set("a", "1", "a", 2), set("b", "1", "B", 1), set("c", "2", "c", 3)))
        }
        val groups = mapOf(
            "sort_name_asc" to listOf("Alpha", "beta", "gamma"),
            "sort_name_desc" to listOf("gamma", "beta", "Alpha"),
            "sort_date_asc" to listOf("beta", "gamma", "Alpha"),
            "sort_date_desc" to listOf("Alpha", "gamma", "beta")
        )
        val sets = mapOf(
            "sort_name_asc" to listOf("a", "B"),
            "sort_name_desc" to listOf("B", "a"),
            "sort_date_asc" to listOf("B", "a"),
            "sort_date_desc" to listOf("a", "B")
        )
        // Each key is used for both queries, so groups and sets must accept the same four key
        // strings.
        for ((key, names) in groups) {
            assertEquals(key, names, repository.queryGroupsSorted(key).map { it.name })
            assertEquals(key, sets[key], repository.querySetsSorted(key, "1").map { it.name })
        }
    }

    @Test
    fun findsCardsByIdSetGroupAndBox() {
        write {
            insert(listOf(card("c1", "s1", box = 2), card("c2", "s2", box = 0), card("c3", "s3", "g2", box = 2)))
        }
        assertEquals("c2", repository.findCardById("c2")!!.id)
        assertNull(repository.findCardById("c4"))
        assertEquals(listOf("c2"), repository.queryCardsBySet("s2").map { it.id })
        // Grouping spans sets: c1 in s1 and c2 in s2 both belong to g1, while c3 is in g2.
        assertEquals(listOf("c1", "c2"), repository.queryCardsByGroup("g1").map { it.id })
        assertEquals(listOf("c1", "c3"), repository.queryCardsInBox(2).map { it.id })
        // The ids go in as c3, c1, c4 and come back as c1, c3: the missing c4 is dropped, and the
        // result does not follow the order of the list passed in.
        assertEquals(listOf("c1", "c3"), repository.queryCardsByIds(arrayListOf("c3", "c1", "c4")).map { it.id })
    }

    @Test
    fun countsDueCardsOfRemindedSetsOnly() {
        val past = System.currentTimeMillis() - 1000
        val future = System.currentTimeMillis() + 86400000
        write {
            insert(listOf(set("s1", "g1", "one", 0), set("s2", "g1", "two", 0)))
            insert(listOf(card("a", "s1", box = 1, nextReview = past), card("b", "s1", box = 1, nextReview = future),
                card("c", "s2", box = 1, nextReview = past)))
        }
        // Both counts are 0 while no set has remind on, although cards a and c are already due in
        // box 1.
        assertEquals(0, repository.countDueCards())
        assertEquals(0, repository.countDueCardsInBox(1))

        // The change is made inside write()'s transaction, as Realm requires when changing a
        // stored object.
        write { repository.findSetById("s1")!!.remind = true }
        assertEquals(1, repository.countDueCards())
        // countDueCards gives 1 (card a) but the box count gives 2, so it also counts card b,
        // whose review is a day away; card c stays out because s2 is not reminded.
        assertEquals(2, repository.countDueCardsInBox(1))
        assertEquals(0, repository.countDueCardsInBox(0))
    }

    @Test
    fun settingsFallBackToDefaultsUntilTheRowIsWritten() {
        // With no Setting row stored yet, this write is lost: assertDefaults still sees false.
        repository.isShowBackSideFirst = true
        assertDefaults()
        // An empty Setting() row must read the same as no row, so its field defaults have to match
        // the repository's fallbacks.
        write { insert(Setting()) }
        assertDefaults()

        repository.isShowBackSideFirst = true
        repository.setGroupSortMode("sort_name_asc")
        assertTrue(repository.isShowBackSideFirst)
        assertEquals("sort_name_asc", repository.groupSortMode)
    }

    private fun assertDefaults() = with(repository) {
        assertEquals(listOf(35, 20, 35, 20, 10),
            listOf(frontMainTextSize, frontSubTextSize, backMainTextSize, backSubTextSize, numOfBoxes))
        // There are ten frequencies although the default box count is 5; from the third on, each
        // is the sum of the two before it, for example 3 + 5 = 8.
        assertEquals(listOf(1, 2, 3, 5, 8, 13, 21, 34, 55, 89), getBoxFrequencies().toList())
        assertEquals(listOf("sort_date_desc", "sort_date_desc", "sort_date_desc", "moveToBox1"),
            listOf(getCardSortMode(), groupSortMode, getSetSortMode(), getForgetBehavior()))
        // The two int getters are widened to Long so that one list can be compared with the Long
        // scroll speed.
        assertEquals(listOf(8L, 0L, 3000L),
            listOf(getNotificationRemindHour().toLong(), getNotificationRemindMinute().toLong(), getCardAutoScrollSpeed()))
        // One assertFalse over the OR fails if any flag is true, without naming which one.
        assertFalse(isShowBackSideFirst || isAutoReadFrontText || isViewCardAutoScroll() || isNotificationRemindEnabled())
    }

    @Test
    fun dataSurvivesCloseAndReopen() {
        write {
            insert(Setting())
            insert(Card("c", "g", "s", byteArrayOf(1, 2, 3), null, 7, "front", null, "back", null,
                0, 0, 0, 0, 4, 9, 0, 0, 0, 0, 0, 0))
        }
        // This setter persists because the Setting row was inserted above.
        repository.isAutoReadFrontText = true
        reopen()
        val card = repository.findCardById("c")!!
        assertArrayEquals(byteArrayOf(1, 2, 3), card.frontImage)
        assertEquals(listOf<Any?>("front", null, "back", 4, 9L), listOf(card.frontMain, card.frontSub, card.backMain, card.box, card.nextReview))
        assertTrue(repository.isAutoReadFrontText)
    }
}
