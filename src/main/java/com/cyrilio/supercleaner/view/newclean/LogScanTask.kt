/*
 * Hands log file scanning to the activity and returns whatever that call returns.
 */
package com.cyrilio.supercleaner.view.newclean

internal suspend inline fun logScanTask(activity: GarbageCleanActivity) =
    activity.callScanLogFiles()
