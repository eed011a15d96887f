/*
 * Suspend wrappers that pass cache file scanning to CleanActivity or, through the inline overload,
 * to GarbageCleanActivity.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.cacheScanTask(activity: CleanActivity) {
    // 扫描缓存文件
    activity.scanCacheFiles()
}

internal suspend inline fun cacheScanTask(activity: GarbageCleanActivity) =
    activity.callScanCacheFiles()
