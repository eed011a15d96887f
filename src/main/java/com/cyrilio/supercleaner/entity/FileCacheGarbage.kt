/*
 * Parcelable single-file garbage entry whose safeDeleted flag can change after creation.
 */
package com.cyrilio.supercleaner.entity

import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class FileCacheGarbage(
    val file: File,
    var safeDeleted: Boolean
) : ICacheGarbage
