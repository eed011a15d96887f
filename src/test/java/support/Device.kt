package support

import android.app.AppOpsManager
import android.content.Context
import android.os.Environment
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The emulated device's storage, as the tests set it up. */
object Device {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Registers shared storage as the device's volume, as Android does at boot. */
    fun mountStorage() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
    }

    /** What the user does in the all-files access setting. */
    fun grantAllFilesAccess(granted: Boolean = true) {
        mountStorage()
        val appOps = context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }
}
