/*
 * Checks computeFileDigest three ways: against MessageDigest on a 3000-byte temp file, against a
 * fixed SHA-1 for the text abc, and that a missing file or an unknown algorithm gives null instead
 * of throwing.
 */
package app.scan

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The digests the virus scan looks APKs up by. */
class FileHasherTest {
    @Test
    fun digestsAFileInLowercaseHexAndGivesNullWhenItCannot() {
        val file = File.createTempFile("apk", ".bin").apply { writeBytes(ByteArray(3000) { (it % 251).toByte() }) }
        // The expected hex is lower case and zero-padded by %02x, so a digest byte 0x0a must come
        // out as 0a.
        val expected = java.security.MessageDigest.getInstance("SHA-256").digest(file.readBytes())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, FileHasher.computeFileDigest(file.path, "SHA-256"))
        file.writeText("abc")
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", FileHasher.computeFileDigest(file.path, "SHA-1"))
        assertNull(FileHasher.computeFileDigest(file.path + ".missing", "SHA-1"))
        assertNull(FileHasher.computeFileDigest(file.path, "NO-SUCH-DIGEST"))
    }
}
