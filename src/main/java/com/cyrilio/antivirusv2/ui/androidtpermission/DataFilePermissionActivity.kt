package com.cyrilio.antivirusv2.ui.androidtpermission

import androidx.appcompat.app.AppCompatActivity

class DataFilePermissionActivity : AppCompatActivity()
