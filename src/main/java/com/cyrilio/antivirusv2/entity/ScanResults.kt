package com.cyrilio.antivirusv2.entity

import android.os.Environment
import model.ListItem

/** One file in a full-scan group. */
class FullScanFile(val fileExt: CustomCleanFileExt, var checked: Boolean = false) : ListItem {
    override val itemType: Int get() = 1
}

/** A full-scan group (fragments, caches, big files, install packages). */
class FullScanGroup(val name: String, var children: List<FullScanFile>) : ListItem {
    override val itemType: Int get() = 0
    var checked = false
    var expanded = false
}

class FullScanResult(val groups: List<FullScanGroup>)

/** A row of the app-cache database joined with its package. */
data class DbFullInfo(
    val cacheId: Int,
    val type: Int,
    val info: String,
    val pkgId: Int,
    val path: String,
    val packageName: String,
    val appName: String,
) {
    /** The cache folder on this device; [path] is relative to shared storage. */
    val realPath: String get() = Environment.getExternalStorageDirectory().path + path
}

/** Junk files of one kind found for a package. */
class DiskCleanScanResult(val packageName: String, val desc: String, val files: List<CustomCleanFileExt>) : ListItem {
    override val itemType: Int get() = 1
    var checked = false
}

/** All junk found for one package. */
class DiskScanResult(val packageName: String, var results: List<DiskCleanScanResult>) : ListItem {
    override val itemType: Int get() = 0
    var checked = false
}

class VideoCleanGroup(val image: String, val name: String, var children: List<CustomCleanFileExt>) : ListItem {
    override val itemType: Int get() = 1
    var checked = false
    var expanded = false
}

class VideoScanResult(val image: String, val name: String, val results: List<CustomCleanFileExt>)

/** Files found for one WeChat/QQ clean category. */
class ChatScanItem(val title: String, val subTitle: String, val icon: String, val files: List<CustomCleanFileExt>) : ListItem {
    override val itemType: Int get() = 0
    var checked = true
    val totalSize: Long get() = files.sumOf { it.size }
}
