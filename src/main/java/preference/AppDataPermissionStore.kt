/*
 * Stores and reads one boolean under a fixed key through SharedPrefsUtil, with the application
 * context.
 */
package preference

import com.cyrilio.base_module.util.SharedPrefsUtil
import com.cyrilio.supercleaner.BaseApplication

/** Whether the app-data permission screen has been opened. */
object AppDataPermissionStore {
    fun setPermissionGranted(granted: Boolean) =
        SharedPrefsUtil.putBoolean(BaseApplication.getAppContext(), "app_data_permission", granted)

    /**
     * Returns false until a value has been written.
     */
    fun isPermissionGranted(): Boolean =
        SharedPrefsUtil.getBoolean(BaseApplication.getAppContext(), "app_data_permission", false)
}
