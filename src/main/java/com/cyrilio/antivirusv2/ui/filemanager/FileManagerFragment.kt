/*
 * Runs the file browser on the scan results kept in CleanerApplication.fileTrees. Once the host
 * reports storage permission, the root tree is loaded. open pushes the scroll position and steps
 * into a folder, loadTree sorts the folder's children, applyList shows them and makes the folder
 * current, and refreshView resolves their names. Back pops that scroll history up the parent
 * chain. Delete, copy, move, create and rename act on the selection or the current folder, then
 * refreshTree rescans that part of storage and shows it again.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.CacheManager
import app.scan.DocumentTreeAccess
import app.scan2.PoolListener
import app.scan2.PoolTask
import app.scan2.StorageTreeScanner
import app.util.AppSettings
import app.widget.showRenameDialog
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.DialogFileCreateBinding
import com.cyrilio.antivirusv2.databinding.FragmentFileManagerBinding
import com.cyrilio.antivirusv2.databinding.IncludeFileManageBottomBinding
import com.cyrilio.antivirusv2.databinding.IncludeFileManageMoreActionsBinding
import com.cyrilio.antivirusv2.entity.AppDataPermission
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Browses the shared file tree from the storage root: opens folders (back returns with the list
 * where it was), selects files and folders, deletes them, copies or moves them into a chosen
 * folder, creates and renames, and sorts by size. Android/data shows the installed apps' names
 * once the installed-apps permission is held.
 */
@AndroidEntryPoint
class FileManagerFragment : BaseFragment<FragmentFileManagerBinding>() {
    @Inject
    lateinit var adapter: FileManagerAdapter

    /**
     * Built from the activity-named providers; observeViewModel watches its permissionGranted,
     * which HostActivity posts after checking permission or finishing a scan.
     */
    private val hostViewModel: AppHostViewModel by createViewModelLazy(
        AppHostViewModel::class, ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this), ActivityViewModelFactoryProvider(this)
    )

    /** Per opened folder: the first visible row and the row of the folder opened from it. */
    val scrollStack = Stack<Pair<Int, Int>>()
    /**
     * While this list is empty, opening the storage root asks about installed apps before it loads
     * anything.
     */
    var installedApps: List<AppDataPermission> = emptyList()
    /**
     * The folder on show; showTree sets it, and it stays null until the first tree is loaded.
     */
    internal var current: FileTree? = null
    /**
     * Null means the default order: folders first, then names regardless of case. sortBy sets a
     * size order instead.
     */
    private var sorter: Comparator<FileTree>? = null
    internal val nameResolver by lazy { NameResolver(CacheManager.getInstance(requireContext())) }

    /** Folder names known to the app-cache database. */
    class NameResolver(private val cache: CacheManager) {
        fun resolveName(encodedPath: String): String = cache.queryDirName(encodedPath)
    }

    override fun getLayoutId() = R.layout.fragment_file_manager

    fun listAdapter() = adapter

    fun hostContext(): Context = requireContext()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        hostAct.setSupportActionBar(mBinding.toolbar)
        hostAct.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mBinding.recyclerView.adapter = adapter
        adapter.onOpen = { open(it) }
        adapter.onSelectionChanged = { showSelection() }
        val bottom = DataBindingUtil.bind<IncludeFileManageBottomBinding>(view.findViewById(R.id.bottom_actions))!!
        val more = DataBindingUtil.bind<IncludeFileManageMoreActionsBinding>(view.findViewById(R.id.more_actions))!!
        bottom.delete.setText(R.string.action_delete)
        bottom.copy.setText(R.string.action_copy)
        bottom.move.setText(R.string.action_move)
        bottom.more.setText(R.string.action_more)
        more.create.setText(R.string.action_create)
        more.rename.setText(R.string.action_rename)
        more.sortAsc.setText(R.string.action_sort_asc)
        more.sortDesc.setText(R.string.action_sort_desc)
        bottom.delete.setOnClickListener { confirmDelete() }
        bottom.copy.setOnClickListener { chooseTarget(move = false) }
        bottom.move.setOnClickListener { chooseTarget(move = true) }
        bottom.more.setOnClickListener { more.root.visibility = if (more.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        more.create.setOnClickListener { createFolder() }
        more.rename.setOnClickListener { rename() }
        more.sortAsc.setOnClickListener { sortBy(SizeAscComparator()) }
        more.sortDesc.setOnClickListener { sortBy(SizeDescComparator()) }
        // Added after HostActivity's handler, so this callback gets back first while this view
        // lives: each press loads the parent folder and restores its scroll position.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val parent = current?.parent
            if (parent != null) {
                loadTree(this@FileManagerFragment, parent, restoreScroll = true)
            } else {
                // At the top folder the callback turns itself off before re-dispatching, so the
                // press reaches HostActivity's handler instead of coming back here; it stays off
                // for the rest of this view.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun observeViewModel() {
        hostViewModel.permissionGranted.observe(viewLifecycleOwner, FunctionObserverAdapter { granted ->
            if (granted == true) {
                // The root is the parentless tree whose path matches the path of a fresh root
                // tree.
                val root = CleanerApplication.fileTrees.firstOrNull { it.parent == null && it.path == FileTree.createRootFileTree().path }
                // Only the first grant loads the root; later posts, such as after a rescan, leave
                // the folder on show alone.
                if (current == null && root != null) loadTree(this, root, restoreScroll = false)
            } else {
                askForStorage()
            }
        })
    }

    private fun askForStorage() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.storage_permission_hint)
            .setPositiveButton(R.string.grant) { dialog, _ -> PermissionDialogClick(this) { hostActivity.startStorageScan() }(dialog) }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> NoOpDialogClick(dialog) }
            .show()
    }

    private fun open(tree: FileTree) {
        val position = adapter.getData().indexOf(tree)
        // Pushes two values for back to restore: the first visible row, and the index of the
        // opened row. The first visible row is 0 when the list is empty, since the layout manager
        // then reports -1. indexOf gives -1 if the tree is not in the list.
        scrollStack.push((mBinding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0) to position)
        // Only the storage root, on Android 11 and later, gets the extra checks below; the path
        // comparison ignores case.
        if (tree.path.equals(AppSettings.storageRoot(), ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Below Android 13, without Android/data access, a delayed data-permission request is
            // started, and loading goes on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !DocumentTreeAccess.canAccessAndroidData(requireContext())) {
                launch { delayedDataPermissionLaunch(300) }
            }
            if (installedApps.isEmpty()) {
                AlertDialog.Builder(requireContext()).setMessage(R.string.installed_apps_hint)
                    .setPositiveButton(R.string.dialog_ensure) { dialog, _ -> PermissionRequestDialogListener(this, tree, true, position)(dialog) }
                    .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> TreeRefreshDialogListener(this, tree, true, position)(dialog) }
                    .show()
                // The tree is not loaded here; the dialog's buttons are handed the tree and
                // position instead. The scroll entry pushed above stays on the stack.
                return
            }
        }
        loadTree(this, tree, restoreScroll = false)
    }

    /** Lists [tree]'s folder again from storage; shows it when [expand], else the current folder. */
    fun refreshTree(tree: FileTree, expand: Boolean, position: Int) {
        mBinding.listLoading.visibility = View.VISIBLE
        StorageTreeScanner.getInstance().scanSubtree(tree, requireContext().applicationContext, object : PoolListener {
            override fun onProgress(workerId: String, task: PoolTask) {}

            override fun onComplete(workerId: String, resultTreeList: List<FileTree>) {
                // The trailing slash keeps siblings that share the prefix: for /a/dcim,
                // /a/dcim/camera is dropped, but /a/dcim and /a/dcimx stay.
                val prefix = tree.lowercasePath + "/"
                val kept = CleanerApplication.fileTrees.filterNot { it.lowercasePath.startsWith(prefix) }
                // Entries identical to tree are left out of the scan result, because tree is
                // already among the kept entries.
                CleanerApplication.fileTrees = kept + resultTreeList.filter { it !== tree }
                // The result is shown on the main thread; once the fragment is detached, activity
                // is null and nothing runs.
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    adapter.setSavedPosition(position)
                    // With expand false, the current folder is shown again, or tree if no folder
                    // is on show yet.
                    loadTree(this@FileManagerFragment, if (expand) tree else current ?: tree, restoreScroll = false)
                }
            }
        })
    }

    /** Shows the current folder's rows again with what is known of them, and the selection. */
    fun refreshView() {
        current?.let { tree -> tree.children.forEach { resolveTreeInfo(it, this) } }
        adapter.notifyDataSetChanged()
        showSelection()
    }

    /** The number of rows selected, under the folder's name. */
    private fun showSelection() {
        hostAct.supportActionBar?.subtitle = if (adapter.selected.isEmpty()) null else getString(R.string.selected_count, adapter.selected.size)
    }

    private fun sortBy(comparator: Comparator<FileTree>) {
        sorter = comparator
        // Reloading stores the re-sorted children back on the tree and scrolls to the top.
        current?.let { loadTree(this, it, restoreScroll = false) }
    }

    /**
     * false sorts before true, so folders come first: "b.txt", "Music" and "a.txt" become Music,
     * a.txt, b.txt.
     */
    internal fun sorted(children: List<FileTree>): List<FileTree> =
        sorter?.let { children.sortedWith(it) } ?: children.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))

    private fun confirmDelete() {
        if (adapter.selected.isEmpty()) return
        AlertDialog.Builder(requireContext()).setMessage(getString(R.string.delete_confirm, adapter.selected.size))
            .setPositiveButton(R.string.dialog_ensure) { dialog, _ -> DialogConfirmListener(this)(dialog) }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> EmptyDialogClickListener(dialog) }
            .show()
    }

    fun deleteSelected() {
        // The selection is copied to a list before the background work starts, so later clicks do
        // not change what is deleted.
        val files = adapter.selected.toList()
        launch(Dispatchers.IO) { deleteFiles(files, this@FileManagerFragment) }
    }

    private fun chooseTarget(move: Boolean) {
        val files = adapter.selected.toList()
        // The root is the topmost parent of the current folder. Without a current folder, or with
        // nothing selected, nothing happens.
        val root = generateSequence(current) { it.parent }.lastOrNull() ?: return
        if (files.isEmpty()) return
        DirectoryChooseDialog.show(childFragmentManager, root) { target ->
            // The target itself and what is already in it stay as they are: copying or moving them there changes nothing.
            val chosen = files.filter { it.file != target.file && it.file.parentFile != target.file }
            launch(Dispatchers.IO) {
                // Copy, then the delete for a move, run one after the other on the IO dispatcher;
                // the target is rescanned on the main thread only after both.
                copyFiles(chosen, target, this@FileManagerFragment)
                if (move) deleteFiles(chosen, this@FileManagerFragment)
                // expand false keeps the current folder on show while the target's part of the
                // tree is rescanned.
                launch(Dispatchers.Main) { refreshTree(target, expand = false, position = -1) }
            }
        }
    }

    private fun createFolder() {
        val tree = current ?: return
        val dialogBinding = DataBindingUtil.inflate<DialogFileCreateBinding>(LayoutInflater.from(requireContext()), R.layout.dialog_file_create, null, false)
        dialogBinding.nameInput.setHint(R.string.file_create_hint)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.confirm.setOnClickListener {
            val name = dialogBinding.nameInput.text.toString().trim()
            if (name.isEmpty()) return@setOnClickListener
            // Trees of plain files use java.io; others go through the document tree behind
            // tree.uri. A null DocumentFile means no folder is created.
            if (tree.isNormalFile) File(tree.file, name).mkdirs()
            else DocumentFile.fromTreeUri(requireContext(), tree.uri)?.createDirectory(name)
            dialog.dismiss()
            refreshTree(tree, expand = true, position = -1)
        }
    }

    private fun rename() {
        // Rename needs exactly one selected row; singleOrNull gives null for none or for several.
        val tree = adapter.selected.singleOrNull() ?: return
        showRenameDialog(requireContext(), tree) { current?.let { refreshTree(it, expand = true, position = -1) } }
    }
}

/** Makes [tree] the folder on show. */
fun showTree(fragment: FileManagerFragment, tree: FileTree) {
    fragment.current = tree
    // The title falls back from the app name to the database name to the file name: an empty
    // appName with baseName "Photos" shows Photos.
    fragment.hostAct.supportActionBar?.title = tree.appName.ifEmpty { tree.baseName.ifEmpty { tree.name } }
}

/** Shows [tree]'s contents, sorted and (by refreshView) with their names resolved; [restoreScroll] returns to where the list was. */
fun loadTree(fragment: FileManagerFragment, tree: FileTree, restoreScroll: Boolean) {
    // The children are sorted and stored back as a copy-on-write list, whose iterators work on a
    // snapshot.
    tree.children = java.util.concurrent.CopyOnWriteArrayList(fragment.sorted(tree.children))
    // applyList must run before refreshView, because it sets current through showTree and
    // refreshView reads current.
    applyList(fragment, tree, showLoading = false, preserveHistory = restoreScroll)
    fragment.refreshView()
}

fun currentTree(fragment: FileManagerFragment): FileTree? = fragment.current

fun treeAdapter(fragment: FileManagerFragment): FileManagerAdapter = fragment.adapter

fun appContext(fragment: FileManagerFragment): Context = fragment.requireContext().applicationContext

/** Marks the row at [position] (-1 for none) and drops the selection. */
fun selectTree(fragment: FileManagerFragment, tree: FileTree, position: Int, refreshSummary: Boolean) {
    // Unlike applyList, this keeps the scroll position and the rows; only the highlight and the
    // selection change.
    fragment.adapter.setSavedPosition(position)
    fragment.adapter.selected.clear()
    fragment.adapter.notifyDataSetChanged()
    if (refreshSummary) fragment.refreshView()
}

fun fileNameResolver(fragment: FileManagerFragment) = fragment.nameResolver

fun appPermissions(fragment: FileManagerFragment): List<AppDataPermission> = fragment.installedApps
