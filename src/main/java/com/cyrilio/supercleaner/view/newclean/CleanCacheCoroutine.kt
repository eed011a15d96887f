package com.cyrilio.supercleaner.view.newclean

/**
 * Kotlin探索层开始
 */
/**
 * 清理缓存方法
 */
internal suspend fun CleanCacheCoroutine(
    activity: GarbageCleanActivity
) {
    // Delegates straight to the activity. There is no dispatcher switch here.
    activity.callCleanCache()
}
//Kotlin探索层结束
