/*
 * Dialog callback that starts the installed-apps permission request for a tree node, passing its
 * expand state and position through to the refresh callbacks.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface
import permission.PermissionRequester
import com.cyrilio.antivirusv2.entity.FileTree

class PermissionRequestDialogListener(
    private val fragment: FileManagerFragment,
    private val tree: FileTree,
    private val keepExpanded: Boolean,
    private val position: Int
) : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface): Unit {
        PermissionRequester.requestPermissions(
            fragment,
            PermissionRequestConfigurer(fragment, tree, keepExpanded, position)
        )
    }
}
