/*
 * Bundles per-app cache rules with a list of thumbnail path strings.
 */
package com.cyrilio.supercleaner.entity

data class AssetsCachePath(
    val popup_app_cache: List<PopularAppCache>,
    val thumbnails: List<String>,
)
