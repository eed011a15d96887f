package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

/**
 * Delegates to the activity's APK scan; the scope receiver goes unused.
 */
internal suspend fun CoroutineScope.apkScanTask(activity: CleanActivity) {
    activity.scanApkCaches()
}
