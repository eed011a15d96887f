/*
 * Reads the app-cache rows through CacheManager and totals the on-disk size of a group of them,
 * each row's path taken relative to the external storage root.
 */
package com.cyrilio.supercleaner.utils.db

import android.os.Environment
import app.cache.CacheManager
import com.cyrilio.antivirusv2.entity.DbFullInfo
import com.cyrilio.supercleaner.BaseApplication
import com.cyrilio.supercleaner.newbase.fileSize
import java.io.File

/** The app-cache database's folders joined to their apps, as the older junk screen reads them (through CacheManager). */
object ValidateDatabase {
    /**
     * Loads afresh on every call; nothing is kept here between calls.
     */
    fun queryJoined(): List<DbFullInfo> = CacheManager.getInstance(BaseApplication.getAppContext()).loadEntries()

    /**
     * Example: rows with paths "x/cache" and "y/cache" give the sizes of those two entries under
     * external storage added into one Long; an empty list gives 0.
     */
    fun sizeOfGroup(rows: List<DbFullInfo>): Long = rows.sumOf { File(Environment.getExternalStorageDirectory(), it.path).fileSize() }
}
