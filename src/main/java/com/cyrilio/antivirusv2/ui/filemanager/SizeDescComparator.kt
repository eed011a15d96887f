package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.entity.FileTree

// 按文件大小比较
class SizeDescComparator<T> : Comparator<T> {
    /**
     * Orders by length; any element that is not a FileTree throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FileTree).length, (o2 as FileTree).length)
    }
}
