/*
 * Suspend wrapper that passes WeChat cache scanning to CleanActivity.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.weChatScanTask(activity: CleanActivity) {
    activity.scanWeChatCaches()
}
