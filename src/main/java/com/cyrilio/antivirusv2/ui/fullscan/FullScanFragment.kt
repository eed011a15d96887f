/*
 * Sorts the shared file list on CleanerApplication into four groups (log fragments, cache, large
 * files, install packages), shows them in an expandable adapter and deletes the ones the user
 * checks. Once the permission LiveData reports true, observeViewModel builds the groups and the
 * total size. bindAdapter wires the adapter's size listener and row clicks, and cleanCache deletes
 * on the IO dispatcher and returns to main for UI updates. The adapter's checked files drive both
 * the button label and what cleanCache deletes. The wave animation runs only between onResume and
 * onPause.
 */
package com.cyrilio.antivirusv2.ui.fullscan

import com.cyrilio.antivirusv2.base.BaseFragment
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.scan2.FileCleaner
import com.google.android.material.appbar.AppBarLayout
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.databinding.FragmentFullScanBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.entity.FullScanFile
import com.cyrilio.antivirusv2.entity.FullScanGroup
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.widget.ScanProgressDialog
import com.mera.antivirus.supercleaner.R
import util.ColorUtils
import util.CoroutineUtils.withMain
import util.FileSizeFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.widget.WaveAnimator

@AndroidEntryPoint
class FullScanFragment :
    BaseFragment<FragmentFullScanBinding>() {

    @Inject
    lateinit var fullScanAdapter: FullScanAdapter

    private val viewModel: AppHostViewModel by activityViewModels()
    /**
     * Built lazily, so the dialog exists only once cleanCache first shows it; cancelable is false,
     * so the user cannot dismiss it while deletion runs.
     */
    private val progressDialog by lazy { ScanProgressDialog.newInstance("正在清理..", cancelable = false) }
    /**
     * Lazy because it needs mBinding; it is first touched in onResume, after the view is bound.
     */
    private val cleanWaveAnimator: WaveAnimator by lazy { WaveAnimator(mBinding.cleanWave) }
    override fun getLayoutId() = R.layout.fragment_full_scan

    override fun observeViewModel() {
        viewModel.title.observe(viewLifecycleOwner) {
            mBinding.scanningPath.text = "正在扫描: $it"
        }

        viewModel.permissionGranted.observe(viewLifecycleOwner) {
            // False emissions are ignored, so nothing is grouped before access is granted; each
            // true emission rebuilds every group from scratch.
            if (!it) return@observe

            val files =
                CleanerApplication.fileTrees.toMutableList()

            var size = 0L
            val temp: MutableList<FileTree> = mutableListOf()
            val cache: MutableList<FileTree> = mutableListOf()
            val large: MutableList<FileTree> = mutableListOf()
            val installPackage: MutableList<FileTree> = mutableListOf()
            // A file can join several lists but adds its length to size once. A 20 MB file named
            // "cache.apk" joins installPackage, cache and large, and adds 20 MB.
            files.forEach { fileTree ->
                if (!fileTree.isDirectory) {
                    // Lowercasing makes matching case-insensitive, so "Report.LOG" counts as a
                    // fragment and "AppCache.bin" as cache.
                    val name = fileTree.name.lowercase()
                    var listed = false
                    // Files ending in .apk and .log are matched by else-if, so a file falls in at
                    // most one of those two groups, while the cache and large checks apply
                    // independently.
                    if (name.endsWith(".apk")) {
                        installPackage += fileTree
                        listed = true
                    } else if (name.endsWith(".log") || name.endsWith(".xlog")) {
                        temp += fileTree
                        listed = true
                    }
                    if (name.contains("cache")) {
                        cache += fileTree
                        listed = true
                    }
                    // The threshold is 10,485,760 bytes, and the test is strict, so a file of
                    // exactly that length is not large.
                    if (fileTree.length > 1024 * 1024 * 10) {
                        large += fileTree
                        listed = true
                    }
                    if (listed) size += fileTree.length
                }
            }
            // Once grouping ends, the scanning-path view shows the summed size instead of a path.
            mBinding.scanningPath.text = FileSizeFormatter.format(size)
            // The clean button appears only when at least one group has a file.
            mBinding.cleanCache.isVisible =
                installPackage.isNotEmpty() || temp.isNotEmpty() || cache.isNotEmpty() || large.isNotEmpty()

            val tempGroup = FullScanGroup(
                "碎片文件",
                temp.map { FullScanFile(CustomCleanFileExt.fileTree2Ext(it), true) }
            )
            // A group is marked checked only when it has children, so an empty group does not
            // count as selected.
            tempGroup.checked = tempGroup.children.isNotEmpty()

            val cacheGroup = FullScanGroup(
                "缓存文件",
                cache.map { FullScanFile(CustomCleanFileExt.fileTree2Ext(it), true) }
            )
            cacheGroup.checked = cacheGroup.children.isNotEmpty()

            // Large and install-package files are built without the explicit true flag given to
            // fragment and cache files.
            val largeGroup = FullScanGroup(
                "大文件",
                large.map { FullScanFile(CustomCleanFileExt.fileTree2Ext(it)) }
            )

            val installPackageGroup = FullScanGroup(
                "安装包",
                installPackage.map { FullScanFile(CustomCleanFileExt.fileTree2Ext(it)) }
            )

            // The order of this list sets the order of the groups on screen.
            fullScanAdapter.setGroups(mutableListOf(tempGroup, cacheGroup, largeGroup, installPackageGroup))

            // The label reads the checked size from the adapter, so it must come after setGroups.
            mBinding.cleanCache.text =
                String.format(
                    ColorUtils.getString(hostActivity, R.string.clean_all_cache),
                    fullScanAdapter.getCheckedSize()
                )
        }
    }

    override fun bindAdapter() {
        mBinding.fragment = this
        // Keeps the button label in step whenever the user changes which files are checked.
        fullScanAdapter.listener = FullScanAdapter.OnSizeChangeListener { size ->
            mBinding.cleanCache.text =
                String.format(ColorUtils.getString(hostActivity, R.string.clean_all_cache), size)
        }
        mBinding.adapter = fullScanAdapter
        // Group rows expand or collapse, and file rows open the file; a position with no item does
        // nothing.
        mBinding.onItemClick = { position, _ ->
            fullScanAdapter.getItem(position)?.let { item ->
                if (item is FullScanGroup) {
                    fullScanAdapter.toggleGroup(position)
                } else if (item is FullScanFile) {
                    item.fileExt.viewFile(hostActivity)
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        hostActivity.setSupportActionBar(mBinding.toolbar)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Shows a zero size until the scan result arrives.
        mBinding.cleanCache.text =
            String.format(ColorUtils.getString(hostActivity, R.string.clean_all_cache), "0B")
        // The title shows only when the bar is fully collapsed: with totalScrollRange 300, offset
        // -300 shows it and -299 clears it. The range check keeps it empty when the bar cannot
        // scroll.
        mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            mBinding.collapsingToolbar.title = if (appBarLayout.totalScrollRange > 0 &&
                verticalOffset.absoluteValue == appBarLayout.totalScrollRange
            ) ColorUtils.getString(hostActivity, R.string.full_scan_clean) else ""
        })
    }

    fun cleanCache() {
        // This snapshot of checked files is taken before the groups are pruned, and it alone
        // decides what gets deleted.
        val files = fullScanAdapter.getCheckedFileExts()
        if (files.isEmpty())
            return
        mBinding.cleanCache.isGone = true
        progressDialog.showDialog(childFragmentManager, "delete_progress")

        launch(Dispatchers.IO) {
            // Keep only the unchecked files in each group
            val groups = fullScanAdapter.getDisplayedGroups()
            groups.forEach { group ->
                group.children = group.children.filter { !it.checked }
            }
            withMain {
                fullScanAdapter.setGroups(groups.toMutableList())
            }

            val fileTreeList =
                CleanerApplication.fileTrees.toMutableList()

            // Paths are lowercased to match lowercasePath, so a file counts as selected regardless
            // of letter case.
            val paths = files.map { ext ->
                ext.file.absolutePath.lowercase()
            }

            val removeList = fileTreeList.filter { paths.contains(it.lowercasePath) }
            fileTreeList.removeAll(removeList)

            // Detaching each file from its parent's children keeps the tree from reaching deleted
            // files.
            removeList.forEach {
                it.parent?.children?.remove(it)
            }
            FileCleaner.getInstance().clean(removeList, hostActivity, null)
            // Replaces the shared list so later scans no longer include the removed files.
            CleanerApplication.fileTrees = fileTreeList
            withMain {
                progressDialog.dismissDialog()
                mBinding.cleanCache.isGone = true
                mBinding.cleanCache.text = String.format(
                    ColorUtils.getString(hostActivity, R.string.clean_all_cache),
                    fullScanAdapter.getCheckedSize()
                )

                mBinding.cleanResult.isVisible = true
                // Stops before touching childFragmentManager when the fragment is no longer added;
                // commitAllowingStateLoss lets the result commit even after state has been saved.
                if (!isAdded) return@withMain
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.clean_result,
                        ResultFragment.newInstance(65285)
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the wave while the fragment is hidden; onResume starts it again.
        cleanWaveAnimator.finish()
    }

    override fun onResume() {
        super.onResume()
        cleanWaveAnimator.startWave()
    }
}
