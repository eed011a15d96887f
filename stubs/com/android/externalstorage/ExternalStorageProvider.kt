package com.android.externalstorage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

/**
 * Stand-in for the device's shared-storage documents provider (the system app behind
 * "com.android.externalstorage.documents"), which the emulated device here does not have. It
 * serves the storage folder as the "primary" volume: document ids are "primary:<path below it>",
 * matched without regard to case as shared storage is. It answers the document queries, opens
 * documents and handles the delete, rename and create calls of DocumentsContract. The tests and the
 * start command register it.
 */
class ExternalStorageProvider : ContentProvider() {
    private val root: File get() = Environment.getExternalStorageDirectory()

    override fun onCreate() = true

    private fun fileOf(documentId: String): File {
        var file = root
        for (name in documentId.substringAfter(':').split('/').filter { it.isNotEmpty() }) {
            file = file.listFiles()?.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: File(file, name)
        }
        return file
    }

    private fun idOf(file: File) = "primary:" + file.relativeTo(root).invariantSeparatorsPath

    private fun uriOf(base: Uri, file: File): Uri =
        if (DocumentsContract.isTreeUri(base)) DocumentsContract.buildDocumentUriUsingTree(base, idOf(file))
        else DocumentsContract.buildDocumentUri(base.authority, idOf(file))

    private fun addRow(cursor: MatrixCursor, file: File) {
        val mime = if (file.isDirectory) Document.MIME_TYPE_DIR
        else MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        val values = mapOf(
            Document.COLUMN_DOCUMENT_ID to idOf(file),
            Document.COLUMN_MIME_TYPE to mime,
            Document.COLUMN_DISPLAY_NAME to file.name,
            Document.COLUMN_LAST_MODIFIED to file.lastModified(),
            Document.COLUMN_SIZE to if (file.isDirectory) 0L else file.length(),
            Document.COLUMN_FLAGS to (Document.FLAG_SUPPORTS_DELETE or Document.FLAG_SUPPORTS_RENAME or
                if (file.isDirectory) Document.FLAG_DIR_SUPPORTS_CREATE else Document.FLAG_SUPPORTS_WRITE),
        )
        cursor.addRow(cursor.columnNames.map { values[it] })
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(projection ?: arrayOf(
            Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS
        ))
        val id = if (DocumentsContract.isTreeUri(uri) && uri.pathSegments.size < 4) DocumentsContract.getTreeDocumentId(uri)
        else DocumentsContract.getDocumentId(uri)
        val file = fileOf(id)
        // A missing document gives an empty cursor in this stub, unlike Android's
        // DocumentsProvider, which catches the FileNotFoundException from the real provider and
        // returns null.
        if (!file.exists()) return cursor
        if (uri.lastPathSegment == "children") file.listFiles()?.forEach { addRow(cursor, it) } else addRow(cursor, file)
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = fileOf(DocumentsContract.getDocumentId(uri))
        if (!file.exists() && !mode.contains('w')) throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun call(authority: String, method: String, arg: String?, extras: Bundle?): Bundle? = call(method, arg, extras)

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        @Suppress("DEPRECATION")
        val uri = extras?.getParcelable<Uri>("uri") ?: return null
        val file = fileOf(DocumentsContract.getDocumentId(uri))
        return when (method) {
            "android:deleteDocument" -> {
                if (!file.deleteRecursively() || file.exists()) throw IllegalStateException("Failed to delete $uri")
                Bundle()
            }
            "android:renameDocument" -> {
                val target = File(file.parentFile, extras.getString(Document.COLUMN_DISPLAY_NAME)!!)
                if (target.exists() || !file.renameTo(target)) throw IllegalStateException("Failed to rename $uri")
                Bundle().apply { putParcelable("uri", uriOf(uri, target)) }
            }
            "android:createDocument" -> {
                val target = File(file, extras.getString(Document.COLUMN_DISPLAY_NAME)!!)
                val created = if (extras.getString(Document.COLUMN_MIME_TYPE) == Document.MIME_TYPE_DIR) target.mkdirs() else target.createNewFile()
                if (!created) throw IllegalStateException("Failed to create $target")
                Bundle().apply { putParcelable("uri", uriOf(uri, target)) }
            }
            else -> null
        }
    }

    /**
     * This stub gives null for every URI, unlike Android's DocumentsProvider, which returns the
     * document's MIME type.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * In this stub insert, delete and update return null or 0, unlike Android's DocumentsProvider,
     * which throws UnsupportedOperationException for all three.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
