/*
 * Lists video files found under folders given by the video clean rules, grouped per rule, and
 * deletes the ones the user checks. When the activity-scoped view model reports permission as
 * granted, groupFiles walks the shared file trees on a background coroutine, collects files by
 * suffix and posts the groups back to that view model. The observer turns each posted list into
 * adapter groups and sets the placeholder and clean button. cleanVideos strips checked items from
 * the adapter, reposts what remains, removes the matching trees from the application-wide list,
 * passes them to the file cleaner and then shows the result screen.
 */
package com.cyrilio.antivirusv2.ui.videomanage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.scan2.FileCleaner
import com.bumptech.glide.Glide
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentVideoManageBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.entity.VideoCleanGroup
import com.cyrilio.antivirusv2.entity.VideoScanResult
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.widget.ScanProgressDialog
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scan.RuleStoreHelper
import util.ColorUtils
import util.CoroutineUtils

@AndroidEntryPoint
class VideoManageFragment : BaseFragment<FragmentVideoManageBinding>() {

    /**
     * Supplies the checked children and the group list, and reports the selected size string
     * through its selection listener.
     */
    @Inject lateinit var videoInfoAdapter: VideoInfoAdapter

    /**
     * The dialog is created on first use and cannot be cancelled; it is shown in onViewReady and
     * dismissed only at the end of groupFiles.
     */
    private val progressDialog by lazy { ScanProgressDialog.newInstance(cancelable = false) }

    /**
     * Scoped to the host activity, so scan results, title and permission flag are shared with that
     * activity rather than owned by this fragment.
     */
    private val appHostViewModel by activityViewModels<AppHostViewModel>()

    override fun getLayoutId() = R.layout.fragment_video_manage

    /**
     * Fills the clean button's format placeholder with the size string the adapter reports.
     */
    private fun updateCleanAllCacheText(size: String) {
        mBinding.cleanCache.text =
            String.format(ColorUtils.getString(hostActivity, R.string.clean_all_cache), size)
    }

    private fun onItemClick(
        position: Int,
        view: View
    ) {
        // Group headers expand or collapse and file rows open the file; any other item, or a
        // position with no item, is ignored.
        videoInfoAdapter.getItemOrNull(position)?.let {
            if (it is VideoCleanGroup) {
                videoInfoAdapter.toggleGroupExpanded(position)
            } else if (it is CustomCleanFileExt) {
                it.viewFile(hostActivity)
            }
        }
    }

    fun cleanVideos() {
        // The checked children are captured before the groups are filtered below, because that
        // filter drops them; with nothing checked the method returns without touching the view.
        val checkedChildren = videoInfoAdapter.getCheckedChildren()
        if (checkedChildren.isEmpty()) {
            return
        }
        mBinding.cleanCache.visibility = View.GONE
        launch(Dispatchers.IO) {
            /* remove from adapter */
            videoInfoAdapter.getGroupItems().forEach { group ->
                group.children = group.children.filterNot { it.checked }
            }
            /* remove from viewmodel list */
            appHostViewModel.videoScanResults.postValue(
                videoInfoAdapter.getGroupItems().map {
                    // Groups whose children were all checked stay in the list with no children, so
                    // the observer's empty branch does not fire for them; the result screen is
                    // then reached through the end of this method.
                    VideoScanResult(
                        image = it.image,
                        name = it.name,
                        results = it.children
                    )
                }
            )

            /* remove from global storage */
            val fileTreeList =
                CleanerApplication.fileTrees.toMutableList()
            // Checked paths are lowercased to be compared with each tree's lowercasePath.
            val checkedPaths = checkedChildren.map { it.file.absolutePath.lowercase() }
            val remove = fileTreeList.filter {
                checkedPaths.contains(it.lowercasePath)
            }
            // Removal happens on a copy, and the shared list is replaced in one assignment further
            // down rather than edited in place.
            fileTreeList.removeAll(remove)
            remove.let {
                // The cleaner receives only the trees whose paths were checked.
                FileCleaner.getInstance().clean(
                    it, hostActivity, null
                )
            }
            CleanerApplication.fileTrees = fileTreeList
            withContext(Dispatchers.Main) {
                mBinding.cleanCache.visibility = View.GONE
                // The result screen is added 200 ms later; showResult does nothing if the fragment
                // is no longer added.
                launch {
                    delay(200)
                    showResult()
                }
            }
        }
    }

    /**
     * Calls block once for each directory reached, with its direct child files whose names end
     * with the suffix, ignoring case; the list may be empty.
     */
    private fun collectMatchingFiles(
        continueNode: FileTree,
        suffix: String,
        block: (files: List<CustomCleanFileExt>) -> Unit
    ) {
        // A plain file as the starting node yields no call to block at all.
        if (!continueNode.isDirectory) {
            return
        }
        val findFiles = continueNode.children
            .filter {
                if (it.isDirectory) {
                    false
                } else {
                    // With suffix ".mp4", a child named "Clip.MP4" matches because both sides are
                    // lowercased.
                    it.name.lowercase().endsWith(suffix.lowercase())
                }
            }
        block(findFiles.map { CustomCleanFileExt.fileTree2Ext(it) })
        (continueNode.children - findFiles.toSet()).forEach {
            collectMatchingFiles(it, suffix, block)
        }
    }

    private fun groupFiles() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val fileTreeList = CleanerApplication.fileTrees.toMutableList()
            val videoRules =
                RuleStoreHelper.getInstance(hostActivity).loadVideoCleanRules()
            // One thread-safe list per rule, so the list at index i always collects files for
            // videoRules[i].
            val files = MutableList(videoRules.size) { CopyOnWriteArrayList<CustomCleanFileExt>() }
            for (i in videoRules.indices) {
                val rule = videoRules[i]
                val scanFiles = files[i]
                for (path in rule.paths) {
                    CoroutineUtils.withMain {
                        // The message update is switched to the main thread for each rule path
                        // before that path is scanned.
                        progressDialog.updateMessage("正在扫描: $path")
                    }
                    // Only top-level trees are searched, by exact lowercase path; a rule path
                    // without such a tree adds nothing.
                    fileTreeList.firstOrNull { it.lowercasePath == path.lowercase() }?.let {
                        collectMatchingFiles(it, rule.suffix) {
                            scanFiles.addAll(it)
                        }
                    }
                }
            }
            // Rules with no matches are dropped while keeping their original index, so for rules
            // A, B, C where B found nothing, the results are A and C with their own image and
            // name.
            val scanResult = files.mapIndexedNotNull { i, value ->
                if (value.isEmpty()) {
                    null
                } else {
                    VideoScanResult(
                        image = videoRules[i].image,
                        name = videoRules[i].name,
                        results = value
                    )
                }
            }
            CoroutineUtils.withMain {
                progressDialog.dismissDialog()
            }
            // postValue is used because this runs on the IO dispatcher; the observer receives the
            // list on the main thread.
            appHostViewModel.videoScanResults.postValue(scanResult)
        }
    }

    private fun showResult() {
        if (isAdded) {
            // commitAllowingStateLoss lets the transaction go through even if the fragment's state
            // has already been saved.
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.result_container,
                    ResultFragment.newInstance(65285)
                )
                .commitAllowingStateLoss()
        }
    }

    override fun initViews() {
        mBinding.setFragment(this)
        mBinding.setAdapter(
            videoInfoAdapter.apply {
                // Every selection change rewrites the clean button label with the new size.
                setSelectionListener {
                    updateCleanAllCacheText(it)
                }
            }
        )
        mBinding.setOnItemClickListener { position, view -> onItemClick(position, view) }
    }

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        hostActivity.setSupportActionBar(mBinding.toolbar)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The label starts at "0B" until the adapter reports a selection.
        mBinding.cleanCache.text =
            String.format(
                ColorUtils.getString(hostActivity, R.string.clean_all_cache),
                "0B"
            )
        progressDialog.showDialog(childFragmentManager)
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image loads are paused while the list moves and resumed once it is idle.
                val glideManager = Glide.with(hostActivity)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    glideManager.resumeRequests()
                } else {
                    glideManager.pauseRequests()
                }
            }
        })
    }

    override fun observeViewModel() {
        // Each emission replaces all adapter groups with a fresh mutable list built from the
        // results.
        appHostViewModel.videoScanResults.observe(this) {
            videoInfoAdapter.setGroups(it.map {
                VideoCleanGroup(
                    image = it.image,
                    name = it.name,
                    children = it.results
                )
            }.toMutableList())
            mBinding.emptyPlaceholder.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            mBinding.cleanCache.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // With no groups at all, the result screen is shown after 200 ms.
            if (it.isEmpty()) {
                launch {
                    delay(200)
                    showResult()
                }
            }
        }
        appHostViewModel.title.observe(viewLifecycleOwner) {
            progressDialog.updateMessage("正在扫描: $it")
        }
        appHostViewModel.permissionGranted.observe(viewLifecycleOwner) {
            // Every true emission starts a new scan, so a repeated true scans again.
            if (it) {
                groupFiles()
            }
        }
    }


}
