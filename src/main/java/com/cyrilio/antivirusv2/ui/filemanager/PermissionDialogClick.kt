/*
 * Dialog click handler that requests storage permission for the fragment and, when the request
 * reports back, runs the given action.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface
import storage.StoragePermission

// 弹窗点击
class PermissionDialogClick(
    private val fragment: FileManagerFragment,
    private val action: () -> Unit,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        requestStoragePermission(dialog)
    }

    private fun requestStoragePermission(dialog: DialogInterface) {
        StoragePermission.requestPermission(fragment) { result ->
            onPermissionResult(action, result)
        }
    }

    companion object {
        private fun onPermissionResult(action: () -> Unit, result: Boolean) {
            // The callback's result flag is not read; the action runs only if a fresh storage
            // permission check passes.
            if (StoragePermission.checkStoragePermission()) {
                action()
            }
        }
    }
}
