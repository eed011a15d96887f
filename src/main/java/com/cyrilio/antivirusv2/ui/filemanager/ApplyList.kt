/*
 * Puts a folder's children into the file list. Unless the list is loading, it also scrolls, marks
 * the row the user came back from and makes the folder current. The scroll history is the
 * fragment's scrollStack: FileManagerFragment.open pushes it, and it is popped here only when
 * preserveHistory is set, so each step back restores one level.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrilio.antivirusv2.entity.FileTree

// 应用文件树到列表
fun applyList(fragment: FileManagerFragment, nextTree: FileTree, showLoading: Boolean, preserveHistory: Boolean) {
    fragment.binding.emptyData.visibility = if (nextTree.children.isEmpty()) View.VISIBLE else View.GONE
    // Clears first so addData replaces the list rather than appending.
    fragment.listAdapter().setData(mutableListOf())
    fragment.listAdapter().addData(nextTree.children)
    fragment.binding.listLoading.visibility = if (showLoading) View.VISIBLE else View.GONE

    if (!showLoading) {
        // Pair holds the list position and the adapter's saved position; a saved pair is popped
        // only when returning through history.
        val scrollPos = if (preserveHistory && fragment.scrollStack.isNotEmpty()) {
            fragment.scrollStack.pop()
        } else {
            // Default: top of the list, with -1 as the saved position.
            Pair(0, -1)
        }
        fragment.listAdapter().setSavedPosition(scrollPos.second)
        (fragment.binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPos.first, 0)
        showTree(fragment, nextTree)
        fragment.binding.path = nextTree.absPath
    } else {
        // While loading, the list is left empty and the shown path is not updated.
        fragment.listAdapter().clearData()
    }
}
