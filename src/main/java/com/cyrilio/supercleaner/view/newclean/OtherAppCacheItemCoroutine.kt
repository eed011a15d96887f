/*
 * Shows the other-app cache total held in a shared LongRef on its screen item and returns that
 * item, without calling accumulateCacheSize.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem
import kotlin.jvm.internal.Ref

/**
 * 用其他应用缓存的总大小更新对应条目并返回该条目。
 */
private suspend fun GarbageCleanActivity.OtherAppCacheItemCoroutine(otherApp: Ref.LongRef): GarbageCacheItem {
    val item = findViewById<GarbageCacheItem>(R.id.app_caches)
    // The ref is read at call time, so sizes added to it later are not shown.
    item.applyScanResult(otherApp.element)
    item.updateEnabledState(otherApp.element != 0L)
    return item
}
