/*
 * Lets code that shows an interstitial report its outcome through one callback carrying a message.
 */
package ads

/**
 * Told once how a request to show an interstitial ended (closed, not shown, or failed), with a
 * message that says which.
 */
interface AdCallback {
    fun onAdClosed(message: String)
}
