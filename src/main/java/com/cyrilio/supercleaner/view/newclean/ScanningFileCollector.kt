/*
 * Shows the file being scanned after switching to the main dispatcher, because Android views may
 * only be changed on the main thread.
 */
package com.cyrilio.supercleaner.view.newclean

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun scanningFileCollector(
    activity: GarbageCleanActivity,
    currentFile: File,
) =
    withContext(Dispatchers.Main) {
        showScanningFileTask(activity, currentFile)
    }
