/*
 * Parcelable named group of file garbage entries whose list can be changed in place.
 */
package com.cyrilio.supercleaner.entity

import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupCacheGarbage(
    val groupDescription: String,
    val fileSet: MutableList<FileCacheGarbage>,
) : ICacheGarbage
