/*
 * Writes the given file's absolute path, after a fixed prefix, into the activity's scanning_file
 * label.
 */
package com.cyrilio.supercleaner.view.newclean

import android.annotation.SuppressLint
import android.widget.TextView
import com.cyrilio.supercleaner.R
import java.io.File

@SuppressLint("SetTextI18n")
internal fun showScanningFileTask(
    activity: GarbageCleanActivity,
    file: File,
) {
    // This must run on the main thread; scanningFileCollector switches there before it calls this.
    activity.findViewById<TextView>(R.id.scanning_file).text = "正在扫描: ${file.absolutePath}"
}
