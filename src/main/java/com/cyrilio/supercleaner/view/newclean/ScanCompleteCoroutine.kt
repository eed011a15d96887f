/*
 * Switches the clean screen to its finished state by showing the clean-all label, setting the
 * status text to a completion message and showing the adapter's total size.
 */
package com.cyrilio.supercleaner.view.newclean

import android.view.View
import android.widget.TextView
import com.cyrilio.supercleaner.R
import kotlinx.coroutines.CoroutineScope

/**
 * It changes views directly, so it must run on the main thread.
 */
internal fun CoroutineScope.scanComplete(activity: CleanActivity) = activity.run {
    findViewById<TextView>(R.id.clean_all_caches).visibility = View.VISIBLE
    findViewById<TextView>(R.id.clean_scanning_file).text = "扫描完成"
    findViewById<TextView>(R.id.clean_all_caches).text = String.format(getString(com.mera.antivirus.supercleaner.R.string.clean_all_cache), scanAdapter().totalSize())
    scanAdapter().setScanFinished(true)
}
