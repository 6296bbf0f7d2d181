/*
 * Runs block once with receiver as a small state machine: the first invokeSuspend starts block
 * with this object as its continuation, the next one returns block's result, and any later call
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs a suspend function with a receiver once as a restricted continuation.
 */
class SuspendBlockRunner(
    val context: Continuation<Any?>,
    completion: Continuation<Any?>,
    val block: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                state = 1
                // Rethrows a failure delivered before the block starts, so block never runs in
                // that case.
                result.getOrThrow()
                return block(receiver, this)
            }
            1 -> {
                state = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
