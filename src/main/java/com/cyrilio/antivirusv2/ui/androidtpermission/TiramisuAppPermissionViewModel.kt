package com.cyrilio.antivirusv2.ui.androidtpermission

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class TiramisuAppPermissionViewModel(application: Application) : AndroidViewModel(application)
