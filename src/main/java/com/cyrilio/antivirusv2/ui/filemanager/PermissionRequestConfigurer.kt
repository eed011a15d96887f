/*
 * Configures a permission request: which permission to ask for, how to load installed apps, and
 * refresh callbacks for both outcomes.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import permission.PermissionRequestScope
import com.cyrilio.antivirusv2.entity.FileTree

class PermissionRequestConfigurer(
    private val fragment: FileManagerFragment,
    private val tree: FileTree,
    private val keepExpanded: Boolean,
    private val position: Int
) : Function1<PermissionRequestScope, Unit> {
    override fun invoke(scope: PermissionRequestScope): Unit {
        scope.permission("com.android.permission.GET_INSTALLED_APPS")
        scope.loadInstalledApps(LoadInstalledAppsAction(fragment))
        // Both outcomes refresh the same tree, so the view updates whether or not access is
        // granted.
        scope.onGranted(PermissionGrantedCallback(fragment, tree, keepExpanded, position))
        scope.onDenied(PermissionDeniedCallback(fragment, tree, keepExpanded, position))
    }
}
