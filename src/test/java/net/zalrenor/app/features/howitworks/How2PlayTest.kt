/*
 * Checks the how-it-works slides in both ways they open, running real activities under Robolectric
 * with the main looper driven by hand. On first start the home screen launches the slides by
 * itself, so that test reads the started intent and builds the slide screen from it. The drawer
 * test first drains such intents, clicks the drawer entry and moves the clock before reading the
 * new intent. Views are found by walking the window's view tree: buttons by their visible text and
 * the pager by type.
 */
package net.zalrenor.app.features.howitworks

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import net.zalrenor.app.features.grouplisting.GroupListActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The how-it-works slides: forced on first start, skippable from the drawer. */
@RunWith(RobolectricTestRunner::class)
class How2PlayTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first walk that lists a view and then, for view groups, every descendant after it.
     */
    private fun views(root: View): List<View> =
        if (root is android.view.ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * single fails unless exactly one Button on screen has that text, so this also checks that the
     * label is not duplicated.
     */
    private fun button(screen: How2PlayActivity, text: String) =
        views(screen.window.decorView).filterIsInstance<Button>().single { it.text == text }

    @Test
    fun firstStartShowsAllSlidesWithoutSkipAndDoneCloses() {
        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(How2PlayActivity::class.java.name, intent.component!!.className)
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(intent.getBooleanExtra("extra_allow_skip", true))
        val controller = Robolectric.buildActivity(How2PlayActivity::class.java, intent).setup()
        val screen = controller.get()
        idle()
        val pager = views(screen.window.decorView).filterIsInstance<ViewPager>().single()
        assertEquals(7, pager.adapter!!.count)
        assertEquals(View.GONE, button(screen, "Skip").visibility)
        // Back does not close the slides while skipping is not allowed.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        // Six clicks move from page 0 to page 6, the last of the seven.
        repeat(6) { button(screen, "Next").performClick(); idle() }
        assertEquals(6, pager.currentItem)
        button(screen, "Done").performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fromTheDrawerTheSlidesCanBeSkipped() {
        butterknife.internal.ClickDebounce.reset()
        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        // Drains intents the home screen started on its own, such as the first-start slides, so
        // the next read gets the one from the drawer.
        while (shadowOf(home).nextStartedActivity != null) Unit
        assertTrue(home.findViewById<View>(R.id.laHowItWorks).performClick())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(home).nextStartedActivity
        assertTrue(intent.getBooleanExtra("extra_allow_skip", false))
        val screen = Robolectric.buildActivity(How2PlayActivity::class.java, intent).setup().get()
        idle()
        assertEquals(6, views(screen.window.decorView).filterIsInstance<ViewPager>().single().adapter!!.count)
        button(screen, "Skip").performClick()
        assertTrue(screen.isFinishing)
    }
}
