/*
 * Formats a byte count with one decimal in KB through TB, dividing by 1024 at each step. Below
 * 1024 it prints whole bytes, and negatives print as 0B. For example, 1536 bytes gives 1.5, which
 * stays in KB.
 */
package util

import java.util.Locale

/** Byte counts as text: "0B", "512B", "1.5KB", "20.0MB", "1.2GB". */
object FileSizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024) return "${bytes.coerceAtLeast(0)}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.1f%s", value, units[unit])
    }
}
