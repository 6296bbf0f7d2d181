package ads

import android.os.Looper
import net.zalrenor.app.features.grouplisting.GroupListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The interstitial step between screens: with no ad loaded, the screen's callback runs at once. */
@RunWith(RobolectricTestRunner::class)
class InterstitialStepTest {
    @Test
    fun withNoAdLoadedTheCallbackRunsAtOnce() {
        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val closed = mutableListOf<String>()
        InterstitialAdManager.instance!!.showAd(home, object : AdCallback {
            override fun onAdClosed(message: String) {
                closed.add(message)
            }
        })
        assertEquals(1, closed.size)
    }
}
