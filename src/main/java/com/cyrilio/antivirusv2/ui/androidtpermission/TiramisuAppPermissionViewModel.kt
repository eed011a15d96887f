/*
 * Reads the app list on the IO dispatcher inside viewModelScope, so the work is cancelled when the
 * view model is cleared, and posts what first() returns on the groupApps result.
 */
package com.cyrilio.antivirusv2.ui.androidtpermission

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.scan.AppPermissionHelper
import com.cyrilio.antivirusv2.entity.AppDataPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The user apps of the app-data permission screen, read off the main thread. */
class TiramisuAppPermissionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null until the first load posts, and the tab fragment checks that null to decide
     * whether to load.
     */
    val apps = MutableLiveData<List<AppDataPermission>>()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses postValue, not setValue, because this runs off the main thread; observers still
            // receive the value on the main thread.
            apps.postValue(AppPermissionHelper.groupApps(getApplication(), 1).first())
        }
    }
}
