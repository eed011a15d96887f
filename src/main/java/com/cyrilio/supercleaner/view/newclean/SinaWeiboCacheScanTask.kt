/*
 * Puts the total from the LongRef on the sina_caches item and enables the item only when the total
 * is non-zero.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.widget.GarbageCacheItem
import kotlin.jvm.internal.Ref

internal fun sinaWeiboCacheScanTask(
    activity: GarbageCleanActivity,
    totalSize: Ref.LongRef,
) =
    with(activity.findViewById<GarbageCacheItem>(R.id.sina_caches)) {
        // The total is read when the call is made, so later changes to the ref do not update the
        // item.
        applyScanResult(totalSize.element)
        updateEnabledState(totalSize.element != 0L)
        // Returns the item itself.
        this
    }
