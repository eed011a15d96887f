/*
 * Shows the tools screen: it hands an injected ToolsAdapter to the data binding, fills it with a
 * fixed list of section headers and tools, and turns taps on tool rows into navigation. The click
 * handler reads the tapped item back from the adapter and switches on its itemId, so the ids given
 * in buildToolItems must match the branches in initBinding. Before navigating, some tools first
 * check that a package is installed and that the host activity has the needed access, requesting
 * it and stopping instead when it is missing.
 */
package com.cyrilio.antivirusv2.ui.tools

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentToolsBinding
import com.cyrilio.antivirusv2.entity.ToolsChildItem
import com.cyrilio.antivirusv2.entity.ToolsParentItem
import com.mera.antivirus.supercleaner.R
import util.ColorUtils
import dagger.hilt.android.AndroidEntryPoint
import app.scan.AppPermissionHelper
import javax.inject.Inject
import model.ListItem

@AndroidEntryPoint
class ToolsFragment : BaseFragment<FragmentToolsBinding>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_tools

    /**
     * Injected by Hilt when the fragment attaches; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var toolsAdapter: ToolsAdapter

    override fun initBinding() {
        getDataBinding().setAdapter(toolsAdapter)
        getDataBinding().setItemClick { position, _ ->
                val data = toolsAdapter.getItem(position)
                // Taps on header rows fall through, since only ToolsChildItem is handled.
                if (data is ToolsChildItem) {
                    // Branches key on the itemId set in buildToolItems, not on the row position:
                    // tapping position 4 (the boost row, itemId 2) opens memory boost.
                    when (data.itemId) {
                        0 -> { // 微信深度清理
                            val packageName = "com.tencent.mm"
                            if (AppPermissionHelper.isPackageInstalled(getHostActivity(), packageName)) {
                                // When access is still needed, this tap only requests it and ends
                                // the handler, so the user taps again after granting to reach the
                                // cleaning screen.
                                if (getHostActivity().shouldRequestPackageAccess(packageName)) {
                                    getHostActivity().requestPackageAccess(packageName)
                                    return@setItemClick
                                }
                                // Branches 0 and 1 share this destination and differ only in the
                                // wxTask argument, true here and false for itemId 1.
                                findNavController().navigate(
                                    R.id.action_mainFragment_to_wxQQDeepCleanFragment,
                                    bundleOf("wxTask" to true)
                                )
                            } else {
                                Toast.makeText(getHostActivity(), "未安装微信", Toast.LENGTH_SHORT).show()
                            }
                        }

                        1 -> {
                            val packageName = "com.tencent.mobileqq"
                            if (AppPermissionHelper.isPackageInstalled(getHostActivity(), packageName)) {
                                if (getHostActivity().shouldRequestPackageAccess(packageName)) {
                                    getHostActivity().requestPackageAccess(packageName)
                                    return@setItemClick
                                }
                                findNavController().navigate(
                                    R.id.action_mainFragment_to_wxQQDeepCleanFragment,
                                    bundleOf("wxTask" to false)
                                )
                            } else {
                                Toast.makeText(getHostActivity(), "未安装QQ", Toast.LENGTH_SHORT).show()
                            }
                        }

                        2 -> {
                            findNavController().navigate(R.id.action_mainFragment_to_memoryBoostFragment)
                        }

                        3 -> { // 系统垃圾
                            // Tools 3 and 4 follow the same gate with the activity's general
                            // permission: requesting it never navigates in the same tap.
                            if (getHostActivity().shouldRequestPermission()) {
                                getHostActivity().requestPermission()
                            } else {
                                findNavController().navigate(R.id.action_mainFragment_to_diskRuleCleanFragment)
                            }
                        }

                        4 -> {
                            if (getHostActivity().shouldRequestPermission()) {
                                getHostActivity().requestPermission()
                            } else {
                                findNavController().navigate(R.id.action_mainFragment_to_fullScanFragment)
                            }
                        }

                        5 -> {
                            findNavController().navigate(R.id.action_mainFragment_to_appManagerFragment)
                        }

                        6 -> {
                            if (getHostActivity().shouldRequestPermission()) {
                                getHostActivity().requestPermission()
                            }
                        }
                    }
                }
            }
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        // Replaces the adapter's list with a newly built tool list each time the fragment's view
        // is initialised.
        toolsAdapter.setList(buildToolItems())
    }

    /**
     * Order sets the sections: each ToolsParentItem heads the ToolsChildItems after it, which
     * ToolsAdapter relies on to hide the first header's gap and each section's last divider.
     * requireContext throws if the fragment is detached.
     */
    private fun buildToolItems(): List<ListItem> {
        return mutableListOf<ListItem>(
            ToolsParentItem(ColorUtils.getString(requireContext(), R.string.deep_clean)),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.wechat_deep_clean), R.drawable.ic_wechat, 0),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.qq_deep_clean), R.drawable.ic_qq, 1),
            ToolsParentItem(ColorUtils.getString(requireContext(), R.string.favorite_tools)),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.boost), R.drawable.ic_speed, 2),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.junk_file_clean), R.drawable.ic_trash, 3),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.full_scan_clean), R.drawable.ic_big_files, 4),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.app_manager), R.drawable.ic_app_manager, 5),
            ToolsChildItem(ColorUtils.getString(requireContext(), R.string.file_analysis), R.drawable.ic_app_manager, 6),
        )
    }

}
