/*
 * Checks the premium screen opened from the home drawer and how purchase results change the stored
 * premium flag. Every test goes through openFromDrawer, which builds the home screen, drains its
 * own launches, clicks the drawer entry and builds the premium screen from the intent that
 * follows. Purchases are built from JSON by the billing library and fed either to the screen's
 * purchase listener or straight to handlePurchase. The result is read back through the screen's
 * dataRepository.
 */
package net.zalrenor.app.features.premium

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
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

/** The premium screen, opened from the home screen's drawer, against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openFromDrawer(): PremiumActivity {
        butterknife.internal.ClickDebounce.reset()
        val home = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        idle()
        while (shadowOf(home).nextStartedActivity != null) Unit
        assertTrue(home.findViewById<View>(R.id.laPremium).performClick())
        // Moves the looper clock by 300 ms, so the start posted by the drawer click has run before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun theOfferShowsAndAPurchaseAttemptEndsUnpaid() {
        val screen = openFromDrawer()
        assertEquals(View.VISIBLE, screen.laSku.visibility)
        assertEquals(View.GONE, screen.laPremiumAlready.visibility)
        // performClick returns true only when a click listener is set, so this also checks that
        // the offer can be tapped.
        assertTrue(screen.tvFullPremium.performClick())
        idle()
        assertFalse(screen.dataRepository.isPremiumEnabled())
        assertTrue(screen.shouldShowAds())
    }

    @Test
    fun aPurchaseMadeByTheTestMakesTheAppPremium() {
        val screen = openFromDrawer()
        val purchase = Purchase("""{"purchaseState":0,"acknowledged":true,"purchaseToken":"t"}""", "")
        // Calls the listener directly with an OK result, as the billing client would report a
        // finished purchase.
        screen.purchaseListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        assertTrue(screen.dataRepository.isPremiumEnabled())
        // A fresh screen, built without the drawer intent, still sees premium, so the flag
        // outlives the screen that set it.
        val again = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, again.laPremiumAlready.visibility)
        assertEquals(View.GONE, again.laSku.visibility)
    }

    @Test
    fun anUnacknowledgedPurchaseTheStoreDoesNotOwnIsNotKept() {
        val screen = openFromDrawer()
        val purchase = Purchase("""{"purchaseState":0,"acknowledged":false,"purchaseToken":"t"}""", "")
        screen.handlePurchase(purchase)
        // Premium is set at once and is cleared only when the work posted to the main looper runs,
        // so these two checks must sit on either side of idle.
        assertTrue(screen.dataRepository.isPremiumEnabled())
        idle()
        assertFalse(screen.dataRepository.isPremiumEnabled())
    }

    @Test
    fun aPendingPurchaseIsNotPremium() {
        val screen = openFromDrawer()
        // The billing library reads purchaseState 4 in the JSON as a pending purchase.
        screen.handlePurchase(Purchase("""{"purchaseState":4,"purchaseToken":"t"}""", ""))
        assertFalse(screen.dataRepository.isPremiumEnabled())
    }
}
