/*
 * Walks external storage from its root with CleanActivity.scanDirectory, and each visited file
 * goes to scanningFile for display.
 */
package com.cyrilio.supercleaner.view.newclean

import android.os.Environment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scanningDeferred(activity: CleanActivity) {
    activity.run {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        // each visited file is reported to the UI
        activity.scanDirectory(externalStorageDirectory) { scanningFile(activity, it) }
    }
}
