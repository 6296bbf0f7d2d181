/*
 * Keeps one interstitial ad loaded in the background and shows it on request unless premium is
 * enabled. loadAd fetches an ad through retry and attaches a full-screen callback. That callback
 * clears the held ad, resets the shared adShowing flag, reports to the callback stored by showAd
 * and starts the next load. showAd runs a chain of checks and reports through onAdClosed at once
 * when any check fails.
 */
package ads

import android.content.Context
import android.util.Log
import app.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import data.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.zalrenor.app.utils.AppOpenManager
import java.util.concurrent.TimeUnit

class InterstitialAdManager(private val context: Context, private val scope: CoroutineScope, private val premiumState: SettingsRepository) {
    companion object {
        @JvmField
        var instance : InterstitialAdManager? = null
        @JvmField
        var adShowing = false
    }

    private var interstitialAd: InterstitialAd? = null
    private val adUnitId = "ca-app-pub-0000000000000000/0000000000"
    private var callback: AdCallback? = null

    init {
        loadAd()
    }

    /**
     * Checked on every call, including the reloads from both full-screen callbacks, so enabling
     * premium also stops further reloading.
     */
    private fun loadAd() {
        if (premiumState.isPremiumEnabled()) {
            Log.e("Ads", "Premium -> don't load ad")
            return
        }

        scope.launch(Dispatchers.Main){
            retry(
                times = 30,
                initialDelay = 500,
                maxDelay = TimeUnit.HOURS.toMillis(1),
                factor = 2.0
            ) {
                // Suspends until the load callback resumes the continuation; if it resumes with an
                // exception, retry catches it and tries again.
                interstitialAd = suspendCancellableCoroutine { continuation ->
                    InterstitialAd.load(
                        /* context = */ context,
                        /* adUnitId = */ adUnitId,
                        /* adRequest = */ AdRequest.Builder().build(),
                        /* loadCallback = */ InterstitialLoadCallback(continuation)
                    )
                }

                interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        adShowing = false
                        callback?.onAdClosed("Ad shown and closed")
                        loadAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        adShowing = false
                        callback?.onAdClosed("Failed to show ad ${adError.message}")
                        loadAd()
                    }
                })
            }
        }
    }

    /**
     * Runs block up to times attempts: each of the first times - 1 failures is logged and followed
     * by a wait, and the last attempt's exception propagates. With 500 ms, factor 2 and a one-hour
     * cap, waits are 500, 1000, 2000 ms and so on, hitting the cap at the 14th wait (4,096,000
     * ms).
     */
    private suspend fun <T> retry(
          times: Int,
          initialDelay: Long,
          maxDelay: Long,
          factor: Double,
          block: suspend () -> T): T {

        var currentDelay = initialDelay
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Exception) {
                val enclosingMethod = block.javaClass.enclosingMethod
                Log.e("Ads", "Error ${e} calling ${enclosingMethod.name}, try again after ${currentDelay}ms")
            }
            if (currentDelay > 0)
                delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block() // last attempt
    }

    fun showAd(activity: BaseActivity, callback: AdCallback) {
        // If the install time can't be read, 0 makes the elapsed time huge, so the next check
        // passes.
        val firstInstall = try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }

        // For example, an install 30 s ago gives 30,000 < 60,000 ms, so no ad is shown.
        if (System.currentTimeMillis() - firstInstall < TimeUnit.MINUTES.toMillis(1)) {
            callback.onAdClosed("Just use app for few minute, do nothing")
            return
        }

        if (premiumState.isPremiumEnabled()) {
            callback.onAdClosed("Premium, wont show ads")
            return
        }

        // Read the field once so the null check and show use the same ad.
        val ad = interstitialAd
        if (ad == null) {
            callback.onAdClosed("No ad to show ")
            return
        }

        if (AppOpenManager.isShowingAd) {
            callback.onAdClosed("App open ads is showing")
            return
        }

        // Stored before showing so the dismissal or failure callback reports to this caller.
        this.callback = callback

        ad.show(activity)
        adShowing = true
    }
}
