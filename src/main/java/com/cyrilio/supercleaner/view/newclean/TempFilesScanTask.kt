/*
 * Shows the temp files size on its item, enables the item only when the size is non-zero, and adds
 * the size to the activity's cache total.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem

internal fun tempFilesScanTask(
    activity: GarbageCleanActivity,
    size: Long,
) =
    with(activity.findViewById<GarbageCacheItem>(R.id.temp_files)) {
        applyScanResult(size, 2)
        updateEnabledState(size != 0L)
        activity.accumulateCacheSize(size)
    }
