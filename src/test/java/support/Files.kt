package support

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Files and apps laid out on the emulated device. */
object Files {
    val storage: File get() = Environment.getExternalStorageDirectory()

    /** Writes [size] bytes at [path] below shared storage. */
    fun put(path: String, size: Int): File = File(storage, path).apply {
        parentFile!!.mkdirs()
        // Every byte is 1, so files of equal size have equal content and equal digests. Size 0
        // gives an empty file, which Cloud.app then fills with text.
        writeBytes(ByteArray(size) { 1 })
    }

    /** Installs an app; [system] marks it as part of the system image. */
    fun install(packageName: String, label: String = packageName, system: Boolean = false, apk: File? = null) {
        val app = ApplicationInfo().apply {
            this.packageName = packageName
            name = label
            nonLocalizedLabel = label
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            sourceDir = apk?.path
            publicSourceDir = apk?.path
        }
        shadowOf(Device.context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = app
            versionName = "1.0"
        })
    }

    /** What the user does in the folder picker: opens the app's Android/data folder to the cleaner. */
    fun grantPackageFolder(packageName: String) {
        Device.context.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata%2F$packageName"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }
}
