/*
 * Writes two flags under fixed keys through SharedPrefsUtil with the application context; only
 * setters exist here.
 */
package prefs

import com.cyrilio.base_module.util.SharedPrefsUtil
import com.cyrilio.supercleaner.BaseApplication

/** Which permission requests the user has already been shown. */
object PermissionPrefs {
    /**
     * Each key is independent: setting one leaves the other unchanged.
     */
    fun setManageStorageRequested(requested: Boolean) =
        SharedPrefsUtil.putBoolean(BaseApplication.getAppContext(), "manage_storage_requested", requested)

    fun setStoragePermissionRequested(requested: Boolean) =
        SharedPrefsUtil.putBoolean(BaseApplication.getAppContext(), "storage_permission_requested", requested)
}
