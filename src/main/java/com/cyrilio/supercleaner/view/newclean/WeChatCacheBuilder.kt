/*
 * Writes the scanned WeChat cache total onto the wx_caches item and returns that item.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem
import kotlin.jvm.internal.Ref

/**
 * 开放微信缓存显示
 * 设置微信缓存大小，可操作
 */
internal suspend fun WeChatCacheBuilder(
    activity: GarbageCleanActivity,
    result: Ref.LongRef
) = activity.findViewById<GarbageCacheItem>(R.id.wx_caches).apply {
    applyScanResult(result.element)
    // A total of exactly zero disables the item; any other value enables it.
    updateEnabledState(result.element != 0L)
}
