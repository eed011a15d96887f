/*
 * Adds isDir() to any File. It is false for a missing path, just as File.isDirectory is.
 */
package storage

import java.io.File

fun File.isDir(): Boolean = isDirectory
