/*
 * Adapts a callback to LiveData's Observer, skipping null events and events already handled.
 * Because the handled flag lives in the event, only the first observer to see an event receives
 * its content.
 */
package event

import androidx.lifecycle.Observer
import events.SingleEvent

/**
 * Observes SingleEvents and calls onEvent with each content that has not been handled yet.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<SingleEvent<T>> {
    override fun onChanged(event: SingleEvent<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
