package v3

import kotlinx.coroutines.flow.FlowCollector
import w3.l0_2
import kotlin.coroutines.CoroutineContext

class UndispatchedContextCollector<T>(
        collector: FlowCollector<T>,
        val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once from context when the collector is built, then passed to every emit call.
     */
    val contextState = l0_2.b(context)
    val emitBlock: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        return e_2.b(context, value, contextState, emitBlock)
    }
}
