/*
 * Passes the given size to the activity's accumulateCacheSize and changes no view.
 */
package com.cyrilio.supercleaner.view.newclean

internal fun weChatCacheUpdateTask(
    activity: GarbageCleanActivity,
    x: Long,
) = activity.accumulateCacheSize(x)
