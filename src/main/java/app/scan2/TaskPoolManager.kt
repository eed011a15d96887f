/*
 * Runs scan tasks on a fixed thread pool and tracks them per worker id. submit records a batch as
 * pending, registers its listener and executes it. Each finished task reports to onTaskComplete.
 * For tree-expanding tasks, that method queues one child task of the same kind per directory
 * found, records the results and removes the finished task. When a worker's pending list empties,
 * the listener gets onComplete with every accumulated result and the worker's state is dropped.
 * The maps are guarded by taskLock, and the listener map also by listenerLock, always taken
 * second.
 */
package app.scan2

import com.cyrilio.antivirusv2.entity.FileTree
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Executors

class TaskPoolManager private constructor(): TaskObserver {
    /**
     * One pool of 100 threads shared by every worker id.
     */
    private val executor = Executors.newFixedThreadPool(100)
    /**
     * Pending tasks per worker; an empty list is the completion signal.
     */
    private val tasksByWorker  = HashMap<String, MutableList<PoolTask>>()
    private val resultsByWorker = HashMap<String, MutableList<FileTree>>()
    private val listenersByWorker = HashMap<String, PoolListener>()
    private val listenerLock = Any()
    private val taskLock = Any()

    companion object {
        private var instance: TaskPoolManager? = null
        @Synchronized
        fun getInstance(): TaskPoolManager {
            if (instance == null) {
                instance = TaskPoolManager()
            }
            return instance!!
        }
    }

    /**
     * New subtasks join the pending list before the finished task leaves it, so the list cannot
     * empty while children remain. Completion fires only after the whole tree has been expanded.
     * Everything, including the onComplete callback, runs while taskLock is held.
     */
    override fun onTaskComplete(task: PoolTask, resultTreeList: List<FileTree>) {
        synchronized(taskLock) {
            when (task) {
                is TreeExpandTask -> { // 所有树形扫描都依赖定义继承父类
                    // 扫描结果(孩子节点)中创建目录扫描子任务
                    val subDirs = mutableListOf<FileTree>()
                    // Only directories spawn subtasks; files are only recorded as results.
                    resultTreeList.forEach { child ->
                        if (child.isDirectory) subDirs.add(child)
                    }
                    // 创建子任务并调度
                    val subTasks = mutableListOf<PoolTask>()
                    subDirs.forEach {
                        // The child keeps its parent's kind, so File expansion stays on File and
                        // document-tree expansion stays on DirectoryExpandTask.
                        when (task) {
                            is FileExpandTask -> {
                                subTasks.add(FileExpandTask(it, task.context, this@TaskPoolManager))
                            }
                            is DirectoryExpandTask -> {
                                subTasks.add(DirectoryExpandTask(it, task.context, this@TaskPoolManager))
                            }
                        }
                    }

                    // The !! requires the finished task to carry a listener, which dispatch always
                    // sets.
                    val batch = TaskBatch(
                        workerId = task.workerId,
                        tasks = subTasks,
                        listener = task.listener!!
                    )

                    // 添加新的任务
                    if (subTasks.isNotEmpty()) {
                        task.listener?.let {
                            addTasks(batch.workerId, batch.tasks)
                            // 观察者模型
                            registerListener(batch.workerId, batch.listener)
                        }
                    }
                    // 记录任务结果
                    addResults(task.workerId, resultTreeList.toMutableList())
                    removeTask(task.workerId, task)
                    // 所有任务完成时回调
                    if (tasksByWorker[task.workerId]?.isEmpty() == true) {
                        // 任务结束
                        listenersByWorker[task.workerId]?.onComplete(task.workerId, resultsByWorker[task.workerId] ?: ArrayList())
                        removeTasks(task.workerId)
                    }

                    // 分发任务
                    for (task in batch.tasks) {
                        task.workerId = batch.workerId
                        task.observer = this
                        task.listener = batch.listener
                        executor.execute(task)
                    }

                }
                // 处理返回空结果的任务
                is EmptyResultTask -> {
                    // 记录任务结果
                    addResults(task.workerId,  mutableListOf())
                    removeTask(task.workerId, task)
                    if (tasksByWorker[task.workerId]?.isEmpty() == true) {
                        // 任务结束
                        listenersByWorker[task.workerId]?.onComplete(task.workerId, resultsByWorker[task.workerId] ?: ArrayList())
                        removeTasks(task.workerId)
                    }
                }
            }
        }
    }

    override fun onTaskProgress(task: PoolTask) {
        synchronized(listenerLock) {
            listenersByWorker[task.workerId]?.onProgress(task.workerId, task)
        }
    }

    /**
     * A random UUID keeps concurrent scans' map entries and callbacks apart.
     */
    fun newWorkerId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Called once the worker is complete: its results and listener go with its pending list.
     */
    fun removeTasks(workerId: String) {
        synchronized(taskLock) {
            tasksByWorker.remove(workerId )
            resultsByWorker.remove(workerId)
            synchronized(listenerLock) { listenersByWorker.remove(workerId) }
        }
    }

    /**
     * Removes the first pending entry with the same taskId; it does nothing if the worker or task
     * is absent.
     */
    fun removeTask(workerId: String, task: PoolTask) {
        synchronized(taskLock) {
            val list = tasksByWorker[workerId]
            list?.let {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.taskId == task.taskId) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
    }

    /**
     * Holding taskLock until every task is executed keeps a fast-finishing task from seeing an
     * empty pending list before its siblings are registered.
     */
    fun submit(workerId: String, tasks: MutableList<PoolTask>, listener: PoolListener) {
        synchronized(taskLock) {
            dispatch(workerId, tasks, listener)
        }
    }

    fun dispatch(workerId: String, tasks: MutableList<PoolTask>, listener: PoolListener) {
        val batchTasks = TaskBatch(
            workerId = workerId,
            tasks = tasks,
            listener = listener
        )
        // Tasks are registered before any is executed, for the same reason.
        addTasks(batchTasks.workerId, batchTasks.tasks)
        // 观察者模型
        registerListener(batchTasks.workerId, batchTasks.listener)
        // 分发任务
        for (task in batchTasks.tasks) {
            task.workerId = batchTasks.workerId
            task.observer = this
            task.listener = batchTasks.listener
            executor.execute(task)
        }
    }


    /**
     * A worker's first list is stored by reference, so the caller's list (for example rootTasks)
     * becomes the pending list and is changed by removeTask.
     */
    private fun addTasks(workerId: String, newTasks: MutableList<PoolTask>) {
        synchronized(taskLock) {
            tasksByWorker[workerId]?.addAll(newTasks) ?: run {
                tasksByWorker[workerId] = newTasks
            }
        }
    }

    /**
     * The first listener for a worker wins; later registrations for the same id are ignored.
     */
    private fun registerListener(workerId: String, listener: PoolListener) {
        synchronized(listenerLock) {
            if (listenersByWorker[workerId] == null) {
                listenersByWorker[workerId] = listener
            }
        }
    }

    /**
     * As with addTasks, the first list is stored by reference and later results are appended to
     * it.
     */
    private fun addResults(workerId: String, newResults: MutableList<FileTree>) {
        synchronized(taskLock) {
            resultsByWorker[workerId]?.addAll(newResults) ?: run {
                resultsByWorker[workerId] = newResults
            }
        }
    }

}
