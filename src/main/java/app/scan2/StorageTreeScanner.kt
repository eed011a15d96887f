/*
 * Builds in-memory FileTree models of external storage and hands their expansion to
 * TaskPoolManager under a fresh worker id. startScan and scanSubtree choose the root tasks: a
 * FileExpandTask for paths reached through java.io.File and, on API 30 and later,
 * DirectoryExpandTasks for Android/data reached through the document tree URI built by
 * buildTreeApi30 or buildTreeApi33. A private listener wrapper drops events from other worker ids.
 * On completion it calls mergeSubtrees, which copies the separately built Android/data node into
 * the freshly scanned one and reattaches it under the Android node before the merged list is
 * forwarded.
 */
package app.scan2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile
import com.cyrilio.antivirusv2.entity.FileTree
import java.io.File
import java.util.ArrayList

class StorageTreeScanner {
    /**
     * Filesystem path of Android/data, used as the data node's path and for the prefix and
     * case-insensitive equality checks that locate that node.
     */
    private val externalDataPath = Environment.getExternalStorageDirectory().toString() + "/Android/data"
    private val externalAndroidPath = Environment.getExternalStorageDirectory().toString() + "/Android"
    /**
     * Document tree URI for Android/data on primary storage; a child's URI is this string plus
     * encodedSlash plus a package name.
     */
    private val androidDataTreeUri = "content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata"
    private val encodedSlash = "%2F"


    /**
     * Returns a null root and an empty task list when fromTreeUri yields null. Otherwise it
     * returns one node marked hasPermission = true with a single DirectoryExpandTask, so the whole
     * data directory is expanded through the document tree. The node keeps the filesystem path
     * with the document URI, so mergeSubtrees can still find it by path.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun buildTreeApi30(context: Context): ScanResult {
        val rootFileTrees: MutableList<PoolTask> = mutableListOf()
        // 创建根 File
        val path = externalDataPath
        val file = File(path)
        // 获取授权目录
        val df = DocumentFile.fromTreeUri(context, Uri.parse(androidDataTreeUri))
        val root = df?.let { parent ->
            // 是否有权限访问
            val node =
                FileTree(
                    path = file.path,
                    uri = parent.uri,
                    parent = null,
                    name = parent.name.orEmpty(),
                    length = 0L,
                    lastModified = parent.lastModified(),
                    isDirectory = parent.isDirectory,
                    hasPermission = true
                )

            // 加入根目录
            rootFileTrees.add(
                DirectoryExpandTask(
                    tree = node,
                    context = context,
                )
            )
            node
        }
        return ScanResult(root = root, dfsStack = rootFileTrees)
    }

    /**
     * Unlike the API 30 variant, the data node gets no task of its own. Each installed application
     * whose folder exists under Android/data becomes a child node with its own tree URI and
     * DirectoryExpandTask. For package "com.example.app" the URI is androidDataTreeUri + "%2F" +
     * "com.example.app". Packages without a folder, or whose fromTreeUri yields null, get no node
     * and no task.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun buildTreeApi33(context: Context): ScanResult {
        // 可访问的根目录列表
        val rootFileTrees: MutableList<PoolTask> = mutableListOf()
        // 创建根 File (/sdcard/Android/data)
        val path = externalDataPath
        // 获取授权目录 (content://.../android%2Fdata)
        val df = DocumentFile.fromTreeUri(context, Uri.parse(androidDataTreeUri))
        val root = df?.let { parent ->
            val node =
                FileTree(
                    path = path,
                    uri = parent.uri,
                    parent = null,
                    name = parent.name.orEmpty(),
                    length = 0L,
                    lastModified = parent.lastModified(),
                    isDirectory = true
                )
            // 遍历已安装应用
            val packageManager = context.packageManager
            val packages = packageManager.getInstalledApplications(0)
            packages.forEach {
                val pkg = it.packageName
                val packagePath = "$externalDataPath/$pkg"
                val folder = File(packagePath)
                val isDirectory = folder.exists() // 直接判断目录是否存在

                if (isDirectory) {
                    // 目录存在就创建文档节点
                    val childDocUri = "$androidDataTreeUri$encodedSlash$pkg"
                    val childDoc = DocumentFile.fromTreeUri(context, Uri.parse(childDocUri))
                    childDoc?.let { child ->
                        FileTree(
                            path = packagePath,
                            uri = child.uri,
                            parent = node,
                            name = child.name ?: pkg,
                            length = 0L,
                            lastModified = child.lastModified(),
                            isDirectory = true,
                            hasPermission = false
                        ).let { childTree ->
                            // 本地模型挂到父节点
                            node.children.add(childTree)
                            // 加入深度优先扫描
                            rootFileTrees.add(
                                DirectoryExpandTask(
                                    tree = childTree,
                                    context = context
                                )
                            )
                        }
                    }
                }
            }
            node
        }
        return ScanResult(root = root, dfsStack = rootFileTrees)
    }

    /**
     * Finds the node in subTrees whose path equals Android/data, ignoring case. If oldRoot is
     * given, that node takes oldRoot's uri, length, children and lastModified, so the entry found
     * by File expansion carries the document-tree contents. All subTrees are then appended to
     * mergedTree. If an Android node with a parent is found, the data node is reattached under it
     * and its length is added there.
     */
    private fun mergeSubtrees(oldRoot: FileTree?, mergedTree: MutableList<FileTree>, subTrees: List<FileTree>) {
        var newDataRoot: FileTree?
        var oldAndroidRoot: FileTree? = null

        // 查找 subTrees 中 data 目录
        subTrees.find { it.path.lowercase() == externalDataPath.lowercase() }.also {
            newDataRoot = it;
            if (oldRoot != null && newDataRoot!= null ) {
                newDataRoot?.uri = oldRoot.uri
                newDataRoot?.length = oldRoot.length
                newDataRoot?.children = oldRoot.children
                newDataRoot?.lastModified = oldRoot.lastModified
            }
        }

        // mergedTree may already hold entries, such as the storage root added in startScan, so
        // this appends rather than replaces.
        mergedTree.addAll(subTrees)

        // 查找 mergedTree 中 Android 目录
        mergedTree.find { it.path.lowercase() == externalAndroidPath.lowercase() }.also { oldAndroidRoot = it }

        // Both nodes must exist, and the Android node must itself have a parent, before the data
        // node is moved and its size counted.
        if (oldAndroidRoot != null && newDataRoot != null) {
            if (oldAndroidRoot!!.parent != null) {
                // 修改 data 目录加入 Android 中
                newDataRoot!!.parent = oldAndroidRoot
                // 为 Android 加入 size
                newDataRoot!!.parent!!.addLength(newDataRoot!!.length)
            }
        }
    }


    companion object {
        // 1. 持有唯一实例的静态变量
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: StorageTreeScanner? = null

        // 2. 提供全局访问点的静态方法
        @Synchronized
        fun getInstance(): StorageTreeScanner {
            return INSTANCE ?: StorageTreeScanner().also { INSTANCE = it }
        }
    }

    /**
     * Full scan from the storage root. It returns the worker id that callback events carry. The
     * root FileExpandTask is always added. The two API flags exclude each other, so at most one of
     * buildTreeApi30 and buildTreeApi33 runs. Below API 30 there is only the root task and oldRoot
     * stays null.
     */
    fun startScan(context: Context, poolListener: PoolListener): String {
        val workerId:String = TaskPoolManager.getInstance().newWorkerId()
        val mergedTree = ArrayList<FileTree>()
        var oldRoot: FileTree? = null
        val apiLevel = Build.VERSION.SDK_INT
        val supportsApi33 = apiLevel >= Build.VERSION_CODES.TIRAMISU
        val supportsApi30 = apiLevel >= Build.VERSION_CODES.R && apiLevel <  Build.VERSION_CODES.TIRAMISU
        val root = FileTree.createRootFileTree()
        // 添加新的任务
        val rootTasks = mutableListOf<PoolTask>()
        // 扫描根目录
        rootTasks.add(
            FileExpandTask(
                tree = root,
                context = context
            )
        )
        // 仅当 api = 30, api 33 时扩展目录需要扫描 data
        if (supportsApi30) {
            val scan30 = buildTreeApi30(context)
            oldRoot = scan30.root
            rootTasks.addAll(scan30.dfsStack)
        }
        if (supportsApi33) {
            val scan33 = buildTreeApi33(context)
            oldRoot = scan33.root
            rootTasks.addAll(scan33.dfsStack)
        }
        // The wrapper holds the same mergedTree reference, so entries added below it still reach
        // mergeSubtrees.
        val listenerWrapper = ScanListenerWrapper(
            expectedWorkerId = workerId,
            listener = poolListener,
            scanner = this,
            oldRoot = oldRoot,
            resultList = mergedTree
        )
        // api 30~32 只加入根目录，否则加入每个任务的目录
        if (supportsApi30) {
            // On API 33 and later the else branch adds the root plus each package node. Below API
            // 30 it adds only the root.
            mergedTree.add(root)
        } else {
            for (task in rootTasks) {
                    mergedTree.add(task.tree)
            }
        }
        TaskPoolManager.getInstance().submit(workerId, rootTasks, listenerWrapper)
        return workerId
    }

    private class ScanListenerWrapper(
        private val expectedWorkerId: String,
        private val listener: PoolListener,
        private val scanner: StorageTreeScanner,
        private val oldRoot: FileTree?,
        private val resultList: MutableList<FileTree>
    ) : PoolListener {

        override fun onProgress(workerId: String, task: PoolTask) {
            if (task !is TreeExpandTask) return
            if (expectedWorkerId != workerId) return
            listener.onProgress(workerId, task)
        }

        override fun onComplete(workerId: String, resultTreeList: List<FileTree>) {
            if (expectedWorkerId != workerId) return
            scanner.mergeSubtrees(oldRoot, resultList, resultTreeList)
            listener.onComplete(workerId, resultList)
        }
    }

    /**
     * Rescans one existing node in place. Depth counts the pieces of the path relative to storage:
     * "" gives [""] (1, the root), "/Android" gives ["", "Android"] (2), and "/Android/data" gives
     * 3. oldRoot is set only for the root or Android cases, where Android/data is rebuilt and must
     * be merged back.
     */
    fun scanSubtree(tree: FileTree, context: Context, poolListener: PoolListener): String {
        val workerId: String = TaskPoolManager.getInstance().newWorkerId()
        val mergedTree = mutableListOf<FileTree>()
        mergedTree.add(tree)
        // 重置size
        tree.reduceLength(tree.length)

        // 启动扫描
        val apiLevel = Build.VERSION.SDK_INT
        val supportsApi33 = apiLevel >= Build.VERSION_CODES.TIRAMISU
        val supportsApi30 = apiLevel >= Build.VERSION_CODES.R && apiLevel <  Build.VERSION_CODES.TIRAMISU
        val rootTasks = mutableListOf<PoolTask>()
        var oldRoot: FileTree? = null

        // 路径深度
        // 替换路径前缀为空（去掉外部存储根路径）
        val basePath = Environment.getExternalStorageDirectory().path
        // For "/storage/emulated/0/Android/data", with base "/storage/emulated/0", this yields
        // "/Android/data".
        val relativePath = tree.path.replace(basePath, "")

        // 按 "/" 分隔
        val parts = relativePath.split("/")
        val depth = parts.size

        // Android/data 下的目录
        if (depth > 2 && tree.path.startsWith(externalDataPath) && (supportsApi30 || supportsApi33)) {
            // android 应用数据目录 android/data/*
            if (supportsApi33 && depth == 3) {
                // 需要扫描应用数据目录 android/data
                val scan33 = buildTreeApi33(context)
                // The package nodes are hung under the node being rescanned, so their sizes reach
                // it and its ancestors. oldRoot stays null on this path.
                scan33.root?.children?.onEach { it.parent = tree }?.let { tree.children = it }
                rootTasks.addAll(scan33.dfsStack)
            } else {
                // 直接展开目录
                rootTasks.add(
                    DirectoryExpandTask(
                        tree = tree,
                        context = context
                    )
                )
            }
        } else {
            // 根目录或 Android 目录
            if (depth == 1 || (depth == 2) && tree.lowercasePath.endsWith("android")) {
                rootTasks.add(
                    FileExpandTask(
                        tree = tree,
                        context = context
                    )
                )
                if (supportsApi30) {
                    val old30 = buildTreeApi30(context)
                    oldRoot = old30.root
                    rootTasks.addAll(old30.dfsStack)
                }
                if (supportsApi33) {
                    val old33 = buildTreeApi33(context)
                    oldRoot = old33.root
                    rootTasks.addAll(old33.dfsStack)
                }
            } else {
                // 其他目录
                rootTasks.add(
                    FileExpandTask(
                        tree = tree,
                        context = context
                    )
                )
            }
        }
        // mergedTree holds only the rescanned node before results are merged in.
        val listenerWrapper = ScanListenerWrapperAlt(
            expectedWorkerId = workerId,
            listener = poolListener,
            scanner = this,
            oldRoot = oldRoot,
            resultList = mergedTree
        )
        TaskPoolManager.getInstance().submit(workerId, rootTasks, listenerWrapper)
        return workerId
    }

    /**
     * Same filtering and merging as ScanListenerWrapper, applied to the single-node result list.
     */
    private class ScanListenerWrapperAlt(
        private val expectedWorkerId: String,
        private val listener: PoolListener,
        private val scanner: StorageTreeScanner,
        private val oldRoot: FileTree?,
        private val resultList: MutableList<FileTree>
    ) : PoolListener {

        override fun onProgress(workerId: String, task: PoolTask) {
            if (task !is TreeExpandTask) return
            if (expectedWorkerId != workerId) return
            listener.onProgress(workerId, task)
        }

        override fun onComplete(workerId: String, resultTreeList: List<FileTree>) {
            if (workerId != expectedWorkerId) return
            scanner.mergeSubtrees(oldRoot, resultList, resultTreeList)
            listener.onComplete(workerId, resultList)
        }
    }

}
