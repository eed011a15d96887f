/*
 * Delegates the delayed permission-screen launch to the shared data-permission helper.
 */
package com.cyrilio.antivirusv2.ui.filemanager

internal suspend fun FileManagerFragment.delayedAppDataPermissionLaunch(delayMillis: Long) {
    delayedDataPermissionLaunch(delayMillis)
}
