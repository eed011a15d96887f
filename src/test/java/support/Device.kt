package support

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.ProviderInfo
import com.android.externalstorage.ExternalStorageProvider
import org.robolectric.Robolectric
import android.content.Context
import android.os.Environment
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The emulated device's storage, as the tests set it up. */
object Device {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Registers shared storage as the device's volume and its documents provider, as Android does at boot. */
    fun mountStorage() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // create() with this ProviderInfo registers the provider under the authority that the tree
        // URI in Files.grantPackageFolder names.
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(ProviderInfo().apply {
            authority = "com.android.externalstorage.documents"
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
    }

    /** What the user does in the all-files access setting (and, before Android 11, the storage permission). */
    fun grantAllFilesAccess(granted: Boolean = true) {
        mountStorage()
        // Denying does not revoke a permission granted earlier; only the app-op below changes, to
        // MODE_ERRORED.
        if (granted) shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val appOps = context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }
}
