/*
 * Drives a disk-cleanup screen. While a background scan reports paths through the host view model,
 * a progress view climbs slowly toward 50%. When the scan finishes, a worker thread matches cached
 * package entries and clean rules against the in-memory file trees, groups the hits by package and
 * hands them to the adapter with everything checked. The progress view then slides out as the list
 * slides in. Cleaning removes the checked files from the adapter and the shared tree list, deletes
 * them through FileCleaner and shows a result card; progress is one float written by the UI
 * observer, the worker thread and the callbacks it posts.
 */
package com.cyrilio.antivirusv2.ui.diskclean

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import app.cache.CacheManager
import app.scan2.FileCleaner
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.base.BaseCleanFragment
import com.cyrilio.antivirusv2.databinding.FragmentDiskRuleCleanBinding
import com.cyrilio.antivirusv2.entity.CleanRule
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.DbFullInfo
import com.cyrilio.antivirusv2.entity.DiskCleanScanResult
import com.cyrilio.antivirusv2.entity.DiskScanResult
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.widget.ScanProgressDialog
import com.mera.antivirus.supercleaner.R
import com.cyrilio.base_module.util.DensityUtil
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ColorUtils
import util.CoroutineUtils.withMain
import app.scan.DocumentTreeAccess
import app.scan.FileTreeOps
import app.scan.RuleStoreHelper
import app.scan.formatDate
import app.logging.debugLazy
import app.logging.logger
import storage.isDir

class DiskRuleCleanFragment : BaseCleanFragment<FragmentDiskRuleCleanBinding>() {

    private val androidDataDir =
        Environment.getExternalStorageDirectory().toString() + "/Android/data"
    private val androidDataUri =
        "content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata"
    /**
     * Percentage shown in the progress view: the scan phase fills 0–50, the tree pass of
     * collectScanResults adds up to 25 and the rule pass up to 25, reaching 100.
     */
    private var progress = 0f
    private val hostViewModel by activityViewModels<AppHostViewModel>()
    private val cleanViewModel by activityViewModels<DiskCleanViewModel>()
    /**
     * Lazy because the adapter needs the host activity's package manager, which is only read on
     * first use in setupListeners.
     */
    private val adapter: Lazy<DiskCleanAdapter> = lazy {
        DiskCleanAdapter(hostAct.packageManager)
    }
    /**
     * Slides the progress view up by one screen height while fading it out over 800 ms, then sets
     * it GONE so it stops taking layout space.
     */
    private val hideAnimation by lazy {
        AnimationSet(true).apply {
            duration = 800
            addAnimation(
                TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    -DensityUtil.getScreenHeight(hostAct).toFloat()
                )
            )
            addAnimation(AlphaAnimation(1f, 0f))
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    mBinding.cleanProgressView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }
    /**
     * Brings the list in from one screen height below while fading in; the list is made visible at
     * start so it is drawn during the motion.
     */
    private val showAnimation by lazy {
        AnimationSet(true).apply {
            duration = 800
            addAnimation(
                TranslateAnimation(
                    0f,
                    0f,
                    DensityUtil.getScreenHeight(hostAct).toFloat(),
                    0f
                )
            )
            addAnimation(AlphaAnimation(0f, 1f))
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    mBinding.cacheList.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }
    /**
     * Not cancelable, so it stays up for the whole deletion and is dismissed only in cleanCache
     * once cleaning returns.
     */
    private val progressDialog by lazy {
        ScanProgressDialog.newInstance("正在清理..", cancelable = false)
    }
    override fun getLayoutId() = R.layout.fragment_disk_rule_clean


    override fun setupListeners() {
        mBinding.view = this
        // The adapter passes the checked size text, which is formatted into the clean button label
        // on every check change.
        adapter.value.onCheckChanged {
            mBinding.cleanCache.text =
                String.format(ColorUtils.getString(hostAct, R.string.clean_all_cache), it)
        }
        mBinding.adapter = adapter.value
        // Only DiskCleanScanResult rows open the file dialog; other row types and positions that
        // getItemOrNull does not resolve do nothing.
        mBinding.setOnItemClick { position: Int, _: View ->
            when (val scanResult = adapter.value.getItemOrNull(position)) {
                is DiskCleanScanResult -> {
                    // The dialog reads the files from the activity-scoped view model, so they are
                    // posted there before it is shown.
                    cleanViewModel.fileList.postValue(scanResult.files)
                    DiskCleanFileListDialog.show(
                        childFragmentManager,
                        object : (List<Boolean>) -> Unit {
                            // The dialog returns one flag per file, in the same order as
                            // scanResult.files, and each flag is copied onto the file at that
                            // index.
                            override fun invoke(it: List<Boolean>) {
                                for (i in scanResult.files.indices) {
                                    scanResult.files[i].checked =
                                        it[i]
                                }
                                //单选框状态
                                val checkedSet = it.toSet()
                                // All files checked or all unchecked gives the group that same
                                // state; any mix leaves it unchecked, e.g. [true, false, true] →
                                // set of size 2 → false, while [true, true] → {true} → true.
                                val checkedState =
                                    if (checkedSet.size > 1) false else checkedSet.first()
                                adapter.value.updateGroupChecked(checkedState, position)
                            }
                        })
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        hostAct.setSupportActionBar(mBinding.toolbar)
        hostAct.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Placeholder label until a scan result supplies the real checked size.
        mBinding.cleanCache.text = String.format(
            ColorUtils.getString(hostAct, R.string.clean_all_cache),
            "0B"
        )
        mBinding.emptyPlaceholder.visibility = View.GONE
        // progress is still a Float here, so the first title reads "0.0%"; later updates use
        // toInt.
        mBinding.cleanProgressView.setTitle("$progress%")
        mBinding.cleanProgressView.startLoading(-1)
    }

    override fun observeViewModels() {
        // Each reported path adds 0.02, so about 2500 paths are needed to reach 50; beyond that
        // the title no longer moves.
        hostViewModel.scanPath.observe(viewLifecycleOwner) {
            mBinding.cleanProgressView.resumeLoading()
            mBinding.cleanProgressView.setSubTitle("正在扫描: $it")
            if (progress < 50) {
                progress += 0.02f
            }
            mBinding.cleanProgressView.setTitle("${progress.toInt()}%")
        }

        hostViewModel.scanFinished.observe(viewLifecycleOwner) {
            // Only a true value starts collection; false updates are ignored.
            if (!it) return@observe
            // Rule pruning, file existence checks and tree matching run on a plain thread; every
            // view change is posted back with runOnUiThread.
            thread {
                // The second half always starts from 50, however far the scan-phase increments
                // got.
                progress = 50f
                val data = collectScanResults()
                // Groups, results and files are all checked, so a clean right after the scan
                // covers everything found.
                data.forEach {
                    it.checked = true
                    it.results.forEach {
                        it.checked = true
                        it.files.forEach {
                            it.checked = true
                        }
                    }
                }
                hostAct.runOnUiThread {
                    adapter.value.setScanResults(data.toMutableList())
                    //隐藏进度条
                    mBinding.cleanProgressView.startAnimation(hideAnimation)
                    mBinding.cacheList.startAnimation(showAnimation)
                    mBinding.cleanProgressView.run {
                        setSubTitle("扫描完成")
                        stopLoading()
                        showFinished()
                    }
                    mBinding.cleanCache.visibility = View.VISIBLE
                    mBinding.cleanCache.text =
                        String.format(
                            ColorUtils.getString(hostAct, R.string.clean_all_cache),
                            adapter.value.getCheckedSizeText()
                        )
                    // With nothing found, the result page is shown at once, only while the
                    // fragment is attached: this callback can arrive after it is detached.
                    if (data.isEmpty() && isAdded) showResultPage()
                }
            }
        }
    }


    /**
     * Chooses cache entries according to the Android version, prunes and filters the clean rules,
     * and matches both against the cached file trees. It returns one DiskScanResult per package
     * that still has files, sorted by package name.
     */
    private fun collectScanResults(): List<DiskScanResult> {
        val list = mutableListOf<DbFullInfo>()
        // The three flags never overlap: below R the file system is checked directly, R up to
        // below TIRAMISU uses the Android/data tree listing, and TIRAMISU and later use
        // per-package document access.
        val inAndroidData =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        val inAlbumOrMedia = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val fileSystem = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        // Loaded once for the Android 11–12 branch; the other branches load the entries again.
        val dbInfos = CacheManager.getInstance(hostAct).loadEntries()
        if (fileSystem) {
            //搜索文件系统所有包缓存
            CacheManager.getInstance(hostAct).loadEntries()
                .filter { it.packageName.isNotBlank() }
                .filter { File(it.realPath).exists() }
                .apply {
                    list.addAll(this)
                }
        } else if (inAndroidData) {
            //安卓11-安卓12
            val androidDataTrees = FileTreeOps.listAndroidDataTrees(hostAct)
            // Package names are the names of the folders listed under Android/data; an entry is
            // kept only when its package has such a folder.
            val androidDataPkgList =
                androidDataTrees.map { it.name }
            // An entry whose path contains lowercase "/android/data" passes without a disk check;
            // any other entry must exist under external storage, with that segment re-cased.
            val androidDataCacheList =
                dbInfos.filter { dbCache ->
                    //存在/Android/data文件夹的才有效
                    val androidDataDir = Environment.getExternalStorageDirectory()
                        .toString() + dbCache.path.replace("/android/data", "/Android/data")
                    return@filter dbCache.packageName.isNotEmpty() && androidDataPkgList.contains(
                        dbCache.packageName
                    ) && (dbCache.path.contains("/android/data") || File(androidDataDir).exists())
                }
            list.addAll(androidDataCacheList)
        } else if (inAlbumOrMedia) {
            //安卓13 14
            CacheManager.getInstance(hostAct).loadEntries()
                .filter { it.packageName.isNotBlank() }
                .filter { info ->
                    DocumentTreeAccess.canAccessPackageData(hostAct, info.packageName)
                }
                .apply {
                    list.addAll(this)
                }
        }

        val rules = RuleStoreHelper.getInstance(hostAct).loadCleanRules()
        //剔除不存在的路径
        rules.forEach { cleanRule ->
            val listedRealPaths = mutableListOf<String>()
            // realPaths and paths are parallel lists: for each real path that exists on disk, the
            // paths entry at the same index is kept. realPaths itself is not narrowed, and
            // matchesAnyRegexGroup later walks realPaths, so this pruning only decides which rules
            // survive.
            cleanRule.realPaths.forEachIndexed { index, realPath ->
                val file = File(realPath)
                if (file.exists()) {
                    listedRealPaths.add(cleanRule.paths[index])
                }
            }
            // Rules left with no paths are then dropped and the rest grouped by package. From
            // TIRAMISU on, a group is kept only if its package's data is accessible; below that,
            // all groups depend on Android/data access.
            cleanRule.paths = listedRealPaths
        }
        //剔除不存在路径的空值规则
        val trustedRules = rules.filter { it.paths.isNotEmpty() }
        //以包名分组规则
        val packageNameGroupedRules = trustedRules.groupBy { rule -> rule.packName }
        //权限分组规则
        val permissionGroupedRules = packageNameGroupedRules.filterKeys { pkgName ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            //安卓13或14
                DocumentTreeAccess.canAccessPackageData(hostAct, pkgName)
            else
            //检测data目录权限
                DocumentTreeAccess.canAccessAndroidData(hostAct)
        }
        logger.debugLazy(false) { "groupDisks 1: ${System.currentTimeMillis().formatDate("HH:mm:ss.SSS")}" }

        //缓存数据
        val fileTreeList = CleanerApplication.fileTrees.toMutableList()
        val scanResultList = mutableListOf<DiskCleanScanResult>()
        // Lowercased so the root plus an entry's path can be compared with each tree's
        // lowercasePath.
        val rootDir = Environment.getExternalStorageDirectory().absolutePath.lowercase()
        //遍历所有树，匹配扫描结果
        fileTreeList.forEach traversal@{ fileTree: FileTree ->
            progress += 25f / fileTreeList.size
            // The tree pass shares 25 points evenly, e.g. 200 trees add 0.125 each; the title is
            // posted to the UI thread on every step.
            hostAct.runOnUiThread {
                mBinding.run {
                    cleanProgressView.setTitle("${progress.toInt()}%")
                    cleanProgressView.setSubTitle("正在整理: ${fileTree.path}")
                }
            }
            //遍历历史扫描记录
            list.forEach {
                // Each entry whose full path equals a tree's path yields one result holding that
                // tree's direct children; entries that match no tree add nothing.
                val fullPath = rootDir + it.path
                if (fileTree.lowercasePath == fullPath) {
                    scanResultList.add(
                        DiskCleanScanResult(
                            it.packageName,
                            it.info,
                            fileTree.children.map { CustomCleanFileExt.Companion.fileTree2Ext(it) }
                        )
                    )
                }
            }
        }
        // The rule pass shares the other 25 points among package groups, e.g. 4 groups add 6.25
        // each; the subtitle shows the last real path of the group's last rule.
        permissionGroupedRules.forEach { (pkg: String, rule: List<CleanRule>) ->
            progress += 25f / permissionGroupedRules.size
            hostAct.runOnUiThread {
                mBinding.run {
                    cleanProgressView.setTitle("${progress.toInt()}%")
                    cleanProgressView.setSubTitle("正在扫描: ${rule.last().realPaths.last()}")
                }
            }
            // Rule matches are appended to the same list as the cache-entry matches, so both kinds
            // are grouped together below.
            rule.matchesAnyRegexGroup(scanResultList, fileTreeList)
        }

        logger.debugLazy(false) { "groupDisks 2: ${System.currentTimeMillis().formatDate("HH:mm:ss.SSS")}" }

        // Results with no files, such as rules whose regexes matched nothing, are dropped before
        // grouping.
        return scanResultList.asSequence()
            .filter { it.files.isNotEmpty() }
            .groupBy {
                it.packageName
            }.filter {
                it.value.isNotEmpty()
            }
            .map {
                DiskScanResult(it.key, it.value)
            }
            .sortedWith(compareBy { it.packageName })
            .toList()
    }

    /**
     * For each rule and each of its real paths that passes the existence check, finds the tree
     * with the same lowercased path. It adds one result with that tree's direct children whose
     * paths match any of the rule's regexes. A path without a tree adds nothing; a match with no
     * files is added and removed later in collectScanResults.
     */
    private fun List<CleanRule>.matchesAnyRegexGroup(
        list: MutableList<DiskCleanScanResult>,
        fileTreeList: List<FileTree>
    ) {
        forEach { rule ->
            val regexes = rule.regexes.map { it.toRegex() }
            rule.realPaths.forEachIndexed { _, path ->
                //文件存在可扫描
                val fileFilter = File(path)
                // Up to R only exists() counts; above R a path that isDir reports as a directory
                // also qualifies.
                val conditionMatched = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    //安卓11以下不检测旧文件读写权限，安卓11以上检测
                    fileFilter.exists()
                } else {
                    fileFilter.isDir() || fileFilter.exists()
                }
                if (!conditionMatched) {
                    return@forEachIndexed
                }
                val tree = fileTreeList.find { it.lowercasePath == path.lowercase() }
                if (tree == null) {
                    return@forEachIndexed
                }
                val cleanFiles =
                    tree.children.filter { it.path.matchesAnyRegex(regexes) }
                        .map { CustomCleanFileExt.Companion.fileTree2Ext(it) }
                list.add(
                    DiskCleanScanResult(
                        rule.packName,
                        rule.fullDescription,
                        cleanFiles
                    )
                )
            }
        }
    }

    /**
     * An empty regex list accepts every path. Otherwise the whole lowercased path must match at
     * least one regex, e.g. ".*\.log" accepts "/x/a.LOG" because it is lowercased to "/x/a.log".
     */
    private fun String.matchesAnyRegex(regexes: List<Regex>): Boolean {
        if (regexes.isEmpty()) return true // 如果 regexes 为空，则默认为 true

        return regexes.any {
            it.matches(lowercase())
        }
    }

    fun cleanCache() {
        val listCheckedScanResult = adapter.value.getCheckedFiles()
        // With nothing checked the call does nothing: no dialog and no button change.
        if (listCheckedScanResult.isEmpty()) return
        mBinding.cleanCache.visibility = View.GONE
        progressDialog.showDialog(childFragmentManager, "delete_progress")
        // Filtering, tree detachment and deletion run on the IO dispatcher; UI changes switch back
        // to Main.
        launch(Dispatchers.IO) {
            val data = adapter.value.getScanResults()
            data.forEach {
                // Checked results leave their groups and emptied groups leave the list, so the
                // adapter is updated before any file is deleted.
                it.results = it.results.filter { result -> !result.checked }
            }
            withMain {
                adapter.value.setScanResults(data.filter { it.results.isNotEmpty() }.toMutableList())
            }

            // Works on a copy of the shared tree list. Trees whose lowercased path equals a
            // checked file's lowercased absolute path are removed from the copy and from their
            // parent's children, then handed to FileCleaner.
            val remainingTrees = CleanerApplication.fileTrees.toMutableList()
            val pathSet =
                listCheckedScanResult.map {
                    it.file.absolutePath.lowercase()
                }
            //需要清理的文件树
            val cleanFileTrees =
                remainingTrees.filter {
                    pathSet.contains(it.path.lowercase())
                }
            remainingTrees.removeAll(cleanFileTrees)
            cleanFileTrees.forEach { fileTree ->
                fileTree.parent?.children?.remove(fileTree)
            }

            //删除文件
            FileCleaner.getInstance().clean(cleanFileTrees, hostAct, null)
            // The shared list is replaced only after clean returns, so other readers keep the full
            // list until deletion ends.
            CleanerApplication.fileTrees = remainingTrees
            //主线程显示清理结果
            withContext(Dispatchers.Main) {
                // The dialog is closed before the result card is added, both on Main.
                progressDialog.dismissDialog()
                showResultPage()
            }
        }
    }

    /** Hides the clean button and shows the result card in place of the list. */
    private fun showResultPage() {
        mBinding.cleanCache.visibility = View.GONE
        mBinding.cleanResult.visibility = View.VISIBLE
        // Guarded because this can run after a coroutine or thread outlives the fragment.
        // commitAllowingStateLoss lets the transaction proceed even after state is saved, at the
        // cost of the card possibly not being restored.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.clean_result,
                    ResultFragment.newInstance(0xff05)
                )
                .commitAllowingStateLoss()
        }
    }
}
