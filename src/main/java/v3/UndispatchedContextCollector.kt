/*
 * A FlowCollector wrapper that forwards each value to the wrapped collector inside context,
 * switching into that context without dispatching, so emit keeps running on the calling thread.
 * The thread-context state is worked out once when the wrapper is built and reused on every emit.
 */
package v3

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

class UndispatchedContextCollector<T>(
        collector: FlowCollector<T>,
        val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once from context when the collector is built, then passed to every emit call.
     */
    val contextState = threadContextElements(context)
    val emitBlock: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        return withContextUndispatched(context, value, contextState, emitBlock)
    }
}
