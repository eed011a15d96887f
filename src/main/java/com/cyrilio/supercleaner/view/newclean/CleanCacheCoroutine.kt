/*
 * Suspending entry point that runs the cache clean through the activity's callCleanCache.
 */
package com.cyrilio.supercleaner.view.newclean

/**
 * 清理缓存方法
 */
internal suspend fun CleanCacheCoroutine(
    activity: GarbageCleanActivity
) {
    activity.callCleanCache()
}
