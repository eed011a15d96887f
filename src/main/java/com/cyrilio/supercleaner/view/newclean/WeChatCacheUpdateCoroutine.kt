/*
 * Adds a list of AppGroupCache entries to the scan adapter through addItems at index 0; it changes
 * views, so run it on main.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.weChatCacheUpdateCoroutine(activity: CleanActivity,
                                          list: List<AppGroupCache>) = activity.run {
    activity.scanAdapter().addItems(0, list)
}
