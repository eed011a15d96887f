/*
 * Deletes the selected files: removes their entries from a copy of CleanerApplication.fileTrees,
 * cleans them through FileCleaner, detaches them from their parents, then stores the shortened
 * list and redraws on the main thread.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import app.scan2.FileCleaner
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.entity.FileTree
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 删除文件
suspend fun CoroutineScope.deleteFiles(files: List<FileTree>, fragment: FileManagerFragment) {
    val pendingList = CleanerApplication.fileTrees.toMutableList()
    val selectedPaths = files.map { it.file.absolutePath.lowercase(Locale.ROOT) }

    // Entries match when their lowercasePath equals one of the selected files' lowercased absolute
    // paths, so letter case is ignored.
    val removeFiles = pendingList.filter { it.lowercasePath in selectedPaths }
    pendingList.removeAll(removeFiles)

    FileCleaner.getInstance().clean(removeFiles, appContext(fragment), chain = null)

    for (removeFile in removeFiles) {
        removeFile.reduceLength(removeFile.length)
        removeFile.parent?.children?.remove(removeFile)
    }

    CleanerApplication.fileTrees = pendingList

    // 切换到主线程刷新界面
    withContext(Dispatchers.Main) {
        // The !! throws if no current tree is set.
        loadTree(fragment, currentTree(fragment)!!, restoreScroll = true)
        treeAdapter(fragment).refresh()

        val selectedTree = currentTree(fragment) ?: return@withContext
        selectTree(fragment, selectedTree, -1, refreshSummary = false)
    }
}
