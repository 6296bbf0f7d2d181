/*
 * Checks the home screen on groups written straight into Realm: the order it lists them in first,
 * then the order after choosing A–Z in the sort dialog. It then checks that each drawer row starts
 * the expected screen. The list is read from the RecyclerView's laid-out children, and each
 * started intent is taken from the shadow activity after the looper has run.
 */
package net.zalrenor.app.features.grouplisting

import android.os.Looper
import android.view.View
import android.widget.TextView
import butterknife.internal.ClickDebounce
import net.zalrenor.app.AFMApplication
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Setting
import net.zalrenor.app.features.about.AboutActivity
import net.zalrenor.app.features.appsettings.AppSettingsActivity
import net.zalrenor.app.features.howitworks.How2PlayActivity
import net.zalrenor.app.features.leiterboxes.LeitnerBoxesActivity
import net.zalrenor.app.features.premium.PremiumActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start job: the home screen lists the stored groups, sorts them, and its drawer opens each screen. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun clicksEnabled() = ClickDebounce.reset()

    @Test
    fun listsStoredGroupsSortsThemAndOpensTheDrawerScreens() {
        val realm = (RuntimeEnvironment.getApplication() as AFMApplication).dataRepository.realm
        realm.beginTransaction()
        // The settings row is stored with isInstructionRead set, alongside three groups whose id
        // and name are the same.
        realm.insert(Setting().apply { isInstructionRead = true })
        // Added dates 1, 3 and 2 give the first order checked below, newest first: Apples (3),
        // Cats (2), Birds (1).
        listOf("Birds" to 1L, "Apples" to 3L, "Cats" to 2L).forEach { (name, added) ->
            realm.insert(Group().apply { id = name; this.name = name; addedDate = added })
        }
        realm.commitTransaction()

        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        // Reads only the rows currently attached as children, which is every group here since
        // there are three.
        fun names() = (0 until home.rvGroups.childCount).map {
            home.rvGroups.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString()
        }
        assertEquals(listOf("Apples", "Cats", "Birds"), names())

        home.laSort.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSortAz).performClick()
        idle()
        // After choosing A–Z the list is in name order.
        assertEquals(listOf("Apples", "Birds", "Cats"), names())

        mapOf(R.id.laSettings to AppSettingsActivity::class.java, R.id.laPremium to PremiumActivity::class.java,
            R.id.laLeitnerBoxes to LeitnerBoxesActivity::class.java, R.id.laHowItWorks to How2PlayActivity::class.java,
            R.id.laAbout to AboutActivity::class.java).forEach { (row, screen) ->
            home.findViewById<View>(row).performClick()
            // Runs tasks due within the next 200 ms as well, so a screen start that is posted with
            // a delay after the tap has happened before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // nextStartedActivity removes the intent it returns, so each drawer row is checked
            // against its own start.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
