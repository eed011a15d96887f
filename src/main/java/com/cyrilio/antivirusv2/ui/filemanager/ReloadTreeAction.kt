/*
 * Reloads the fragment's current tree, restoring scroll; the !! throws when no current tree
 * exists.
 */
package com.cyrilio.antivirusv2.ui.filemanager

// 重新加载
class ReloadTreeAction(private val fragment: FileManagerFragment) : () -> Unit {
    override fun invoke() {
        reloadTree()
    }

    private fun reloadTree() {
        loadTree(fragment, currentTree(fragment)!!, restoreScroll = true)
    }
}
