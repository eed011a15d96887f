package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

/**
 * Delegates to scanCacheFiles on the activity; the receiver scope is unused.
 */
internal suspend fun CoroutineScope.cacheScanTask(activity: CleanActivity) {
    // 扫描缓存文件
    activity.scanCacheFiles()
}
