/*
 * Scans one directory level. It recurses into subdirectories through the activity and, for files
 * ending in the suffix, adds their length to sum and an entry to files.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.FileCacheGarbage
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Yields null when listFiles returns null, leaving sum and files unchanged.
 */
internal suspend fun TreeDirectorySuffixCoroutine(
    it: File,
    sum: Ref.LongRef,
    activity: GarbageCleanActivity,
    suffix: String, files: MutableList<FileCacheGarbage>, isLog: Boolean
): Any? = it.listFiles()?.forEach { file ->
    if (file.isDirectory)
    //递归累加子目录中匹配文件的大小
        sum.element += activity.callTreeDirectoryBySuffix(file, suffix, files, isLog)
    else {
        // With suffix "log", "a.log" matches but "alog" does not.
        if (file.name.endsWith(".$suffix")) {
            sum.element += file.length()
            files.add(FileCacheGarbage(file, isLog))
        }
    }
}
