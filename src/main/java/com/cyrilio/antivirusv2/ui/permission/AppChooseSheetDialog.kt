/*
 * Shows the apps as a bottom sheet and, after confirm, walks the checked package names through the
 * system folder picker one at a time. requestNext launches a single picker, keeps any tree that
 * comes back, and then calls itself with the rest of the list. Each request therefore starts only
 * after the one before it returns. The storage scan runs once, when the list is used up.
 */
package com.cyrilio.antivirusv2.ui.permission

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.scan.AppPermissionHelper
import app.scan.DocumentTreeAccess
import com.cyrilio.antivirusv2.databinding.AppMenuChooseSheetBinding
import com.cyrilio.antivirusv2.entity.AppData
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mera.antivirus.supercleaner.R
import permission.launchForResult

/**
 * Android 13+: the apps whose Android/data folders the user may open to the cleaner, user apps
 * first (system apps on request). Confirming asks, app by app, for access to each checked folder
 * that is not granted yet, keeps each grant, then scans storage again.
 */
class AppChooseSheetDialog(private val activity: Activity) : BottomSheetDialog(activity) {
    private val adapter = AppChooseSheetAdapter(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AppMenuChooseSheetBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.app_menu_choose_sheet, null, false)
        setContentView(binding.root)
        binding.appList.adapter = adapter
        // groupApps gives a pair read as (system, user); user rows go first with the last AppData
        // argument false, system rows after with true, and the sheet opens with system rows
        // hidden.
        val (system, user) = AppPermissionHelper.groupApps(activity)
        adapter.submitApps(
            user.map { AppData(it.appName, it.packageName, it.icon, false) } +
                system.map { AppData(it.appName, it.packageName, it.icon, true) },
            includeSystemApps = false
        )
        binding.showSystem.setOnCheckedChangeListener { _, checked -> adapter.refreshList(checked) }
        binding.confirm.setOnClickListener {
            // The sheet closes first; the checked rows are read from the adapter afterwards, which
            // still holds them.
            dismiss()
            requestNext(adapter.checkedApps.map { it.packageName })
        }
    }

    private fun requestNext(packages: List<String>) {
        // launchForResult needs a ComponentActivity; with any other activity nothing is asked and
        // no scan starts.
        val host = activity as? ComponentActivity ?: return
        // An empty list ends the chain: checked [a, b] asks for a, then b, then [] starts the
        // scan, which runs only when the activity is a HostActivity.
        val packageName = packages.firstOrNull() ?: run {
            (activity as? HostActivity)?.startStorageScan()
            return
        }
        host.launchForResult(ActivityResultContracts.StartActivityForResult(), DocumentTreeAccess.createPackageFolderIntent(packageName)) { result ->
            val uri: Uri? = result.data?.data
            if (uri != null) DocumentTreeAccess.takePersistableUri(activity, uri)
            requestNext(packages.drop(1))
        }
    }
}
