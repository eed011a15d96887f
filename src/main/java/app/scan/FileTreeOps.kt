/*
 * Lists and deletes entries of a FileTree hierarchy. Ordinary folders are read through
 * java.io.File, and folders under Android/data from API 30 are read through DocumentsContract
 * queries. Listing a folder replaces its children and adds the total size of its direct files to
 * it through addLength. Deletion goes through File for entries whose isNormalFile is set and
 * through DocumentFile otherwise.
 */
package app.scan

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.cyrilio.antivirusv2.entity.FileTree
import java.io.File
import java.util.Locale

object FileTreeOps {
    /**
     * Built once from the external storage directory; listChildren compares paths against it
     * without regard to case.
     */
    private val ANDROID_DATA_PATH = "${Environment.getExternalStorageDirectory()}/Android/data"

    fun listChildren(context: Context, parent: FileTree): List<FileTree> {
        if (!parent.isDirectory) return emptyList()
        // From API 30 on, paths under Android/data are read as documents; other paths, and all
        // paths on older levels, use the File listing.
        val findDocument = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        return if (
            parent.path.lowercase(Locale.ROOT)
                .startsWith(ANDROID_DATA_PATH.lowercase(Locale.ROOT)) && findDocument
        ) {
            listDocumentChildren(context, parent)
        } else {
            listLocalChildren(parent)
        }
    }

    private fun listLocalChildren(tree: FileTree): List<FileTree> {
        // A missing folder or a null listFiles result leaves the list empty, and the folder's
        // children are still set to that empty list.
        val file = File(tree.path)
        val result = mutableListOf<FileTree>()
        var length = 0L
        file.takeIf { it.exists() && it.isDirectory }
            ?.listFiles()
            ?.forEach {
                // Subfolders count as size 0, so only direct files add to the parent's length;
                // nested sizes are not summed here.
                val size = if (it.isDirectory) 0L else it.length()
                result += FileTree(
                    it.path,
                    it.toUri(), tree, it.name, size,
                    it.lastModified(), it.isDirectory, true
                )
                length += size
            }
        if (length > 0) tree.addLength(length)
        tree.children = result
        return result
    }

    private fun listDocumentChildren(context: Context, tree: FileTree): List<FileTree> {
        // Appending /children to the folder's document URI forms the child-documents URI that the
        // provider is queried with.
        val childrenUri = Uri.parse("${tree.uri}/children")
        val result = mutableListOf<FileTree>()
        var length = 0L
        context.contentResolver.query(
            childrenUri,
            arrayOf(
                DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_MIME_TYPE,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                DocumentsContract.Document.COLUMN_SIZE
            ),
            null,
            null,
            "${DocumentsContract.Document.COLUMN_SIZE} ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes 0 to 4 follow the projection order, and rows come sorted by size
                // in ascending order.
                val documentId = cursor.getString(0)
                val mimeType = cursor.getString(1)
                val name = cursor.getString(2)
                val lastModified = cursor.getLong(3)
                val size = cursor.getLong(4)
                val uri = DocumentsContract.buildDocumentUriUsingTree(tree.uri, documentId)
                // Only the directory MIME type marks a folder, and a folder's provider size is
                // replaced by 0, as in listLocalChildren.
                val isDirectory = mimeType == DocumentsContract.Document.MIME_TYPE_DIR
                val actualSize = if (isDirectory) 0L else size
                // Local entries are built with the final flag true and document entries with
                // false.
                result += FileTree(
                    "${tree.path}/$name",
                    uri, tree, name, actualSize,
                    lastModified, isDirectory, false
                )
                if (!isDirectory) length += size
            }
            cursor.close()

            if (length > 0) tree.addLength(length)
        }
        tree.children = result
        return result
    }

    fun listAndroidDataTrees(context: Context): List<FileTree> {
        // Only API 30 through 32 (R to S_V2) list Android/data here; every other level returns an
        // empty list.
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2) return emptyList()
        val result = mutableListOf<FileTree>()
        val parentAuth =
            "content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata"
        DocumentFile.fromTreeUri(context, parentAuth.toUri())?.let {
            // A root entry for Android/data with no parent and size 0 is listed so that each child
            // gets that root as its parent.
            val fileTree = FileTree(
                File(ANDROID_DATA_PATH).path, it.uri, null, it.name ?: "",
                0L, it.lastModified(), it.isDirectory, true
            )
            // A failing query is printed and yields an empty list instead of propagating.
            try {
                result.addAll(listDocumentChildren(context, fileTree))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun deleteTree(fileTree: FileTree, context: Context) {
        if (fileTree.isNormalFile) {
            File(fileTree.path).deleteRecursively()
        } else {
            deleteDocument(fileTree, context)
        }
    }

    fun deleteAll(fileTrees: List<FileTree>, context: Context) {
        fileTrees.forEach { deleteTree(it, context) }
    }

    private fun deleteDocument(tree: FileTree, context: Context) {
        // Does nothing below API 30; any exception from the provider is swallowed and the delete
        // result is ignored, so callers cannot tell whether it succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                DocumentFile.fromSingleUri(context, tree.uri)?.delete()
            } catch (_: Exception) {
            }
        }
    }

    private fun File.deleteRecursively() {
        // Children are deleted first because File.delete fails on a non-empty directory; each
        // delete result is ignored.
        if (isDirectory) {
            listFiles()?.forEach {
                it.deleteRecursively()
            }
        }
        delete()
    }
}
