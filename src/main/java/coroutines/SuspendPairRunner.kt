/*
 * Uses the same three-step state machine as a continuation that also carries a coroutine context:
 * the first invokeSuspend runs block with receiver and this object, the next one returns block's
 * result for completion, and a third call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs a suspend function with a receiver once as a continuation bound to a coroutine context.
 */
class SuspendPairRunner(
    val context: Continuation<Any?>,
    val contextElement: CoroutineContext,
    completion: Continuation<Any?>,
    completionElement: CoroutineContext,
    val block: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Any?
) : ContinuationImpl(completion, completionElement) {
    /**
     * 0 before block starts, 1 while block may be suspended, 2 once its result has been returned.
     */
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                state = 1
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
