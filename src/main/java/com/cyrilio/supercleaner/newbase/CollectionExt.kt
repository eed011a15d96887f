/*
 * Computes file sizes recursively: a folder's size is the sum over its children, and an unreadable
 * folder counts as 0. For example, a folder holding files of 10 and 20 bytes gives 30.
 */
package com.cyrilio.supercleaner.newbase

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

/** Bytes of a file, or of everything below a folder. */
fun File.fileSize(): Long = if (isDirectory) listFiles()?.sumOf { it.fileSize() } ?: 0L else length()

fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * Gives the same result as fileSize, as a plain function.
 */
fun calculateSize(file: File): Long = file.fileSize()

/** The distinct values of [transform] over the list. */
fun <T, R> mapToSet(list: List<T>, transform: (T) -> R): Set<R> = list.mapTo(HashSet(), transform)
