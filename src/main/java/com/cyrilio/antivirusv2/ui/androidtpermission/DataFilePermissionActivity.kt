package com.cyrilio.antivirusv2.ui.androidtpermission

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.scan.DocumentTreeAccess
import com.cyrilio.antivirusv2.databinding.ActivityDataFilePermissionBinding
import com.mera.antivirus.supercleaner.R
import permission.launchForResult

/**
 * Android 11 and 12: says why the Android/data folder is needed, then opens the system's folder
 * picker on it; once the user allows it, the grant is kept and the screen ends with RESULT_OK.
 */
class DataFilePermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityDataFilePermissionBinding>(this, R.layout.activity_data_file_permission)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.mine_setting_rdata_permission)
        binding.grantButton.setOnClickListener {
            launchForResult(ActivityResultContracts.StartActivityForResult(), DocumentTreeAccess.createDataFolderIntent()) { result ->
                val uri = result.data?.data ?: return@launchForResult
                DocumentTreeAccess.takePersistableUri(this, uri)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
