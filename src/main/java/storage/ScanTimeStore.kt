/*
 * Stores and reads the last scan time under one preference key through the application context.
 * last() gives 0 if nothing was ever saved.
 */
package storage

import com.cyrilio.base_module.util.SharedPrefsUtil
import com.cyrilio.supercleaner.BaseApplication

/** When the last virus scan finished (the older screens' "last_virus" preference). */
object ScanTimeStore {
    const val KEY = "last_virus"

    fun save(time: Long) = SharedPrefsUtil.putLong(BaseApplication.getAppContext(), KEY, time)

    fun last(): Long = SharedPrefsUtil.getLong(BaseApplication.getAppContext(), KEY, 0L)
}
