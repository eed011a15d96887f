/*
 * Holds state shared across the host's screens as MutableLiveData holders that other code writes
 * scan results, titles and flags into and observes, plus one plain list of app data permissions.
 * No logic runs here. Each holder created without an argument has no value until a caller sets
 * one, so observers get nothing before the first update.
 */
package com.cyrilio.antivirusv2.ui.host

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cyrilio.antivirusv2.entity.AppDataPermission
import com.cyrilio.antivirusv2.entity.ChatScanItem
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.DiskScanResult
import com.cyrilio.antivirusv2.entity.FullScanResult
import com.cyrilio.antivirusv2.entity.VideoScanResult
import java.io.File

class AppHostViewModel(application: Application) : AndroidViewModel(application) {
    val files = MutableLiveData<List<File>>()
    val scanResult = MutableLiveData<FullScanResult>()
    val diskScanResults = MutableLiveData<List<DiskScanResult>>()
    val chatScanItems = MutableLiveData<List<ChatScanItem>>()
    val chatScanItemsExtra = MutableLiveData<List<ChatScanItem>>()
    /**
     * Each inner list is one group of clean-file entries.
     */
    val cleanFileGroups = MutableLiveData<List<List<CustomCleanFileExt>>>()
    val cleanFileGroupsExtra = MutableLiveData<List<List<CustomCleanFileExt>>>()
    val videoScanResults = MutableLiveData<List<VideoScanResult>>()
    /**
     * A plain list rather than LiveData, so changes to it notify no observer.
     */
    val appDataPermissions: List<AppDataPermission> = ArrayList()

    val permissionGranted = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()
    /** The folder the storage scan is listing, and whether the scan has finished. */
    val scanPath = MutableLiveData<String>()
    val scanFinished = MutableLiveData<Boolean>()
    val subtitle = MutableLiveData<String>()
    /**
     * Carries two strings in one update so observers receive both together.
     */
    val pairData = MutableLiveData<Pair<String, String>>()
}
