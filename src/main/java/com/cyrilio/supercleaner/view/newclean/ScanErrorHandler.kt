/*
 * Function object for scan failures: invoking it logs the throwable's string form with no prefix.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.base_module.util.LogUtils

object ScanErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logError(it)
    }

    private fun logError(it: Throwable) {
        LogUtils.log("$it")
    }
}
