/*
 * Starts ten scans at once on the IO dispatcher in the activity's coroutine scope. It hands nine
 * of their Deferred handles to callCollectScanResults and then stops the storage scan. Only then
 * does it switch to the main dispatcher for ScanResultTask. Each step finishes before the next
 * starts, so the result task runs after collection has returned and the storage scan has ended.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext

/**
 * 在协程中扫描，不阻塞主线程
 */
internal suspend fun GarbageScanCoroutine(activity: GarbageCleanActivity) {
    // Each async call starts at once, so all ten scans run concurrently rather than one after
    // another.
    val diskSize = activity.async(Dispatchers.IO) { externalStorageScanTask(activity) }
    val mobileCache = activity.async(Dispatchers.IO) { cacheScanTask(activity) }
    val wechatTask = activity.async(Dispatchers.IO) { activity.callScanWeChatCache() }
    val qqCache = activity.async(Dispatchers.IO) { qqScanTask(activity) }
    val sinaTask = activity.async(Dispatchers.IO) { activity.callScanSinaWeiboCache() }
    val otherAppCache = activity.async(Dispatchers.IO) { appScanTask(activity) }
    val tmpTask = activity.async(Dispatchers.IO) { activity.callScanTmpFiles() }
    val log = activity.async(Dispatchers.IO) { logScanTask(activity) }
    val apkFile = activity.async(Dispatchers.IO) { apkScanTask(activity) }
    val thumbnailsTask = activity.async(Dispatchers.IO) { activity.callScanThumbnailsFile() }

    //传递结果集
    @Suppress("RemoveExplicitTypeArguments")
    activity.callCollectScanResults(
        arrayOf<Deferred<*>>(
            mobileCache,
            wechatTask,
            qqCache,
            sinaTask,
            otherAppCache,
            tmpTask,
            log,
            apkFile,
            thumbnailsTask
        )
    )

    // The storage scan is not in the collected array; cancelAndJoin cancels it and suspends until
    // it has fully stopped.
    diskSize.cancelAndJoin()

    // The result task runs on the main dispatcher, and this function resumes only after it
    // returns.
    withContext(Dispatchers.Main) { ScanResultTask(activity) }
}
