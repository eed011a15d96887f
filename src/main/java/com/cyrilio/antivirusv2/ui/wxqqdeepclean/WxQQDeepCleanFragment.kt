/*
 * Scans a chat app's storage for files that can be deep-cleaned and shows them in five category
 * tabs. When the host view model reports that permission is granted, groupFiles loads the chat
 * deep-clean rules on the IO dispatcher. It then starts three concurrent collectCleanFiles tasks,
 * one per rule set. Each task looks up directories in the application's file-tree snapshot, fills
 * in user-id placeholders and filters files by regex. All tasks append into one shared list of
 * per-category thread-safe lists, and the grouped result is posted to the host view model only
 * after every task has finished.
 */
package com.cyrilio.antivirusv2.ui.wxqqdeepclean

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.databinding.FragmentWxQqDeepCleanBinding
import com.cyrilio.antivirusv2.entity.ChatDeepCleanRule
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.widget.ScanProgressDialog
import com.cyrilio.base_module.base_adapter.BaseFragmentPagerAdapter
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import util.ColorUtils
import app.scan.RuleStoreHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@AndroidEntryPoint
class WxQQDeepCleanFragment :
    Hilt_WxQQDeepCleanFragment<FragmentWxQqDeepCleanBinding>() {

    private val scanProgressDialog by lazy {
        // It cannot be cancelled, so it stays on screen from initView until groupFiles dismisses
        // it after the scan.
        ScanProgressDialog.newInstance(cancelable = false)
    }

    // 哈希类规则（微信）
    private val hashPattern = Regex("[0-9a-z]{32}")
    // 数字类规则（QQ）
    private val numericPattern = Regex("[0-9]{5,12}")

    /*
    * 用户可能选择微信或者QQ深度清理，因此需要根据传递的参数选择是微信还是QQ
    */
    private val isWechat: Boolean by lazy {
        // With no arguments isWechat is true, but a Bundle that lacks the "wxTask" key makes
        // getBoolean return false.
        arguments?.getBoolean("wxTask") ?: true
    }

    private val hostViewModel: AppHostViewModel by activityViewModels()
    /**
     * Five pages each get their index 0..4 and the same mode flag; because the list is lazy,
     * isWechat is only read when the list is first used.
     */
    private val categoryFragments : List<WxQQCategoryFragment> by lazy {
        (0 until 5).map {
            WxQQCategoryFragment.newInstance(it, isWechat)
        }
    }
    override fun getLayoutId() = R.layout.fragment_wx_qq_deep_clean

    override fun observeViewModel() {
        // This can fire more than once, and each true value starts a fresh scan with new result
        // lists.
        hostViewModel.permissionGranted.observe(viewLifecycleOwner) { itApplyPermissionClick ->
            if (itApplyPermissionClick) {
                groupFiles()
            }
        }
        // The progress text follows whatever title the host view model publishes.
        hostViewModel.title.observe(viewLifecycleOwner) { title ->
            scanProgressDialog.updateMessage("正在扫描: $title")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        getHostActivity().setSupportActionBar(mBinding.toolbar)
        getHostActivity().supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mBinding.setTitle(
            ColorUtils.getString(
                requireContext(),
                if (isWechat) R.string.wechat_deep_clean else R.string.qq_deep_clean
            )
        )
        mBinding.viewPager.apply {
            adapter = object : BaseFragmentPagerAdapter(
                childFragmentManager,
                categoryFragments,
                requireContext().resources.getStringArray(R.array.deep_tab)
            ) {}
            // Setting the offscreen limit to the page count keeps every category fragment alive
            // while the user swipes.
            offscreenPageLimit = categoryFragments.size
        }
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // The dialog is shown before the scan starts; the scan begins when permission arrives, and
        // groupFiles dismisses the dialog when it ends.
        scanProgressDialog.showDialog(childFragmentManager)
    }

    private fun groupFiles() {
        // The coroutine is tied to the view lifecycle, so the scan stops when the view is
        // destroyed; the async children below run in this scope on the IO dispatcher and are
        // awaited together.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 读取文件清理规则，包括微信或者是QQ
            val rules = RuleStoreHelper.getInstance(getHostActivity()).loadChatDeepCleanRules()
            val deepCleanTasks = mutableListOf<Deferred<Unit>>()
            val cleanResults =
                mutableListOf<CopyOnWriteArrayList<CustomCleanFileExt>>()
            if (isWechat) {
                /*
                    * 微信
                    1. /sdcard/android/data/com.tencent.mm/micromsg
                    2. /sdcard/tencent/micromsg
                 */
                val publicDataFolder = File(Environment.getExternalStorageDirectory(),"android/data/com.tencent.mm/micromsg")
                val publicLocationFolder =  File(Environment.getExternalStorageDirectory(), "tencent/micromsg")
                // The first rule entry is used in this mode and the last entry in the other mode;
                // first() and last() throw if the rule list is empty.
                val wxRule = rules.first().cleanRules
                val publicDataRule = wxRule.publicDataRules
                // 为每个分类初始化一个列表
                repeat(publicDataRule.categories.size){
                    // The lists are sized from the public-data categories, and the other two rule
                    // sets write into these same lists by category index, so those sets must not
                    // have more categories than this. The outer list is fully built before any
                    // task starts, so tasks only add to the thread-safe inner lists.
                    cleanResults.add(CopyOnWriteArrayList())
                }
                // 公共数据目录
                deepCleanTasks.add(async {
                    collectCleanFiles(
                        wxRule.publicDataRules,
                        publicDataFolder,
                        "{wxuser}",
                        hashPattern,
                        cleanResults
                    )
                })
                // 公共位置目录
                deepCleanTasks.add(async {
                    collectCleanFiles(
                        wxRule.publicLocationRules,
                        publicLocationFolder,
                        "{wxuser}",
                        hashPattern,
                        cleanResults
                    )
                })
                // 存储
                deepCleanTasks.add(async {
                    collectCleanFiles(
                        wxRule.storageRules,
                        publicLocationFolder,
                        "{wxuser}",
                        hashPattern,
                        cleanResults
                    )
                })
            } else {
                // QQ与微信的扫描方式一致
                val publicDataFolder = File(Environment.getExternalStorageDirectory(),"android/data/com.tencent.mobileqq/tencent/mobileqq")
                val publicLocationFolder =  File(Environment.getExternalStorageDirectory(), "tencent/mobileqq")
                // This branch follows the other one, except that user directories are matched by
                // numericPattern (five to twelve digits) instead of hashPattern (32 lowercase
                // letters or digits).
                val qqRule = rules.last().cleanRules
                val publicDataRule = qqRule.publicDataRules
                // 为每个分类初始化一个列表
                repeat(publicDataRule.categories.size){
                    cleanResults.add(CopyOnWriteArrayList())
                }
                // 公共数据目录
                deepCleanTasks.add(async {
                    collectCleanFiles(
                        qqRule.publicDataRules,
                        publicDataFolder,
                        "{qquser}",
                        numericPattern,
                        cleanResults
                    )
                })
                // 公共位置目录
                deepCleanTasks.add(async {
                    collectCleanFiles(
                        qqRule.publicLocationRules, publicLocationFolder, "{qquser}",
                        numericPattern,
                        cleanResults
                    )
                })
                // 存储
                deepCleanTasks.add(async {
                    collectCleanFiles(
                        qqRule.storageRules, publicLocationFolder, "{qquser}",
                        numericPattern,
                        cleanResults
                    )
                })
            }
            // This waits for all three tasks; if any task throws, the exception surfaces here and
            // the dismiss and post below are skipped.
            deepCleanTasks.awaitAll()
            // The grouped lists are then sent with postValue because this coroutine runs off the
            // main thread, and the mode flag picks which of the two LiveData fields receives them.
            scanProgressDialog.dismissDialog()
            (if (isWechat) hostViewModel.cleanFileGroups else hostViewModel.cleanFileGroupsExtra).postValue(
                cleanResults
            )
        }

    }
    // 每个分类的文件规则
    private fun collectCleanFiles(
        rule: ChatDeepCleanRule.DeepChatRuleConfig,
        root: File,
        replacement: String,
        userIdRegex: Regex,
        groupWxCacheFiles: List<CopyOnWriteArrayList<CustomCleanFileExt>>
    ) {
        // 在文件树快照中查找根目录及用户目录
        val fileTree = CleanerApplication.fileTrees.toList()
        // The root is looked up case-insensitively in a copied snapshot of the file trees; if the
        // root was never indexed, this rule set adds nothing.
        val rootTree = fileTree.firstOrNull { it.lowercasePath == root.path.lowercase() } ?: return
        // Any child directory whose name contains a match counts as a user, so numericPattern
        // accepts "12345" but not "1234".
        val wxUsers =
            rootTree.children.filter { it.isDirectory && userIdRegex.containsMatchIn(it.name) }
        rule.categories.forEachIndexed { index, category ->
            val regexRules = category.regexes.map { Regex(it) }
            val cleanPathList = mutableListOf<String>()
            for (originalPath in category.cleanPath) {
                if (originalPath.contains(replacement)) {
                    // For example, cleanPath ["{qquser}/cache", "log"] with user directories
                    // "12345" and "67890" yields realRoot+"12345/cache", realRoot+"67890/cache"
                    // and realRoot+"log". If there are no user directories, a placeholder path
                    // yields no paths at all.
                    cleanPathList.addAll(wxUsers.map { wxUser ->
                        rule.realRoot + originalPath.replace(
                            replacement,
                            wxUser.name
                        )
                    })
                } else {
                    cleanPathList.add(rule.realRoot + originalPath)
                }
            }
            for (cleanPath in cleanPathList) {
                // This code runs on an IO thread, so the dialog text is changed through the UI
                // thread.
                getHostActivity().runOnUiThread { scanProgressDialog.updateMessage("正在扫描: $cleanPath") }
                // Paths missing from the snapshot are skipped, and the comparison ignores case.
                val fileTreeTarget =
                    fileTree.firstOrNull { it.lowercasePath == cleanPath.lowercase() } ?: continue
                collectFiles(fileTreeTarget) { files ->
                    for (file in files) {
                        val filePath = file.file.absolutePath
                        if (matchesAnyRegex(filePath, regexRules)) {
                            // The category's position in this rule set selects the same slot in
                            // the shared result lists, so all three tasks merge by index.
                            groupWxCacheFiles[index].add(file)
                        }
                    }
                }
            }
        }
    }

    // 没有规则时视为全部匹配
    private fun matchesAnyRegex(filePath: String, regexRules: List<Regex>): Boolean {
        // Each regex is tested against the lowercased absolute path and only needs to occur
        // somewhere in it.
        if (regexRules.isEmpty()) return true
        return regexRules.any { it.containsMatchIn(filePath.lowercase()) }
    }

    /**
     * The tree is walked depth-first, and callback is called once per directory with that
     * directory's direct files. A subdirectory is reported before its parent, an empty directory
     * gives an empty list, and a non-directory tree returns without calling back.
     */
    private fun collectFiles(
        tree: FileTree,
        callback: (List<CustomCleanFileExt>) -> Unit
    ) {
        if (!tree.isDirectory) {
            return
        }
        val filesToAdd = mutableListOf<CustomCleanFileExt>()
        for (child in tree.children) {
            if (!child.isDirectory) {
                filesToAdd.add(CustomCleanFileExt.fileTree2Ext(child))
                continue
            }
            collectFiles(child, callback)
        }
        callback(filesToAdd)
    }

    fun showResultPage(): Unit {
        mBinding.resultContainer.visibility = VISIBLE
        // The container becomes visible even when the fragment is detached. The ResultFragment is
        // added only while attached, and commitAllowingStateLoss lets the commit go through after
        // state has been saved.
        if (isAdded) {
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.result_container,
                    ResultFragment.newInstance(0XFF05)
                )
                .commitAllowingStateLoss()
        }
    }

    override fun isResultShowing(): Boolean {
        // Whether the result page is showing is judged only by the container's visibility, which
        // showResultPage and hideResultPage set.
        return mBinding.resultContainer.visibility == VISIBLE
    }

    override fun hideResultPage() {
        if(mBinding.resultContainer.visibility==VISIBLE){
            mBinding.resultContainer.visibility = GONE
        }
    }
}
