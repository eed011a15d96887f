/*
 * Writes the log file scan size into its screen item, then passes the size to accumulateCacheSize
 * for the running total.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem

/**
 * 日志文件扫描完成后更新对应条目，并累计扫描到的大小。
 */
private suspend fun GarbageCleanActivity.LogFilesScanCoroutine(size: Long) {
    val item = findViewById<GarbageCacheItem>(R.id.log_files)
    item.applyScanResult(size)
    // A size of zero leaves it disabled.
    item.updateEnabledState(size != 0L)
    accumulateCacheSize(size)
}
