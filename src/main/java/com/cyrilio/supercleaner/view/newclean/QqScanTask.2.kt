package com.cyrilio.supercleaner.view.newclean

/**
 * Suspends for as long as the QQ series cache scan runs.
 */
internal suspend inline fun qqScanTask(activity: GarbageCleanActivity) =
    activity.callScanQQSeriesCache()
