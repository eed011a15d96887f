/*
 * Builds a settings list of ToolsChildItem entries whose itemId drives a single click handler. The
 * set of entries depends on the SDK level and on whether storage permission is currently granted.
 * Clicks open web pages or a permission activity, or start permission requests through the host
 * activity or StoragePermission. The injected adapter links everything: initAdapter binds it with
 * the click handler, initView fills it, and onItemClick reads items back by position.
 */
package com.cyrilio.antivirusv2.ui.settings

import com.cyrilio.antivirusv2.base.BaseFragment
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import util.ColorUtils

import com.cyrilio.antivirusv2.databinding.FragmentSettingsBinding
import com.cyrilio.antivirusv2.entity.ToolsChildItem
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionActivity
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.cyrilio.antivirusv2.ui.tools.ToolsAdapter
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity
import com.mera.antivirus.supercleaner.R

import extensions.openAppSettings
import storage.StoragePermission

import app.scan.AppPermissionHelper

import prefs.PermissionPrefs

import model.ListItem

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {
    /**
     * Injected by Hilt. It is bound in initAdapter, filled in initView, and read back by position
     * in onItemClick.
     */
    @Inject
    lateinit var mineAdapter: ToolsAdapter

    fun onPermissionResult(result: Boolean) {
        // Records that the manage-storage request was made, whatever the value of result.
        PermissionPrefs.setManageStorageRequested(true)
    }

    /**
     * A position with no item, or an item that is not a ToolsChildItem, is ignored. Otherwise
     * itemId, not position, picks the action, so these ids must match those assigned in
     * buildSettingItems.
     */
    private val onItemClick: (Int, View) -> Unit = { position, _ ->
        mineAdapter.getItemOrNull(position)?.let {
            if (it !is ToolsChildItem) return@let
            when (it.itemId) {
                0 -> {
                    WebDetailActivity.start(requireContext(), ColorUtils.getString(requireContext(), R.string.mine_setting_privacy), "http://cdn.example/myconfig.privacy.html")
                }

                1 -> {
                    WebDetailActivity.start(requireContext(), ColorUtils.getString(requireContext(), R.string.mine_setting_service), "http://cdn.example/myconfig.useragreement.txt")
                }

                2 -> {
                    WebDetailActivity.start(requireContext(), ColorUtils.getString(requireContext(), R.string.mine_setting_info), "http://cdn.example/myconfig.personalinformation.html")
                }

                7 -> {
                    requireManageExternalStorageRequest()
                }

                8 -> {
                    // Marks the request first, then picks the permission by SDK level:
                    // WRITE_EXTERNAL_STORAGE below API 33, READ_MEDIA_VIDEO from API 33 on.
                    PermissionPrefs.setStoragePermissionRequested(true)
                    val hasExternalPermission = when {
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU  ->
                            AppPermissionHelper.isPermanentlyDenied(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                        else ->
                             AppPermissionHelper.isPermanentlyDenied(hostActivity, Manifest.permission.READ_MEDIA_VIDEO)
                    }
                    // Here hasExternalPermission holds the permanent-denial result. When it is
                    // true the system will not show the request dialog again, so the app settings
                    // page is opened instead.
                    if (hasExternalPermission) {
                        hostActivity.openAppSettings()
                    } else {
                        hostActivity.requestStoragePermission()
                    }
                }

                4 -> {
                    WebDetailActivity.start(requireContext(), ColorUtils.getString(requireContext(), R.string.mine_contact_us), "http://cdn.example/myconfig.contactus.html")
                }

                5 -> {
                    startActivity(Intent(requireContext(), TiramisuAppPermissionActivity::class.java))
                }

                6 -> {
                    hostActivity.requestDataPermission()
                }
            }
        }
    }

    private fun requireManageExternalStorageRequest() {
        StoragePermission.requestManageStorage(this) { granted ->
            onPermissionResult(granted)
        }
    }

    @SuppressLint("NewApi")
    override fun initAdapter() {
        binding.setAdapter(mineAdapter)
        binding.setItemClick(onItemClick)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The list is built only when initView runs. An entry such as item 8 stays visible after
        // the permission is granted until the view is created again.
        mineAdapter.setList(buildSettingItems())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    fun buildSettingItems(): List<ListItem> {
        // The base order is ids 0, 1, 2, 4. Every optional entry is inserted at index 0, so the
        // one added last appears first.
        return mutableListOf<ListItem>(
            ToolsChildItem(
                ColorUtils.getString(requireContext(), R.string.mine_setting_privacy),
                R.drawable.ic_setting_privacy,
                0
            ),
            ToolsChildItem(
                ColorUtils.getString(requireContext(), R.string.mine_setting_service),
                R.drawable.ic_setting_service,
                1
            ),
            ToolsChildItem(
                ColorUtils.getString(requireContext(), R.string.mine_setting_info),
                R.drawable.ic_setting_info,
                2
            ),
            ToolsChildItem(
                ColorUtils.getString(requireContext(), R.string.mine_contact_us),
                R.drawable.ic_setting_contact,
                4
            )
        ).apply {
            // Example on API 33 without storage permission: [0,1,2,4] becomes [7,0,1,2,4], then
            // [5,7,0,1,2,4], then [8,5,7,0,1,2,4]. On API 30 to 32 with permission granted, it
            // ends as [6,7,0,1,2,4].
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.add(
                    0,
                    ToolsChildItem(
                        ColorUtils.getString(requireContext(), R.string.mine_setting_external_manage_permission),
                        R.drawable.ic_launcher_round,
                        7
                    )
                )
            }
            // At most one of ids 5 and 6 is added: 5 from API 33 on, 6 on API 30 to 32, and
            // neither below API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.add(
                    0,
                    ToolsChildItem(
                        ColorUtils.getString(requireContext(), R.string.mine_setting_tiramisu_permissions),
                        R.drawable.ic_launcher_round,
                        5
                    )
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.add(
                    0,
                    ToolsChildItem(
                        ColorUtils.getString(requireContext(), R.string.mine_setting_rdata_permission),
                        R.drawable.ic_launcher_round,
                        6
                    )
                )
            }

            // Here hasExternalPermission is a real grant check, using the same SDK split as item
            // 8. Item 8 is listed only when it is false.
            val hasExternalPermission = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU  ->
                    AppPermissionHelper.isPermissionGranted(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                else ->
                    AppPermissionHelper.isPermissionGranted(hostActivity, Manifest.permission.READ_MEDIA_VIDEO)

            }
            if (!hasExternalPermission) {
                this.add(
                    0,
                    ToolsChildItem(
                        ColorUtils.getString(requireContext(), R.string.mine_setting_external_permission),
                        R.drawable.ic_launcher_round,
                        8
                    )
                )
            }
        }
    }

    companion object
}
