package com.cyrilio.supercleaner.utils.file

import android.os.Environment
import com.cyrilio.supercleaner.entity.CacheFileInfo
import com.cyrilio.supercleaner.newbase.fileSize
import com.cyrilio.supercleaner.utils.db.ValidateDatabase
import java.io.File

/**
 * The caches of the chat and Weibo apps, from the app-cache database's folders for their packages
 * (each described by the database), and the gallery's thumbnails.
 */
object CacheRepository {
    /** The packages whose caches have rows of their own, beside the other apps' row. */
    val ownRowPackages = listOf("com.tencent.mm", "com.tencent.mobileqq", "com.tencent.tim", "com.sina.weibo")

    private fun infosOf(vararg packages: String) = ValidateDatabase.queryJoined()
        .filter { it.packageName in packages }
        .map { CacheFileInfo(File(Environment.getExternalStorageDirectory(), it.path), it.info) }

    fun wxInfos(): List<CacheFileInfo> = infosOf("com.tencent.mm")

    fun qqInfos(): List<CacheFileInfo> = infosOf("com.tencent.mobileqq", "com.tencent.tim")

    fun sinaInfos(): List<CacheFileInfo> = infosOf("com.sina.weibo")

    fun thumbnailInfos(): List<CacheFileInfo> =
        File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails").listFiles()?.filter { it.isFile }
            ?.map { CacheFileInfo(it, "缩略图") } ?: emptyList()

    fun sizeOf(infos: List<CacheFileInfo>): Long = infos.sumOf { it.cacheFile.fileSize() }
}
