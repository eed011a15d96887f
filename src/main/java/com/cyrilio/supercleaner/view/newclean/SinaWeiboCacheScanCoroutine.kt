/*
 * Passes one Sina Weibo cache scan size to accumulateCacheSize for the running total.
 */
package com.cyrilio.supercleaner.view.newclean

/**
 * 累计新浪微博缓存扫描到的大小。
 */
private suspend fun GarbageCleanActivity.SinaWeiboCacheScanCoroutine(size: Long) {
    accumulateCacheSize(size)
}
