/*
 * On grant, redraws the captured tree at its captured position and expand state; the granted list
 * does not affect the refresh.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.entity.FileTree

class PermissionGrantedCallback(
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
