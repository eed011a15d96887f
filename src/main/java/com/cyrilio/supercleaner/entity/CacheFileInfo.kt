/*
 * Pairs a cache file with its description; safeDeleted defaults to true.
 */
package com.cyrilio.supercleaner.entity

import java.io.File

data class CacheFileInfo(
    val cacheFile: File,
    val fileDescription: String,
    val safeDeleted: Boolean = true
)
