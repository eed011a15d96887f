@file:JvmName("CoroutineStarter")

package util.coroutine

import b3.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import r3.b2_2
import r3.z_2
import w3.d0_2
import w3.l0_2

/**
 * 在当前线程直接启动协程, 未挂起时立即把结果交给 completion
 */
fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val actualCompletion: Continuation<T> = h_2.a(completion)
    val value = try {
        val context = completion.context
        val oldValue = l0_2.c(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // Runs in finally, so the saved value is restored even when the block throws.
            l0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw during start reaches completion as a failure instead of propagating.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When suspended, the block resumes completion itself later.
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resume(value as T)
}

/**
 * 直接执行 block, 已完成则返回结果(异常时抛出), 否则返回 COROUTINE_SUSPENDED
 */
fun <T, R> runCoroutineUndispatched(scope: d0_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // The exception goes through i0 like a normal result and is rethrown below.
        z_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.i0(result)
    if (state === b2_2.b) return COROUTINE_SUSPENDED
    if (state is z_2) throw state.a
    return b2_2.h(state)
}
