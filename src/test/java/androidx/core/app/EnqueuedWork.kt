/*
 * Sits in androidx.core.app so it can reach JobIntentService's package-level lock and enqueuer
 * map. A test calls record() before the code under test enqueues work, then reads the returned
 * list.
 */
package androidx.core.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * JobIntentService keeps one work enqueuer per service in a static map, so the first test's would
 * serve every later test. record() empties that map and gives the service an enqueuer that keeps
 * the work it is handed, for the test to run through the service.
 */
object EnqueuedWork {
    fun record(context: Context, service: Class<*>): MutableList<Intent> {
        val queue = mutableListOf<Intent>()
        val component = ComponentName(context, service)
        // Clearing the map and putting the new enqueuer both happen under sLock, so a service
        // cannot look up its enqueuer between the two steps.
        synchronized(JobIntentService.sLock) {
            JobIntentService.sClassWorkEnqueuer.clear()
            JobIntentService.sClassWorkEnqueuer[component] = object : JobIntentService.WorkEnqueuer(component) {
                override fun enqueueWork(work: Intent) {
                    queue.add(work)
                }
            }
        }
        // The list stays live: every later enqueueWork call for this component appends to it.
        return queue
    }
}
