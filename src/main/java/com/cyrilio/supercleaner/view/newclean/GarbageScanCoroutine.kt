package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.v0
import kotlinx.coroutines.withContext

/**
 * Kotlin探索层开始
 */
/**
 * 在协程中扫描，不阻塞主线程
 */
internal suspend fun GarbageScanCoroutine(activity: GarbageCleanActivity) {
    // All ten tasks start at once on the same dispatcher and run concurrently. Only the last nine
    // are handed to the collector.
    val diskSize = activity.async(v0.b()) { ExternalStorageScanTask(activity) }
    val appCache = activity.async(v0.b()) { CacheScanTask(activity) }
    val wechatTask = activity.async(v0.b()) { activity.callScanWeChatCache() }
    val qqCache = activity.async(v0.b()) { QqScanTask(activity) }
    val sinaTask = activity.async(v0.b()) { activity.callScanSinaWeiboCache() }
    val apk = activity.async(v0.b()) { AppScanTask(activity) }
    val tmpTask = activity.async(v0.b()) { activity.callScanTmpFiles() }
    val log = activity.async(v0.b()) { LogScanTask(activity) }
    val apkFile = activity.async(v0.b()) { ApkScanTask(activity) }
    val thumbnailsTask = activity.async(v0.b()) { activity.callScanThumbnailsFile() }

    //传递结果集
    @Suppress("RemoveExplicitTypeArguments")
    activity.callCollectScanResults(
        arrayOf<Deferred<*>>(
            appCache,
            wechatTask,
            qqCache,
            sinaTask,
            apk,
            tmpTask,
            log,
            apkFile,
            thumbnailsTask
        )
    )

    // The disk task is kept out of the collected results. It is cancelled and awaited once
    // collection returns.
    diskSize.cancelAndJoin()

    // Runs after the disk task has fully stopped.
    withContext(v0.c()) { ScanResultTask(activity) }
}
//Kotlin探索层结束
