/*
 * Dialog callback that redraws one tree node at its captured position and expand state, without
 * requesting any permission.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface
import com.cyrilio.antivirusv2.entity.FileTree

class TreeRefreshDialogListener(
    private val fragment: FileManagerFragment,
    private val tree: FileTree,
    private val keepExpanded: Boolean,
    private val position: Int
) : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface): Unit {
        fragment.refreshTree(tree, expand = keepExpanded, position = position)
    }
}
