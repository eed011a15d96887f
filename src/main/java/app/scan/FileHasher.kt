/*
 * Computes a file's message digest with an algorithm the caller names and returns it as lowercase
 * hex.
 */
package app.scan

import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

object FileHasher {
    /**
     * Each byte is masked to 0..255 and offset by 0x100 so it prints as three hex digits, then the
     * leading 1 is dropped: -1 gives 511, "1ff", "ff", and 5 gives 261, "105", "05".
     */
    fun toHexString(bytes: ByteArray) = bytes.joinToString(
        separator = "",
        transform = { b -> ((b.toInt() and 0xFF) + 0x1_00).toString(16).substring(1) }
    ).lowercase(Locale.getDefault())

    fun computeFileDigest(path: String, digestAlgo: String): String? {
        var inputStream: FileInputStream? = null
        // Any exception, including a missing file or an algorithm name MessageDigest does not
        // know, returns null; the stream is closed in finally either way.
        return try {
            inputStream = FileInputStream(path)
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance(digestAlgo)
            var numRead = 0
            // Reads in 1024-byte chunks until read returns -1; a zero-length read adds nothing to
            // the digest.
            while (numRead != -1) {
                numRead = inputStream.read(buffer)
                if (numRead > 0) digest.update(buffer, 0, numRead)
            }
            toHexString(digest.digest())
        } catch (t: Exception) {
            null
        } finally {
            inputStream?.close()
        }
    }
}
