/*
 * Reads the installed packages on the IO dispatcher and posts the filtered AppInfo list, sorted by
 * name, to the LiveData that the page observes.
 */
package com.cyrilio.antivirusv2.ui.appmanager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrilio.supercleaner.bean.AppInfo
import com.cyrilio.supercleaner.util.AppInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The installed apps of one app-manager page, read off the main thread. */
class AppListViewModel(application: Application) : AndroidViewModel(application) {
    val apps = MutableLiveData<List<AppInfo>>()

    /** Lists the user apps ([AppListFragment.USER_APPS]) or the system apps by name; the cleaner itself is left out. */
    fun load(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            // Flags 0 asks only for basic package info. For example, a type of 1 keeps the apps
            // whose isUserApp is false. Names are compared in lowercase, so "apple" sorts before
            // "Banana".
            apps.postValue(context.packageManager.getInstalledPackages(0)
                .filter { it.packageName != context.packageName }
                .map { AppInfoHelper.getAppInfo(context, it) }
                .filter { it.isUserApp == (type == AppListFragment.USER_APPS) }
                .sortedBy { it.appName.lowercase() })
        }
    }
}
