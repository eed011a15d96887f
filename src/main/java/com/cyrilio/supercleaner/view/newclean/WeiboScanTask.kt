/*
 * Suspend wrapper that passes Weibo cache scanning to CleanActivity.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.weiboScanTask(activity: CleanActivity) {
    activity.scanWeiboCaches()
}
