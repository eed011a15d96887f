/*
 * Keeps the entries that the junk-group file list shows in a LiveData that outlives configuration
 * changes.
 */
package com.cyrilio.antivirusv2.ui.diskclean

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt

/** The files of the junk group whose file list is open. */
class DiskCleanViewModel(application: Application) : AndroidViewModel(application) {
    val fileList = MutableLiveData<List<CustomCleanFileExt>>()
}
