/*
 * Puts the given text into the clean_all_cache string resource and shows the result in the
 * activity's clean_all_caches view.
 */
package com.cyrilio.supercleaner.view.newclean

import android.widget.TextView
import com.mera.antivirus.supercleaner.R
import com.cyrilio.supercleaner.R as AppR

internal class CleanAllTextUpdater(private val activity: CleanActivity) {
    fun showCleanAllCaches(it: String) {
        val cleanAllCaches = activity.findViewById<TextView>(AppR.id.clean_all_caches)
        val text = activity.getString(R.string.clean_all_cache)
        // String.format fills the resource's placeholder with the argument, using the default
        // locale.
        val format = String.format(text, it)
        cleanAllCaches.text = format
    }
}
