package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

/**
 * Delegates to the activity's QQ cache scan; the receiver is unused.
 */
internal suspend fun CoroutineScope.qqScanTask(activity: CleanActivity) {
    activity.scanQqCaches()
}
