/*
 * Checks and requests shared-storage access according to API level: from R it is the all-files
 * special access, before R the runtime WRITE_EXTERNAL_STORAGE grant. Both request paths end by
 * calling checkStoragePermission again and passing that value to the caller's callback, rather
 * than trusting whatever the launcher itself reports.
 */
package storage

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.cyrilio.supercleaner.BaseApplication
import permission.PermissionRequester
import permission.launchForResult

/**
 * Access to shared storage: all-files access (MANAGE_EXTERNAL_STORAGE) from Android 11, the
 * storage permission before it.
 */
object StoragePermission {
    /**
     * The state is read live on every call, so a grant made in the system setting is seen by the
     * next check.
     */
    fun checkStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else PermissionRequester.isGranted(BaseApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Asks for storage access in the way this Android version needs; [result] is whether it is held afterwards. */
    fun requestPermission(fragment: Fragment, result: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageStorage(fragment, result)
        } else {
            // The granted flag the contract delivers is ignored; the state is read again so the
            // callback always agrees with checkStoragePermission.
            fragment.requireActivity().launchForResult(
                ActivityResultContracts.RequestPermission(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) { result(checkStoragePermission()) }
        }
    }

    /** Opens the all-files access setting for this app (Android 11 and later). */
    fun requestManageStorage(fragment: Fragment, result: (Boolean) -> Unit) {
        val activity = fragment.requireActivity()
        // The package: URI points the setting at this app's own entry. requireActivity throws if
        // the fragment is not attached.
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
        // The result code is ignored; whatever it is, cancelled included, the callback gets the
        // re-checked state.
        activity.launchForResult(ActivityResultContracts.StartActivityForResult(), intent) { result(checkStoragePermission()) }
    }
}
