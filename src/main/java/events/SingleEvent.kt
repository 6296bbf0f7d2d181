/*
 * Wraps one value with a handled flag, which is not synchronized; LiveData delivers to observers
 * on the main thread. With several observers, only the first to ask receives the content.
 */
package events

/**
 * A LiveData value that is acted on once: getContentIfNotHandled() gives the content the first
 * time and null after that, so a re-delivered value (e.g. after a configuration change) is ignored.
 */
class SingleEvent<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
