/*
 * Cache location rules for one app: root paths, a file regex, public files, and private files
 * split into regex and non-regex lists.
 */
package com.cyrilio.supercleaner.entity

data class PopularAppCache(
    val app_name: String,
    val extra_inner_root_path: String,
    val extra_root_path: List<String>,
    val file_regex: String,
    val inner_root_path: String,
    val non_regex_private_files: List<PrivateFile>,
    val public_files: List<PublicFile>,
    val regex_private_files: List<PrivateFile>,
    val root_path: String
)
