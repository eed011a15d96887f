/*
 * Two suspend wrappers that start app cache scanning on CleanActivity or on GarbageCleanActivity.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.appScanTask(activity: CleanActivity) {
    activity.scanAppCaches()
}

internal suspend inline fun appScanTask(activity: GarbageCleanActivity) =
    activity.callScanOtherAppCache()
