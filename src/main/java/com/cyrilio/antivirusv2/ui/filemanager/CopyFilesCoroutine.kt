/*
 * Copies the selected files into the target concurrently, one async job each, then refreshes the
 * adapter and reloads the current tree on the main thread after all jobs finish.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.entity.FileTree
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

// 复制
suspend fun CoroutineScope.copyFiles(
    files: List<FileTree>,
    target: FileTree,
    fragment: FileManagerFragment,
) {
    // 并发复制各文件，跳过与目标相同的路径
    val jobList = mutableListOf<Deferred<Unit>>()
    for (file in files) {
        // Paths are compared case-insensitively, so a source whose path equals the target's after
        // lowercasing, like /Sdcard/A and /sdcard/a, is skipped.
        val sourcePath = file.absPath.lowercase(Locale.ROOT)
        val targetPath = target.absPath.lowercase(Locale.ROOT)
        if (sourcePath == targetPath) {
            continue
        }
        jobList += async { file.copyTo(appContext(fragment), target) }
    }
    jobList.awaitAll()

    // 切换到主线程刷新界面
    withContext(Dispatchers.Main) {
        treeAdapter(fragment).refresh()
        loadTree(fragment, currentTree(fragment)!!, restoreScroll = true)
    }
}
