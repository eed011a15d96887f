package com.cyrilio.supercleaner.view.newclean

/**
 * Suspends for as long as the activity's APK file scan runs.
 */
internal suspend inline fun apkScanTask(activity: GarbageCleanActivity) =
    activity.callScanApkFiles()
