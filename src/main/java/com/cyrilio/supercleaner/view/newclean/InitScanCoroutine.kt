/*
 * Runs the first scan of the activity: scanningDeferred runs on the IO dispatcher while seven
 * scans run in parallel, also on IO.
 */
package com.cyrilio.supercleaner.view.newclean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext

suspend fun CleanActivity.initScan() {
    val deferred = async(Dispatchers.IO) { scanningDeferred() }

    // All seven async calls start before waitForScanTasks is entered, so the scans overlap instead
    // of running one after another.
    waitForScanTasks(
        async(Dispatchers.IO) { scanWeChat() },
        async(Dispatchers.IO) { scanQQTimCache() },
        async(Dispatchers.IO) { scanSinaWeiBoCache() },
        async(Dispatchers.IO) { scanShortVideo() },
        async(Dispatchers.IO) { scanOtherPopAppCache() },
        async(Dispatchers.IO) { scanRunningCaches() },
        async(Dispatchers.IO) { scanApkFiles() },
    )

    // The first task keeps running while the scans work and is stopped once they are done
    deferred.cancelAndJoin()

    // Switches to the main dispatcher, so scanComplete runs on the UI thread after
    // waitForScanTasks returns and the first task is cancelled and joined.
    withContext(Dispatchers.Main) {
        scanComplete()
    }
}
