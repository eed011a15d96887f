package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.ui.androidtpermission.DataFilePermissionActivity
import kotlinx.coroutines.delay
import preference.AppDataPermissionStore
import navigation.ActivityLauncher

/**
 * Waits for the given delay, opens the data-file permission screen and sets the permission flag.
 */
internal suspend fun FileManagerFragment.delayedDataPermissionLaunch(delayMillis: Long) {
    // Cancellation during the wait skips both the launch and the flag update.
    delay(delayMillis)
    ActivityLauncher.startActivity(hostContext(), DataFilePermissionActivity::class.java)
    // Set as soon as the screen starts.
    AppDataPermissionStore.setPermissionGranted(true)
}
