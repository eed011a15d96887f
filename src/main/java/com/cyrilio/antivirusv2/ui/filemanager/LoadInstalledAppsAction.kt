/*
 * Fills the fragment's installed-app cache on first use, then redraws.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import app.scan.AppPermissionHelper

class LoadInstalledAppsAction(private val fragment: FileManagerFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        with(fragment) {
            // Later calls reuse the cached list.
            if (installedApps.isEmpty()) {
                val allApps = AppPermissionHelper.groupApps(hostContext())
                // Merges the first and last groups from groupApps.
                installedApps = allApps.first() + allApps.last()
            }
            refreshView()
        }
    }
}
