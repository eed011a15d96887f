/*
 * Switches to Dispatchers.Main before showing the current file, because Android views may only
 * change on the main thread.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun scanningFile(activity: CleanActivity,
                                  file: File) {
    withContext(Dispatchers.Main) {
        scanningFileStatus(activity, file)
    }
}
