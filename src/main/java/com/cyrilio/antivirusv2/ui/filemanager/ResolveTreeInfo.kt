/*
 * Fills in a node's display details in place and returns the same node. It sets the database name
 * for the node's encoded path. When the node's parent is the storage root (compared regardless of
 * case) and its name equals a package name, it sets that installed app's name. It adds a remark
 * when the node is marked dangerous.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.entity.FileTree
import java.util.Locale
import app.util.AppSettings

// 解析树信息
fun resolveTreeInfo(fileTree: FileTree, fragment: FileManagerFragment): FileTree {
    val resolver = fileNameResolver(fragment)
    fileTree.baseName = resolver.resolveName(fileTree.encodedPath)

    // App names are looked up only for direct children of the data root, where a folder name is
    // matched against a package name.
    if (fileTree.parent?.path?.lowercase(Locale.ROOT) == AppSettings.storageRoot().lowercase(Locale.ROOT)) {
        val appPermission = appPermissions(fragment).firstOrNull { it.packageName == fileTree.name }
        // Empty string when no installed package matches.
        fileTree.appName = appPermission?.appName ?: ""
    }

    if (fileTree.inDangerous) {
        fileTree.remarkHint = "备注：谨慎清理"
    }

    return fileTree
}
