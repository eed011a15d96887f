/*
 * Passes one other-app cache scan size to accumulateCacheSize for the running total.
 */
package com.cyrilio.supercleaner.view.newclean

/**
 * 累计其他应用缓存扫描到的大小。
 */
private suspend fun GarbageCleanActivity.OtherAppCacheScanCoroutine(size: Long) {
    accumulateCacheSize(size)
}
