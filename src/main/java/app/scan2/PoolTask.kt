/*
 * Defines the work units of a folder-scanning pool and the callbacks around them. A task runs as a
 * Runnable, tells its observer when it starts, and hands it the trees it found. Each worker
 * reports through PoolListener. TaskBatch groups one worker's tasks with its listener, and
 * ScanResult carries a scan's starting tasks.
 */
package app.scan2

import android.content.Context
import app.scan.FileTreeOps
import com.cyrilio.antivirusv2.entity.FileTree
import java.util.UUID

/** Told by a task when it starts and when it has its result. */
interface TaskObserver {
    fun onTaskComplete(task: PoolTask, resultTreeList: List<FileTree>)

    fun onTaskProgress(task: PoolTask)
}

/** Told of a worker's progress and, once all its tasks are done, of every tree it found. */
interface PoolListener {
    fun onProgress(workerId: String, task: PoolTask)

    fun onComplete(workerId: String, resultTreeList: List<FileTree>)
}

/** A unit of work of one worker in [TaskPoolManager]'s pool. */
abstract class PoolTask(val tree: FileTree, val context: Context, var observer: TaskObserver? = null) : Runnable {
    /**
     * Each instance gets a fresh random id, so two tasks for the same tree stay distinct.
     */
    val taskId: String = UUID.randomUUID().toString()
    /**
     * Empty until a worker is assigned; listener likewise starts as null.
     */
    var workerId: String = ""
    var listener: PoolListener? = null
}

/** Lists one folder; the pool then queues a task of the same kind for each subfolder found. */
abstract class TreeExpandTask(tree: FileTree, context: Context, observer: TaskObserver?) : PoolTask(tree, context, observer) {
    override fun run() {
        // Progress is reported before listing, so an observer sees the task start even if the
        // listing then fails.
        observer?.onTaskProgress(this)
        val children = try {
            FileTreeOps.listChildren(context, tree)
        } catch (e: Exception) {
            // A folder that cannot be listed still completes with no children, so the observer
            // hears of completion for every task, failed ones included.
            emptyList()
        }
        observer?.onTaskComplete(this, children)
    }
}

/** Expands a folder through java.io. */
class FileExpandTask(tree: FileTree, context: Context, observer: TaskObserver? = null) : TreeExpandTask(tree, context, observer)

/** Expands an Android/data folder through its document tree (Android 11 and later). */
class DirectoryExpandTask(tree: FileTree, context: Context, observer: TaskObserver? = null) : TreeExpandTask(tree, context, observer)

/** A task that finds nothing; it only counts towards its worker's completion. */
class EmptyResultTask(tree: FileTree, context: Context, observer: TaskObserver? = null) : PoolTask(tree, context, observer) {
    override fun run() {
        // There is no progress call: the observer only hears of completion, with an empty list.
        observer?.onTaskComplete(this, emptyList())
    }
}

data class TaskBatch(val workerId: String, val tasks: MutableList<PoolTask>, val listener: PoolListener)

/** The Android/data root built for a scan (null without access) and the tasks to start with. */
data class ScanResult(val root: FileTree?, val dfsStack: MutableList<PoolTask>)
