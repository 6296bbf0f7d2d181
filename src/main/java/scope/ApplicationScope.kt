/*
 * A process-wide scope whose coroutines start on the main thread unless they switch dispatchers.
 * Nothing here cancels it, so its work runs until it finishes or the process ends.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope that lives as long as the application; one failing child does not cancel the
 * others.
 */
object ApplicationScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}
