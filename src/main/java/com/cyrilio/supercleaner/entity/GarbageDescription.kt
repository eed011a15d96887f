/*
 * Display data for one garbage category; size, selection state and file list start at zero or
 * empty and are mutable.
 */
package com.cyrilio.supercleaner.entity

import java.io.File

data class GarbageDescription(
    val garbageIcon: Int,
    val garbageSummary: String,
    val garbageDescription: String,
    var garbageSize: Long = 0,
    var selectedState: Int = 0,
    var garbageFile: List<File> = arrayListOf()
)
