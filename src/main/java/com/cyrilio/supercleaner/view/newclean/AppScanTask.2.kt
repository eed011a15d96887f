package com.cyrilio.supercleaner.view.newclean

/**
 * Suspends until the activity finishes scanning other apps' caches.
 */
internal suspend inline fun appScanTask(activity: GarbageCleanActivity) =
    activity.callScanOtherAppCache()
