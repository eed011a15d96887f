/*
 * Starts suspend blocks directly on the calling thread without dispatching. startCoroutine runs a
 * block under the completion's thread context and hands an immediate value or exception to the
 * completion. A run that suspends is left to resume the completion itself.
 * runCoroutineUndispatched uses a ScopeCoroutine as the continuation and settles the scope's state
 * itself. It returns the value, rethrows the failure, or returns COROUTINE_SUSPENDED.
 */
@file:JvmName("CoroutineStarter")

package util.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 在当前线程直接启动协程, 未挂起时立即把结果交给 completion
 */
fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val actualCompletion: Continuation<T> = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread context elements are installed only around the synchronous start
        // and restored in finally, even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown while starting goes to the completion instead of the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resume(value as T)
}

/**
 * 直接执行 block, 已完成则返回结果(异常时抛出), 否则返回 COROUTINE_SUSPENDED
 */
fun <T, R> runCoroutineUndispatched(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // The exception goes through makeCompletingOnce like a normal result and is rethrown below.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.makeCompletingOnce(result)
    // The scope still waits for child jobs, so the caller sees a suspension and the scope
    // completes later.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
