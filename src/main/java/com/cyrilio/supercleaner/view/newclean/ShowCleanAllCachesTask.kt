/*
 * Makes the clean-all-caches label visible on the activity, then refreshes the selected result and
 * the clean button.
 */
package com.cyrilio.supercleaner.view.newclean

import android.view.View
import android.widget.TextView
import com.cyrilio.supercleaner.R

internal fun showCleanAllCachesTask(activity: GarbageCleanActivity) =
    with(activity) {
        findViewById<TextView>(R.id.clean_all_caches).visibility = View.VISIBLE
        callShowSelectedResult()
        callUpdateCleanButton()
    }
