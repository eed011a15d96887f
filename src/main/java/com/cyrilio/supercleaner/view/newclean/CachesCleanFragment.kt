/*
 * Deletes every existing file in a shared list of cache paths, shows percentage progress, then
 * passes the total bytes freed to the hosting GarbageCleanActivity. initViews sets up the progress
 * view and file count, then starts a coroutine that runs on the IO dispatcher and switches to Main
 * for each UI update and optional media-scanner broadcast. The shared list in BaseApplication is
 * set to null once the loop ends. newInstance stores the broadcast flag in the arguments that
 * needBroadcast reads.
 */
package com.cyrilio.supercleaner.view.newclean

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.cyrilio.base_module.util.LogUtils
import com.cyrilio.supercleaner.BaseApplication
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.newbase.BaseFragment
import com.cyrilio.supercleaner.newbase.deleteFiles
import com.cyrilio.supercleaner.newbase.getFileSize
import com.cyrilio.supercleaner.newbase.getResString
import com.cyrilio.supercleaner.newbase.safeLaunch
import com.cyrilio.supercleaner.widget.CleanProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.random.Random

class CachesCleanFragment : BaseFragment() {

    // 缓存路径列表
    private val cachePaths: List<String> by lazy {
        // Copied on first access, so setting BaseApplication.names to null later does not empty
        // this list; a null source gives an empty list.
        ArrayList<String>().apply {
            addAll(BaseApplication.names ?: arrayListOf())
        }
    }

    // 是否需要广播通知
    private val needBroadcast: Boolean by lazy {
        // False when there are no arguments or the key is absent.
        arguments?.getBoolean("broadcast") ?: false
    }

    override fun getLayoutRes(): Int = com.mera.antivirus.supercleaner.R.layout.fragment_caches_clean

    override fun initViews(savedInstanceState: Bundle?) {
        // 初始化进度条
        requireView().findViewById<CleanProgressView>(R.id.clean_progress).apply {
            startLoading(-1)
            setSubTitle("正在清理中")
        }

        requireView().findViewById<TextView>(R.id.clean_cache_files_count).apply {
            // Counts every listed path, including ones that no longer exist and will be skipped.
            text = String.format(
                requireContext().getResString(com.mera.antivirus.supercleaner.R.string.total_clean_cache_file),
                cachePaths.size
            )
        }

        // 启动清理任务
        startCleanTask()
    }

    private fun startCleanTask() {
        // 使用safeLaunch安全启动协程
        safeLaunch {
            dispatcher(Dispatchers.IO)
            execute {
                var totalSize = 0L
                delay(1000)

                // 文件较少时，每个文件之间随机延迟一小段时间
                val showProgress = cachePaths.size < 200

                // Paths that do not exist are skipped with no progress update or broadcast.
                cachePaths.forEachIndexed { index, path ->
                    val file = File(path)
                    if (file.exists()) {
                        if (showProgress) {
                            // Adds a random pause of under 100 ms per file, but only when fewer
                            // than 200 paths are listed.
                            val sleepTime = Random(System.currentTimeMillis()).nextLong(100)
                            delay(sleepTime)
                        }

                        // 删除文件并计算大小
                        totalSize += getFileSize(file)
                        // The size is read on the line before this because it can no longer be
                        // measured once the file is deleted.
                        deleteFiles(file)

                        // 更新UI进度
                        withContext(Dispatchers.Main) {
                            // Uses the zero-based index, so 4 paths show 0, 25, 50 and 75 percent
                            // and 100% is set after the loop. An empty list never reaches this
                            // division.
                            requireView().findViewById<CleanProgressView>(R.id.clean_progress)
                                .setTitle("${(index * 100) / cachePaths.size}%")

                            // 需要通知媒体扫描
                            if (needBroadcast) {
                                requireContext().sendBroadcast(
                                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        .setData(Uri.fromFile(file))
                                )
                            }
                        }
                    }
                }
                BaseApplication.names = null
                // 清理完成，更新UI
                withContext(Dispatchers.Main) {
                    requireView().findViewById<CleanProgressView>(R.id.clean_progress).apply {
                        setTitle("100%")
                        setSubTitle("清理完成")
                    }

                    // 延迟显示结果页面
                    delay(500)

                    // 显示结果页面
                    (activity as? GarbageCleanActivity)?.showResultFragment(totalSize)
                }
            }
            // Failures are only logged, so the result page is not shown.
            onError {
                // 错误处理
                LogUtils.error("Clean Cache error: $it")
            }
        }
    }

    companion object {
        /**
         * Media-scanner broadcasts are off unless requested.
         */
        fun newInstance(needBroadcast: Boolean = false) = CachesCleanFragment().apply {
            arguments = Bundle().apply {
                putBoolean("broadcast", needBroadcast)
            }
        }
    }
}
