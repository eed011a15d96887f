/*
 * On denial, refreshes the tree with the expand state and position captured at request time,
 * regardless of which permissions the list names.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.entity.FileTree

class PermissionDeniedCallback(
    private val fragment: FileManagerFragment,
    private val tree: FileTree,
    private val keepExpanded: Boolean,
    private val position: Int
) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>): Unit {
        fragment.refreshTree(
            tree,
            expand = keepExpanded,
            position = position
        )
    }
}
