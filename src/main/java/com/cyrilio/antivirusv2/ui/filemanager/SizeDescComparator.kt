package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.entity.FileTree

// 文件大小降序
class SizeDescComparator<T> : Comparator<T> {
    /**
     * Orders by length, largest first; any element that is not a FileTree throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as FileTree).length, (o1 as FileTree).length)
    }
}
