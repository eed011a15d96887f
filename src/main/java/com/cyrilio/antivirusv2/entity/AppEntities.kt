package com.cyrilio.antivirusv2.entity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import app.scan.DocumentTreeAccess
import java.io.File
import model.ListItem

/** An installed app and whether it keeps a folder in Android/data. */
class AppDataPermission(val appName: String, val packageName: String, val icon: Drawable) {
    fun hasDataDir(): Boolean = File(Environment.getExternalStorageDirectory(), "Android/data/$packageName").exists()
}

/** An app offered in the Android 13 data-access chooser. */
class AppData(val appName: String, val packageName: String, val icon: Drawable, val isSystem: Boolean) {
    var checked = false

    fun hasAppDataPermission(context: Context): Boolean = DocumentTreeAccess.canAccessPackageData(context, packageName)
}

/** Analytics settings read from um_configs.json. */
data class UmTrack(val appKey: String, val channel: String, val pushSecret: String)

class ToolsParentItem(val title: String) : ListItem {
    override val itemType: Int get() = 1
}

class ToolsChildItem(val title: String, val iconRes: Int, val itemId: Int) : ListItem {
    override val itemType: Int get() = 2
}

class ExternalPermissionItem(val permissionTitle: String, val permissionDesc: String)
