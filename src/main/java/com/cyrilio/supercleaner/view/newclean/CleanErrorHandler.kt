/*
 * Function object for clean failures: invoking it with a throwable logs it after a "clean cache
 * error" prefix.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.base_module.util.LogUtils

object CleanErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logError(it)
    }

    private fun logError(it: Throwable) {
        LogUtils.log("clean cache error: $it")
    }
}
