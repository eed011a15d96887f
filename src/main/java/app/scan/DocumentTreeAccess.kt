/*
 * Maps file paths under the shared Android/data folder to Storage Access Framework documents, and
 * manages the tree grants that make those documents reachable. On API 33 and up the granted tree
 * is a single package folder under Android/data, so lookups and picker intents work per package.
 * On API 30 to 32 the whole Android/data tree is used. A caller first launches one of the folder
 * intents and keeps the result with takePersistableUri. Later it checks the grant with the
 * canAccess methods, then resolves paths with findDocumentFile or maps documents back to files
 * with toFile.
 */
package app.scan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile
import app.util.AppSettings
import java.io.File
import java.util.Locale

object DocumentTreeAccess {

    /** Find document file for the path. */
    @RequiresApi(Build.VERSION_CODES.R)
    fun findDocumentFile(context: Context, file: File): DocumentFile? {
        // Chooses the lookup by runtime level: API 33 and up walks from a per-package tree, and
        // API 30 to 32 walks from the Android/data tree.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            findDocumentApi33(context, file)
        } else {
            findDocumentApi30(context, file)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun findDocumentApi33(context: Context, file: File): DocumentFile? {
        // Paths are compared in lowercase with Locale.ROOT, so matching against the root and
        // against child names ignores case and does not depend on the device locale.
        val storageRoot = AppSettings.storageRoot().lowercase(Locale.ROOT)
        if (storageRoot !in file.absolutePath.lowercase(Locale.ROOT)) return null
        // The root itself has no package segment to pick a tree from, so it resolves to null here,
        // unlike the API 30 variant, which returns the Android/data tree.
        if (file.absolutePath.lowercase(Locale.ROOT) == storageRoot) return null
        // Keeps the text after the last occurrence of the root and splits it into non-empty
        // segments; for example, a path ending in <root>/com.example/files/logs gives
        // [com.example, files, logs].
        val dirs = file.absolutePath.lowercase(Locale.ROOT).split(storageRoot)
            .last()
            .split("/")
            .filter { it.isNotEmpty() }
            .toMutableList()
        // The first segment is the package folder, which is the granted tree root
        val name = dirs.first()
        dirs.remove(name)
        // The tree URI encodes Android/data/<name> on primary storage, so the walk can only reach
        // documents if that exact tree was granted earlier.
        var documentFile: DocumentFile? = DocumentFile.fromTreeUri(
            context,
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata%2F$name")
        )
        // Descends one segment per pass by listing the current folder and taking the first child
        // whose lowercased name equals the segment. A missing segment leaves documentFile null,
        // later passes stay null through the safe calls, and null is returned.
        for (dir in dirs) {
            if (documentFile?.exists() == false) return null
            documentFile = documentFile?.listFiles()?.firstOrNull {
                it.name?.lowercase(Locale.ROOT) == dir
            }
        }
        return documentFile
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun findDocumentApi30(context: Context, file: File): DocumentFile? {
        val storageRoot = AppSettings.storageRoot().lowercase(Locale.ROOT)
        if (storageRoot !in file.absolutePath.lowercase(Locale.ROOT)) return null
        // Unlike the API 33 path, the root itself maps to the whole Android/data tree.
        if (file.absolutePath.lowercase(Locale.ROOT) == storageRoot) {
            return DocumentFile.fromTreeUri(
                context,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata")
            )
        }
        // Here every segment after the root, including the package folder, is walked from the
        // Android/data tree.
        val dirs = file.absolutePath.lowercase(Locale.ROOT).split(storageRoot)
            .last()
            .split("/")
            .filter { it.isNotEmpty() }
            .toMutableList()
        var documentFile: DocumentFile? =
            DocumentFile.fromTreeUri(
                context,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata")
            )

        for (dir in dirs) {
            if (documentFile?.exists() == false) return null
            documentFile = documentFile?.listFiles()?.firstOrNull {
                it.name?.lowercase(Locale.ROOT) == dir
            }
        }
        return documentFile
    }

    /** Path to file of document file. */
    @RequiresApi(Build.VERSION_CODES.R)
    fun toFile(documentFile: DocumentFile): File {
        // Takes the part of the document ID after its last colon as a path relative to external
        // storage; an ID of primary:Android/data/pkg becomes <external storage>/Android/data/pkg.
        return File(
            Environment.getExternalStorageDirectory(),
            DocumentsContract.getDocumentId(documentFile.uri)
                .split(":").last()
        )
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun createDataFolderIntent(flag: Int = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION or
        Intent.FLAG_GRANT_READ_URI_PERMISSION or
        Intent.FLAG_GRANT_WRITE_URI_PERMISSION): Intent {
        // Opens the system folder picker at Android/data; the default flags ask for read, write,
        // prefix and persistable grants so the result can be kept with takePersistableUri.
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            flags = flag
            val uri = Uri.parse(
                "content://com.android.externalstorage.documents/document/primary%3Aandroid%2Fdata"
            )
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun createPackageFolderIntent(
        packageName: String,
        flag: Int = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION or
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    ): Intent {
        // Same picker as createDataFolderIntent but starting at Android/data/<packageName>, which
        // matches the per-package trees used on API 33 and up.
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            flags = flag
            val uri = Uri.parse(
                "content://com.android.externalstorage.documents/document/primary%3Aandroid%2Fdata%2F$packageName"
            )
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }
    }

    fun findPersistedUri(context: Context, uri: String): Uri? {
        val persistedUris = context.contentResolver.persistedUriPermissions
        // A grant counts only if it has both read and write access and its URI string equals the
        // given one exactly, so a URI that is encoded or cased differently is not found.
        return persistedUris.firstOrNull {
            it.isWritePermission && it.isReadPermission && it.uri.toString() == uri
        }?.uri
    }

    fun takePersistableUri(
        context: Context,
        uri: Uri,
        flag: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    ) {
        // Persists the grant across restarts; the flags passed must be among those the picker
        // result granted, otherwise the resolver throws a SecurityException.
        context.contentResolver.takePersistableUriPermission(uri, flag)
    }

    fun canAccessAndroidData(context: Context): Boolean {
        // Below API 30 the direct file APIs are used, so this reports access without checking any
        // grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || findPersistedUri(
            context,
            "content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata"
        ) != null
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun canAccessPackageData(context: Context, packageName: String): Boolean {
        return findPersistedUri(
            context,
            "content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata%2F$packageName"
        ) != null
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun canAccessPackageFolder(context: Context, packageFolder: String): Boolean {
        // Below API 33 the single Android/data grant covers every package folder; from API 33 each
        // folder needs its own grant, and an empty folder name is never accessible.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            canAccessAndroidData(context)
        } else {
            if (packageFolder.isEmpty()) false
            else canAccessPackageData(context, packageFolder)
        }
    }
}
