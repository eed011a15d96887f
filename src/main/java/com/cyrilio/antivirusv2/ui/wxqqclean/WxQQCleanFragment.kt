/*
 * Scans a chat app's storage using cleaning rules, groups the files it finds into categories,
 * shows them, and deletes the categories the user leaves checked. initView posts an empty list so
 * the screen starts in its scanning state. listenFlowStates watches the host's LiveData: a true
 * permissionGranted value starts groupFiles. groupFiles expands each rule path per user directory,
 * collects files from the shared in-memory tree in CleanerApplication.fileTrees, and posts
 * ChatScanItem categories back to the observer, which fills the adapter. cleanCaches prunes the
 * checked files from a copy of that tree, hands them to FileCleaner, stores the copy as the shared
 * tree and opens ResultFragment.
 */
package com.cyrilio.antivirusv2.ui.wxqqclean

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.scan.RuleStoreHelper
import app.scan2.FileCleaner
import util.ColorUtils
import util.FileSizeFormatter
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.databinding.FragmentWxQqCleanBinding
import com.cyrilio.antivirusv2.entity.ChatCleanCategory
import com.cyrilio.antivirusv2.entity.ChatScanItem
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.widget.ScanProgressDialog
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class WxQQCleanFragment : Hilt_WxQQCleanFragment<FragmentWxQqCleanBinding>() {

    /**
     * Scoped to the host activity, so the scan lists and flags are shared with whatever else uses
     * that view model.
     */
    private val appViewModel by activityViewModels<AppHostViewModel>()
    /**
     * Defaults to true when the argument is missing. It selects the LiveData, the rule (first or
     * last), the storage roots, the user-directory pattern and the placeholder.
     */
    private val isWechat by lazy {
        arguments?.getBoolean("wxTask") ?: true
    }

    /**
     * Lazy, so a single dialog instance is shown and later dismissed by cleanCaches.
     */
    private val progressDialog by lazy {
        ScanProgressDialog.newInstance("正在清理..", cancelable = false)
    }

    @Inject
    lateinit var cleanAdapter: WxQQCleanAdapter

    /**
     * Set only after every category scan has finished. Before the scan, initView's empty list
     * makes allEmpty true, but the flag stays false, so no result page appears. After a scan where
     * every category has no files, both are true and the result page opens.
     */
    private var cleanFinished = false
    /**
     * matches() needs the whole name: exactly 32 characters, each a digit or lowercase letter.
     */
    private val hashDirPattern = "[0-9a-z]{32}".toRegex()
    /**
     * A whole name of 5 to 12 digits: "12345" matches, "1234" and "12345a" do not.
     */
    private val uinDirPattern = "[0-9]{5,12}".toRegex()

    override fun getLayoutId(): Int = R.layout.fragment_wx_qq_clean


    override fun initView(view: View, savedInstanceState: Bundle?) {
        getHostActivity().setSupportActionBar(mBinding.toolbar)
        getHostActivity().supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mBinding.title = if (isWechat)
            ColorUtils.getString(requireContext(), R.string.wechat_clean)
        else
            ColorUtils.getString(requireContext(), R.string.qq_clean)
        // Clears any earlier results so the progress view shows and the clean button stays hidden
        // until groupFiles posts categories.
        if (isWechat)
            appViewModel.chatScanItems.postValue(emptyList())
        else
            appViewModel.chatScanItemsExtra.postValue(emptyList())
    }

    override fun initAdapter() {
        mBinding.fragment = this
        // Replaces the progress text with the formatted total whenever the adapter reports a new
        // one.
        cleanAdapter.onTotalSizeChanged = {
            mBinding.progressText.text =
                FileSizeFormatter.format(it)
        }
        mBinding.adapter = cleanAdapter
    }

    override fun listenFlowStates() {
        // Both branches are identical except for which LiveData they observe.
        if (isWechat) {
            appViewModel.chatScanItems.observe(viewLifecycleOwner) {
                // An empty list means scanning is still running: show progress and hide the clean
                // button.
                mBinding.progress.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                mBinding.cleanCache.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                var totalSize = 0L
                it.forEach { cat ->
                    totalSize += cat.totalSize
                }
                mBinding.progressText.text =
                    FileSizeFormatter.format(totalSize)

                // Hands the adapter its own mutable copy of the posted list.
                cleanAdapter.setItems(it.toMutableList())

                var allEmpty = true

                // allEmpty stays true for an empty list or when every category's files are empty.
                it.forEach { cat ->
                    if (cat.files.isNotEmpty()) {
                        allEmpty = false
                    }
                }

                // Opens the result page after 100 ms, once the scan has finished and nothing is
                // left to clean.
                if (allEmpty && cleanFinished)
                    launch {
                        delay(100)
                        showResultPage()
                    }
            }
        } else {
            appViewModel.chatScanItemsExtra.observe(viewLifecycleOwner) {
                mBinding.progress.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                mBinding.cleanCache.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                var totalSize = 0L
                it.forEach { cat ->
                    totalSize += cat.totalSize
                }
                mBinding.progressText.text =
                    FileSizeFormatter.format(totalSize)

                cleanAdapter.setItems(it.toMutableList())

                var allEmpty = true

                it.forEach { cat ->
                    if (cat.files.isNotEmpty()) {
                        allEmpty = false
                    }
                }

                if (allEmpty && cleanFinished)
                    launch {
                        delay(100)
                        showResultPage()
                    }
            }
        }

        // Shows scan progress. A category list arriving later replaces this text with the total
        // size.
        appViewModel.title.observe(viewLifecycleOwner) {
            mBinding.progressText.text = "正在扫描: $it"
        }
        // LiveData replays its current value to a new observer, so a recreated view that sees true
        // starts another scan.
        appViewModel.permissionGranted.observe(viewLifecycleOwner) {
            if (it) {
                groupFiles()
            }
        }
    }

    /**
     * The isAdded check skips the transaction once the fragment is detached;
     * commitAllowingStateLoss lets it commit even after state has been saved.
     */
    private fun showResultPage() {
        if (isAdded)
            childFragmentManager.beginTransaction().add(
                R.id.clean_result,
                ResultFragment.newInstance(
                    if (isWechat) 65282 else 65283
                ),
            ).commitAllowingStateLoss()
    }

    fun cleanCaches() {
        val categories = cleanAdapter.getItems()
        // Nothing is cleaned and no dialog appears when the adapter holds no categories.
        if (categories.isEmpty()) return

        mBinding.cleanCache.visibility = View.GONE
        progressDialog.showDialog(childFragmentManager, "delete_progress")

        launch(Dispatchers.Default) {
            // Works on a copy so the shared list stays unchanged until the pruned copy is stored
            // back.
            val emulatedTree = CleanerApplication.fileTrees.toMutableList()
            val removeList = mutableListOf<FileTree>()
            // Paths are lowercased to match FileTree.lowercasePath, which makes the comparison
            // case-insensitive.
            val paths = mutableListOf<String>()

            // Only the categories left checked are cleaned.
            categories.filter { it.checked }.forEach { cat ->
                cat.files.forEach { f ->
                    paths.add(f.file.absolutePath.lowercase())
                }
            }

            // Every tree node is checked against every selected path, so the cost grows with tree
            // size times the number of selected files.
            emulatedTree.forEach {
                if (paths.contains(it.lowercasePath)) {
                    removeList.add(it)
                }
            }

            emulatedTree.removeAll(removeList)
            // Detaches each removed node from its parent too, so later walks of the parent no
            // longer list it.
            removeList.forEach {
                it.parent?.children?.remove(it)
            }

            FileCleaner.getInstance().clean(
                removeList, getHostActivity(), null
            )

            // Publishes the pruned copy; later scans in scanCategoryFiles read from this list.
            CleanerApplication.fileTrees = emulatedTree
            // Dialog and result-page work runs on the main thread. The result page opens 200 ms
            // after the dialog closes.
            withContext(Dispatchers.Main) {
                progressDialog.dismissDialog()
                launch {
                    delay(200)
                    showResultPage()
                }
            }
        }
    }

    private fun groupFiles() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // With a single rule, first() and last() return the same rule for both apps.
            val rule = RuleStoreHelper.getInstance(getHostActivity())
                .loadChatCleanRules()
                .let {
                    return@let if (isWechat) it.first() else it.last()
                }

            // The data root is only looked up as a node in the in-memory tree. The public root is
            // listed on disk.
            val wxDataRoot = File(
                Environment.getExternalStorageDirectory(),
                "android/data/com.tencent.mm/micromsg"
            )
            val qqDataRoot = File(
                Environment.getExternalStorageDirectory(),
                "android/data/com.tencent.mobileqq/tencent/mobileqq"
            )
            val wxPubRoot = File(
                Environment.getExternalStorageDirectory(),
                "tencent/micromsg"
            )
            val qqPubRoot = File(
                Environment.getExternalStorageDirectory(),
                "tencent/mobileqq"
            )

            val dataRoot = if (isWechat) wxDataRoot else qqDataRoot
            val pubRoot = if (isWechat) wxPubRoot else qqPubRoot
            val userPattern = if (isWechat) hashDirPattern else uinDirPattern
            val userAlias = if (isWechat) "{wxuser}" else "{qquser}"

            // One thread-safe list per rule category, in rule order. The concurrent category jobs
            // below add to them through callbacks.
            val categoriesTemp = MutableList(rule.cleanCategories.size) {
                CopyOnWriteArrayList<CustomCleanFileExt>()
            }
            // Each category is scanned in its own async job on Default. awaitAll suspends until
            // all jobs finish, so categoriesTemp is complete before it is read.
            rule.cleanCategories.mapIndexed { index, cat ->
                async {
                    scanCategoryFiles(
                        cat,
                        dataRoot,
                        pubRoot,
                        userPattern,
                        userAlias,
                        rule.realDataRoot,
                        rule.realPubRoot
                    ) { files ->
                        categoriesTemp[index].addAll(files)
                    }
                }
            }.awaitAll()

            // Written on a background thread and read by the observer on the main thread.
            cleanFinished = true
            val categories = rule.cleanCategories.mapIndexed { index, cat ->
                ChatScanItem(
                    cat.title,
                    cat.subTitle,
                    cat.icon,
                    categoriesTemp[index]
                )
            }

            // postValue is used because this runs off the main thread.
            if (isWechat)
                appViewModel.chatScanItems.postValue(categories)
            else
                appViewModel.chatScanItemsExtra.postValue(categories)
        }
    }

    private fun scanCategoryFiles(
        cat: ChatCleanCategory,
        usrFile: File,
        pubRoot: File,
        userPattern: Regex,
        userAlias: String,
        realDataRoot: String,
        realPubRoot: String,
        onFoundFiles: (List<CustomCleanFileExt>) -> Unit
    ) {
        val emulatedTree = CleanerApplication.fileTrees.toMutableList()

        // If the data root is not in the tree, the category gets no files at all, public paths
        // included.
        val dataRootTree = emulatedTree.firstOrNull {
            it.lowercasePath == usrFile.path.lowercase()
        } ?: return
        val validDataDirs = dataRootTree.children.filter {
            userPattern.matches(it.name)
        }
        // listFiles returns null for a missing or unreadable directory; that is treated as having
        // no user directories.
        val validPubDirs = pubRoot.listFiles()?.filter {
            it.isDirectory && userPattern.matches(it.name)
        } ?: emptyList()

        val allDataPaths: MutableList<String> = mutableListOf()
        // Paths with the placeholder expand to one path per user directory. For example,
        // "/{qquser}/x" with directories 12345 and 67890 gives realDataRoot+"/12345/x" and
        // realDataRoot+"/67890/x". Without user directories, such a path is dropped.
        cat.dataPaths.forEach {
            if (it.contains(userAlias)) {
                if (validDataDirs.isNotEmpty())
                    allDataPaths.addAll(
                        validDataDirs.map { validDataDir ->
                            "$realDataRoot${it.replace(userAlias, validDataDir.name)}"
                        }
                    )
            } else {
                allDataPaths.add("$realDataRoot$it")
            }
        }

        val allPublicPaths: MutableList<String> = mutableListOf()
        cat.publicPaths.forEach {
            if (it.contains(userAlias)) {
                // public user paths are only expanded when user directories exist under the data root
                if (validDataDirs.isNotEmpty())
                    // Names come from the public directories listed on disk, so nothing is added
                    // when none match the pattern.
                    allPublicPaths.addAll(
                        validPubDirs.map { validPubDir ->
                            "$realPubRoot${it.replace(userAlias, validPubDir.name)}"
                        }
                    )
            } else {
                allPublicPaths.add("$realPubRoot$it")
            }
        }

        val allPaths = allDataPaths + allPublicPaths

        // Each path is matched case-insensitively against the tree; paths with no matching node
        // are skipped.
        allPaths.forEach { path ->
            val targetTree = emulatedTree.firstOrNull {
                it.lowercasePath == path.lowercase()
            }
            if (targetTree != null)
                targetTree.walkDirectory(onFoundFiles)
        }

    }


    // Reports the plain files of every directory separately; subdirectories are reported before their parent.
    private fun FileTree.walkDirectory(onFoundFiles: (List<CustomCleanFileExt>) -> Unit) {
        // Posted before the directory check, so even a non-directory target updates the text, then
        // reports nothing.
        getHostActivity().runOnUiThread {
            mBinding.progressText.text = "正在整理: $path"
        }
        if (!isDirectory) {
            return
        }
        // Holds only this directory's direct files; files inside subdirectories go through their
        // own calls.
        val found = mutableListOf<CustomCleanFileExt>()
        children.forEach {
            if (!it.isDirectory) {
                found.add(
                    CustomCleanFileExt.fileTree2Ext(it)
                )
            } else {
                it.walkDirectory(onFoundFiles)
            }
        }
        // Called even when the list is empty.
        onFoundFiles(found)
    }
}
