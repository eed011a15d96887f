/*
 * Writes the APK scan size into its screen item, then passes the size to accumulateCacheSize for
 * the running total.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem

/**
 * APK 文件扫描完成后更新对应条目，并累计扫描到的大小。
 */
private suspend fun GarbageCleanActivity.ApkFilesScanCoroutine(size: Long) {
    val apkFiles = findViewById<GarbageCacheItem>(R.id.apk_files)
    apkFiles.applyScanResult(size, 2, ArrayList())
    // Only a nonzero size marks the item enabled.
    apkFiles.updateEnabledState(size != 0L)
    accumulateCacheSize(size)
}
