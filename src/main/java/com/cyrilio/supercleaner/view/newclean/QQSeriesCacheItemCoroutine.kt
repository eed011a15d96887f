/*
 * Shows the QQ series cache total held in a shared LongRef on its screen item and returns that
 * item, without calling accumulateCacheSize.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem
import kotlin.jvm.internal.Ref

/**
 * 用 QQ 系列缓存的总大小更新对应条目并返回该条目。
 */
private suspend fun GarbageCleanActivity.QQSeriesCacheItemCoroutine(qQCaches: Ref.LongRef): GarbageCacheItem {
    val item = findViewById<GarbageCacheItem>(R.id.qq_caches)
    // The ref is read at call time, so sizes added to it later are not shown.
    item.applyScanResult(qQCaches.element)
    item.updateEnabledState(qQCaches.element != 0L)
    return item
}
