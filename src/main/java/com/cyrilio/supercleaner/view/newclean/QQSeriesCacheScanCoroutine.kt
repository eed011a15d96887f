/*
 * Passes one QQ series cache scan size to accumulateCacheSize for the running total.
 */
package com.cyrilio.supercleaner.view.newclean

/**
 * 累计 QQ 系列缓存扫描到的大小。
 */
private suspend fun GarbageCleanActivity.QQSeriesCacheScanCoroutine(size: Long) {
    accumulateCacheSize(size)
}
