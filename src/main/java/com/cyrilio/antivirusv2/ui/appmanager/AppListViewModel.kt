package com.cyrilio.antivirusv2.ui.appmanager

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppListViewModel(application: Application) : AndroidViewModel(application)
