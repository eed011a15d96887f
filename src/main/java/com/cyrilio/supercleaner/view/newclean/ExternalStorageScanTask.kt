/*
 * Scans from the external storage root through the activity's directory scan, and shows each file
 * it visits as scanning moves on.
 */
package com.cyrilio.supercleaner.view.newclean

import android.os.Environment

internal suspend fun externalStorageScanTask(activity: GarbageCleanActivity) =
    activity.scanDirectory(Environment.getExternalStorageDirectory()) { file ->
        scanningFileCollector(activity, file)
    }
