package app.util

import android.os.Environment

/** Paths the storage code treats specially. */
object AppSettings {
    /** The shared Android/data folder, which apps reach only through the storage access framework from Android 11. */
    fun storageRoot(): String = "${Environment.getExternalStorageDirectory()}/Android/data"

    /** Paths containing this are restricted from Android 11 on. */
    fun restrictedPathPrefix(): String = storageRoot()
}
