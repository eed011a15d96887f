/*
 * Storage helpers: recursive deletion of document trees, date formatting, the Android 11
 * restricted-path test, and byte copies between java.io files, document URIs and streams.
 * copyDocument and copyFileToDocument open a source and hand it to copyStream. copyStream opens
 * the destination through the content resolver and closes both streams. copyDocumentToFile runs
 * the same 1024-byte loop on its own.
 */
package app.scan

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import app.logging.errorLazy
import app.logging.logger
import app.util.AppSettings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Directories have their children removed first, then the entry itself is deleted.
 */
fun DocumentFile.deleteRecursively() {
    // The result of each delete is discarded, and the function reports nothing back.
    if (isDirectory) {
        listFiles().forEach { it.deleteRecursively() }
    }
    delete()
}

/**
 * The Long is formatted as epoch milliseconds, in the default locale.
 */
fun Long.formatDate(format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(this)

fun File.isRestrictedFile(): Boolean = this.absolutePath.containsRestrictedPath()

fun String.containsRestrictedPath(): Boolean {
    // The check applies only from API 30. It is a case-insensitive substring match anywhere in the
    // path.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Example: "<storage>/Android/data/some.app/cache" contains the prefix, so on API 30 and
        // later it counts as restricted.
        this.lowercase(Locale.ROOT)
            .contains(AppSettings.restrictedPathPrefix().lowercase(Locale.ROOT), false)
    } else false
}

/**
 * The lint warning is suppressed because copyStream's use closes the opened stream.
 */
@SuppressLint("Recycle")
fun DocumentFile.copyDocument(context: Context, dest: DocumentFile) {
    try {
        // This document's uri is read and dest is written. A null input stream copies nothing.
        context.contentResolver.openInputStream(uri)?.copyStream(context, dest)
    } catch (e: Exception) {
        // Failures are logged, not rethrown, so callers learn nothing of a failed copy.
        logger.errorLazy { e }
    }
}

fun File.copyFileToDocument(context: Context, dest: DocumentFile) {
    try {
        // A missing or unreadable file throws here and is logged like any other failed copy.
        val inStream = FileInputStream(this)
        inStream.copyStream(context, dest)
    } catch (e: Exception) {
        logger.errorLazy { e }
    }
}

fun InputStream.copyStream(context: Context, file: DocumentFile) {
    // Both streams are closed however the copy ends.
    use {
        // A null output stream writes nothing, yet the input is still closed by the outer use.
        val outStream = context.contentResolver.openOutputStream(file.uri)
        val buffer = ByteArray(1024)
        var length: Int
        outStream?.use {
            // Copies in 1024-byte chunks. The loop ends when read returns -1 at end of stream, or
            // on a 0-byte read.
            while (this.read(buffer).also { length = it } > 0)
                outStream.write(buffer, 0, length)
        }
    }
}

/**
 * The receiver is the source; dest is the file that gets written.
 */
fun DocumentFile.copyDocumentToFile(context: Context, dest: File) {
    // Without an input stream the function returns before dest is created or touched.
    val inStream: InputStream = context.contentResolver.openInputStream(uri) ?: return
    inStream.use {
        // FileOutputStream creates or truncates dest. Opening and write errors reach the caller
        // here, unlike in the two copy helpers that log them.
        val outStream = FileOutputStream(dest)
        val buffer = ByteArray(1024)
        var length: Int
        outStream.use {
            while (inStream.read(buffer).also { length = it } > 0)
                outStream.write(buffer, 0, length)
        }
    }
}
