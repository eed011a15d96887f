/*
 * Two suspend wrappers that start APK scanning, one for CleanActivity and one for
 * GarbageCleanActivity.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.apkScanTask(activity: CleanActivity) {
    activity.scanApkCaches()
}

internal suspend inline fun apkScanTask(activity: GarbageCleanActivity) =
    activity.callScanApkFiles()
