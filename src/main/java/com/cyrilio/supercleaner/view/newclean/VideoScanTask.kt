/*
 * Suspend wrapper that passes video cache scanning to CleanActivity.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.videoScanTask(activity: CleanActivity) {
    activity.scanVideoCaches()
}
