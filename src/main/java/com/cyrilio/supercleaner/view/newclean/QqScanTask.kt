/*
 * Suspend wrappers that pass QQ cache scanning to either activity; only the GarbageCleanActivity
 * overload returns the call's result.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.qqScanTask(activity: CleanActivity) {
    activity.scanQqCaches()
}

internal suspend inline fun qqScanTask(activity: GarbageCleanActivity) =
    activity.callScanQQSeriesCache()
