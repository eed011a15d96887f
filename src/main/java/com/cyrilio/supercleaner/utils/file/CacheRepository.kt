/*
 * Keeps the app-cache rows whose package is in one of three fixed package groups and turns each
 * into a CacheFileInfo whose file sits under external storage. The thumbnails come from listing
 * one gallery folder instead. sizeOf totals whatever list either path produced.
 */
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
    private val wxPackages = arrayOf("com.tencent.mm")
    private val qqPackages = arrayOf("com.tencent.mobileqq", "com.tencent.tim")
    private val sinaPackages = arrayOf("com.sina.weibo")

    /** The packages whose caches have rows of their own, beside the other apps' row. */
    val ownRowPackages = listOf(*wxPackages, *qqPackages, *sinaPackages)

    /**
     * Each call re-reads every row through ValidateDatabase and keeps only the named packages;
     * passing both names of the second group returns rows of both, in the order the rows came
     * back.
     */
    private fun infosOf(vararg packages: String) = ValidateDatabase.queryJoined()
        .filter { it.packageName in packages }
        .map { CacheFileInfo(File(Environment.getExternalStorageDirectory(), it.path), it.info) }

    fun wxInfos(): List<CacheFileInfo> = infosOf(*wxPackages)

    fun qqInfos(): List<CacheFileInfo> = infosOf(*qqPackages)

    fun sinaInfos(): List<CacheFileInfo> = infosOf(*sinaPackages)

    /**
     * listFiles returns null when the folder is missing or cannot be read, which yields an empty
     * list; subfolders are skipped, not walked, and every file gets the same fixed label.
     */
    fun thumbnailInfos(): List<CacheFileInfo> =
        File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails").listFiles()?.filter { it.isFile }
            ?.map { CacheFileInfo(it, "缩略图") } ?: emptyList()

    fun sizeOf(infos: List<CacheFileInfo>): Long = infos.sumOf { it.cacheFile.fileSize() }
}
