/*
 * Writes a scan failure to LogUtils.error as text.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.base_module.utils.LogUtils

internal object ScanErrorLogger {
    /**
     * Lets Java callers call logError without going through INSTANCE.
     */
    @JvmStatic
    fun logError(it: Throwable) {
        LogUtils.error("get error on scan: $it")
    }
}
