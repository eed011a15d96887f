/*
 * A suspending helper that runs a block on the main dispatcher and resumes the caller with the
 * block's result.
 */
package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoroutineUtils {
    /** Runs the block on the main thread and returns its value. */
    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
}
