/*
 * Shows the scanned file's absolute path after a scanning prefix in the clean_scanning_file status
 * text, so call it only on the main thread.
 */
package com.cyrilio.supercleaner.view.newclean

import android.widget.TextView
import com.cyrilio.supercleaner.R
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal fun CoroutineScope.scanningFileStatus(activity: CleanActivity,
                                       file: File) = activity.run {
    activity.findViewById<TextView>(R.id.clean_scanning_file).text = "正在扫描: ${file.absolutePath}"
}
