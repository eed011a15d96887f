package com.cyrilio.antivirusv2.entity

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.scan.copyDocument
import app.scan.copyDocumentToFile
import app.scan.copyFileToDocument
import app.scan.formatDate
import app.scan.isRestrictedFile
import com.audion.fo.FoHelper
import java.io.File
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import util.FileSizeFormatter

/**
 * One file or folder found by the storage scan. Normal files are reached through java.io; the
 * others (Android/data from Android 11 on) through their document [uri]. A folder's [length] is the
 * sum of the files below it: [addLength] and [reduceLength] carry a change up to every ancestor.
 */
class FileTree(
    var path: String,
    var uri: Uri,
    var parent: FileTree?,
    var name: String,
    length: Long,
    var lastModified: Long,
    val isDirectory: Boolean,
    val hasPermission: Boolean = true,
) {
    var length: Long = length

    var children: MutableList<FileTree> = CopyOnWriteArrayList()

    /** Name of the folder as the app-cache database knows it. */
    var baseName: String = ""
    var appName: String = ""
    var remarkHint: String = ""

    val absPath: String get() = file.absolutePath
    val lowercasePath: String get() = path.lowercase(Locale.ROOT)
    val file: File get() = File(path)
    val isNormalFile: Boolean get() = hasPermission

    /** The path below the storage root, lowercased, in the database's encoded form. */
    val encodedPath: String
        get() = FoHelper.fo(lowercasePath.removePrefix(Environment.getExternalStorageDirectory().path.lowercase(Locale.ROOT)))

    /** Folders whose removal Android restricts (Android/data from Android 11). */
    val inDangerous: Boolean get() = file.isRestrictedFile()

    val extraInfo: String
        get() = "${FileSizeFormatter.format(length)}  ${lastModified.formatDate("yyyy-MM-dd HH:mm")}"

    val remarkName: String
        get() = listOf(appName, baseName, remarkHint).filter { it.isNotEmpty() }.joinToString(" ")

    fun addLength(delta: Long) {
        synchronized(LOCK) {
            var node: FileTree? = this
            while (node != null) {
                node.length += delta
                node = node.parent
            }
        }
    }

    fun reduceLength(delta: Long) = addLength(-delta)

    /** Copies this file or folder into the [target] folder. */
    fun copyTo(context: Context, target: FileTree) {
        if (isNormalFile && target.isNormalFile) {
            file.copyRecursively(File(target.file, name), overwrite = true)
            return
        }
        val targetDoc = if (target.isNormalFile) null else DocumentFile.fromTreeUri(context, target.uri)
        copyInto(context, targetDoc, File(target.file, name))
    }

    private fun copyInto(context: Context, targetDoc: DocumentFile?, dest: File) {
        if (isDirectory) {
            val dirDoc = targetDoc?.let { it.createDirectory(name) ?: return }
            if (targetDoc == null) dest.mkdirs()
            children.forEach { it.copyInto(context, dirDoc, File(dest, it.name)) }
        } else if (targetDoc != null) {
            val created = targetDoc.createFile("application/octet-stream", name) ?: return
            if (isNormalFile) file.copyFileToDocument(context, created)
            else DocumentFile.fromSingleUri(context, uri)?.copyDocument(context, created)
        } else {
            DocumentFile.fromSingleUri(context, uri)?.copyDocumentToFile(context, dest)
        }
    }

    /** Renames the file or folder in place; false when the name is taken or renaming fails. */
    fun renameFile(context: Context, newName: String): Boolean {
        val renamed = if (isNormalFile) {
            val target = File(file.parentFile, newName)
            !target.exists() && file.renameTo(target)
        } else {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && DocumentFile.fromSingleUri(context, uri)?.renameTo(newName) == true
        }
        if (renamed) {
            path = File(file.parentFile, newName).path
            name = newName
            if (isNormalFile) uri = Uri.fromFile(file)
        }
        return renamed
    }

    companion object {
        private val LOCK = Any()

        /** The root of shared storage, where every scan starts. */
        fun createRootFileTree(): FileTree {
            val root = Environment.getExternalStorageDirectory()
            return FileTree(root.path, Uri.fromFile(root), null, root.name, 0L, root.lastModified(), true)
        }
    }
}
