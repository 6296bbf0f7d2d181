/*
 * Bridges the ads SDK's callback-based interstitial load into a suspending call. The continuation
 * comes from the coroutine that waits for the load, and either callback ends that wait. A second
 * resume of the same continuation throws, so each instance serves a single load.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting load with the loaded ad, or with the load error as an exception.
 */
class InterstitialLoadCallback(private val continuation: CancellableContinuation<InterstitialAd>) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        continuation.resume(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only the error's message is kept; its code and domain do not reach the caller.
        continuation.resumeWithException(Exception(error.message))
    }
}
