package com.cyrilio.antivirusv2.ui.androidtpermission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class TiramisuAppPermissionActivity : AppCompatActivity() {
    lateinit var titles: List<String>
    lateinit var fragments: List<Fragment>
}
