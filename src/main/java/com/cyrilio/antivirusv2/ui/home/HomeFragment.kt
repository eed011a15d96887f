/*
 * Runs the home screen, binding itself into the layout and wiring its public methods to
 * navigation, permission requests and the memory view's release callback. It watches two scan-item
 * lists from the activity-scoped view model; when either turns up with no files at all, its hint
 * is hidden and a coroutine brings it back five minutes later. Each hint keeps its pending job in
 * a field, so a newer empty result replaces the older timer and onDestroy cancels both. Every
 * onResume recomputes the permission hints from the API level and current grants, then shows a
 * native ad.
 */
package com.cyrilio.antivirusv2.ui.home

import com.cyrilio.antivirusv2.base.BaseFragment
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ads.AdManager
import storage.StoragePermission
import app.scan.DocumentTreeAccess
import com.cyrilio.antivirusv2.databinding.FragmentHomeBinding
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.cyrilio.antivirusv2.ui.permission.AppChooseSheetDialog
import com.cyrilio.antivirusv2.widget.ReleaseMemoryView
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首页（MainFragment）。
 */
@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Pending restore timer for the primary hint, kept so a newer empty result can cancel it
     * before starting another, and so onDestroy can stop it.
     */
    private var primaryHintJob: Job? = null
    private var secondaryHintJob: Job? = null
    private val hostViewModel: AppHostViewModel by activityViewModels()
    /**
     * Created once on first use and reused; it holds the fragment and forwards the memory view's
     * release event to navigateToAntiVirus.
     */
    private val releaseListener by lazy { MemoryReleaseListener(this) }

    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun setupBinding() {
        // Hands this fragment to the layout binding, so the binding can reach its public methods.
        mBinding.fragment = this
        mBinding.primaryHintVisible = true
        mBinding.secondaryHintVisible = true
    }

    override fun observeData() {
        // 列表非空且所有项都没有文件时，隐藏提示并在延时后重新显示
        hostViewModel.chatScanItems.observe(this) { list ->

            val allEmpty = list.isNotEmpty() && list.all { it.files.isEmpty() }
            // An empty list gives false and changes nothing; two items with no files give true; if
            // any item has a file the hint is left as it is.
            if (allEmpty) {
                // Cancelling first keeps at most one restore timer per hint, so an older job
                // cannot bring the hint back early.
                primaryHintJob?.cancel()
                primaryHintJob = startHintJob(true)
                mBinding.primaryHintVisible = false
            }
        }
        // Same rule as above for the extra list, driving the secondary hint on its own timer.
        hostViewModel.chatScanItemsExtra.observe(this) { list ->

            val allEmpty = list.isNotEmpty() && list.all { it.files.isEmpty() }
            if (allEmpty) {
                secondaryHintJob?.cancel()
                secondaryHintJob = startHintJob(false)
                mBinding.secondaryHintVisible = false
            }
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.memoryView.setOnMemoryReleaseListener(releaseListener)
        mBinding.memoryView.startAnimations()
    }



    fun navigateToAntiVirus() {
        try {
            // NavController throws if the current destination has no such action, for example when
            // the release callback arrives after leaving home; the exception is printed instead of
            // crashing.
            findNavController().navigate(R.id.action_mainFragment_to_antiVirusFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startHintJob(isFirst: Boolean): Job {
        return launch {
            // 5分钟后再显示提示
            delay(300000)
            if (isFirst) {
                mBinding.primaryHintVisible = true
            } else {
                mBinding.secondaryHintVisible = true
            }
        }
    }

    /**
     * 更新权限相关UI显示状态
     * 根据Android版本和权限情况决定哪些提示区域需要显示
     */
    fun updatePermissionViews() {
        // Below API 30 all three hints are hidden and nothing else is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Android 11以下版本，不需要显示权限授权区域
            mBinding.dataAccessHint.visibility = View.GONE
            mBinding.allFilesHint.visibility = View.GONE
            mBinding.bottomHint.visibility = View.GONE
            return
        }

        // After the early return exactly one of these holds: API 30–32, or API 33 and up.
        val isAndroid11To12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        val isAndroid13Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        // 更新all_files_hint的可见性 - 没有MANAGE_EXTERNAL_STORAGE权限时显示
        val hasAllFilesPermission = Environment.isExternalStorageManager()
        // isExternalStorageManager exists only from API 30, which the early return guarantees
        // here.
        if (hasAllFilesPermission) {
            mBinding.allFilesHint.visibility = View.GONE
        } else {
            mBinding.allFilesHint.visibility = View.VISIBLE
        }

        // Android 11和12根据授权状态显示data_access_hint
        if (isAndroid11To12) {
            // Android 11-12：检查授权状态
            if (DocumentTreeAccess.canAccessAndroidData(requireContext())) {
                mBinding.dataAccessHint.visibility = View.GONE
            } else {
                mBinding.dataAccessHint.visibility = View.VISIBLE
            }
        }

        // Android 13+始终显示data_access_hint
        if (isAndroid13Plus) {
            // On 13 and up the hint is shown whatever the access state.
            mBinding.dataAccessHint.visibility = View.VISIBLE
        }

        // 两个提示都显示时显示底部区域
        val shouldShowBottom = mBinding.dataAccessHint.visibility == View.VISIBLE &&
                               mBinding.allFilesHint.visibility == View.VISIBLE
        // For example, API 33 without all-files access makes both hints visible, so the bottom
        // shows; once access is granted the bottom is hidden.
        if (shouldShowBottom) {
            mBinding.bottomHint.visibility = View.VISIBLE
        } else {
            mBinding.bottomHint.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新权限UI显示状态
        updatePermissionViews()
        // Runs after the permission refresh on every resume, so the ad is requested again each
        // time the screen returns.
        AdManager.getInstance().showNative(requireActivity(), mBinding.homeAdContainer, "home_native2.0")
    }

    override fun onDestroy() {
        super.onDestroy()
        secondaryHintJob?.cancel()
        primaryHintJob?.cancel()
        // Releases the shared ad manager when this fragment is destroyed.
        AdManager.getInstance().release()
    }

    /**
     * Nested, not inner, so it reaches the fragment only through the reference passed in.
     */
    private class MemoryReleaseListener(private val fragment: HomeFragment) :
        ReleaseMemoryView.OnMemoryReleaseListener {
        override fun onMemoryReleased() {
            fragment.navigateToAntiVirus()
        }
    }



    fun navigateToCpuCool() {
        findNavController().navigate(R.id.action_mainFragment_to_cpuCoolFragment)
    }

    /**
     * 导航到DiskRuleCleanFragment
     * 临时保护生效时弹出保护对话框
     */
    fun navigateToDiskRuleClean() {
        // While temporary protection is active, the host's dialog is shown instead and no
        // navigation happens.
        if (hostActivity.isTemporaryProtectionActive()) {
            hostActivity.showTemporaryProtectionDialog()
        } else {
            findNavController().navigate(R.id.action_mainFragment_to_diskRuleCleanFragment)
        }
    }

    /**
     * 导航到FileManagerFragment
     * 临时保护生效时弹出保护对话框
     */
    fun navigateToFileManager() {
        if (hostActivity.isTemporaryProtectionActive()) {
            hostActivity.showTemporaryProtectionDialog()
        } else {
            findNavController().navigate(R.id.action_mainFragment_to_fileManagerFragment)
        }
    }

    /**
     * 导航到FullScanFragment（全盘扫描）
     * 临时保护生效时弹出保护对话框
     */
    fun navigateToFullScan() {
        if (hostActivity.isTemporaryProtectionActive()) {
            hostActivity.showTemporaryProtectionDialog()
        } else {
            findNavController().navigate(R.id.action_mainFragment_to_fullScanFragment)
        }
    }

    /**
     * 显示权限设置对话框
     * Android 11-12 请求权限，Android 13+ 显示应用选择对话框
     */
    fun showPermissionDialog() {
        // Below API 30 neither branch matches and nothing happens.
        when {
            // Android 11-12：请求权限
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                hostActivity.requestPermissionsIfNeeded()
            }

            // Android 13+：显示应用选择对话框
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Built on the host activity rather than the fragment context.
                val dialog = AppChooseSheetDialog(hostActivity)
                dialog.show()
            }
        }
    }

    /**
     * 请求所有文件访问权限（MANAGE_EXTERNAL_STORAGE）
     */
    fun requestAllFilesAccess() {
        // Requested only on API 30 and up, where all-files access exists; on older versions the
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Once granted, the host scans storage; the hints are refreshed by the next onResume.
            StoragePermission.requestManageStorage(this) { granted -> if (granted) hostActivity.startStorageScan() }
        }
    }
}
