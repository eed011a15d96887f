package com.cyrilio.supercleaner.view.newclean

/**
 * Suspends for as long as the activity's cache file scan runs.
 */
internal suspend inline fun cacheScanTask(activity: GarbageCleanActivity) =
    activity.callScanCacheFiles()
