/*
 * Scans external storage and several app cache sources for removable files, shows each category's
 * size in its own row, and lets the user choose what to delete before handing the chosen paths to
 * a cleaning screen. Nine scans run in parallel on IO. Each fills its own list, then updates its
 * row and a shared running total on the main thread. Every list entry carries a safeDeleted flag,
 * and row toggles, detail-screen events delivered through EventBus and the selected total all read
 * or rewrite these flags. Click listeners are bound only after every scan ends. The clean button
 * gathers the flagged paths, stores them in BaseApplication.names and swaps in CachesCleanFragment
 * with animations.
 */
package com.cyrilio.supercleaner.view.newclean

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.core.widget.NestedScrollView
import androidx.appcompat.widget.Toolbar
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrilio.base_module.ext.showToast
import com.cyrilio.supercleaner.BaseApplication
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.entity.FileCacheGarbage
import com.cyrilio.supercleaner.entity.GarbageDescription
import com.cyrilio.supercleaner.entity.GroupCacheGarbage
import com.cyrilio.supercleaner.event.CacheStateEvent
import com.cyrilio.supercleaner.newbase.BaseActivity
import com.cyrilio.supercleaner.newbase.fileSize
import com.cyrilio.supercleaner.newbase.ptToPx
import com.cyrilio.supercleaner.newbase.replaceFragment
import com.cyrilio.supercleaner.newbase.safeLaunch
import com.cyrilio.supercleaner.newbase.setupToolbar
import com.cyrilio.supercleaner.newbase.stringOf
import com.cyrilio.supercleaner.utils.db.ValidateDatabase
import com.cyrilio.supercleaner.utils.file.CacheRepository
import util.FileSizeFormatter
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.widget.WaveView
import com.cyrilio.supercleaner.entity.ICacheGarbage
import com.cyrilio.supercleaner.widget.GarbageCacheItem
import app.widget.WaveAnimator
import com.mera.antivirus.supercleaner.R as AppR
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class GarbageCleanActivity @JvmOverloads constructor(
    private var layoutResId: Int = AppR.layout.activity_garbage_clean
) : BaseActivity() {

    companion object

    private var currentFragment: Fragment? = null

    /**
     * Running total of every scanned byte, shown in the cache_size text. Only addCacheSize adds to
     * it and nothing resets it, so each scan must report its bytes exactly once.
     */
    private val cacheSizeBytes = AtomicLong()

    /**
     * Lazy so the WaveView lookup waits until the layout is set. onResume starts the wave;
     * onPause, onDestroy and the end of topOutAnimation stop it.
     */
    private val waveAnimator by lazy { WaveAnimator(findViewById<WaveView>(R.id.wave)) }

    /**
     * cleanAllCaches records every animation it starts here so onDestroy can cancel them.
     */
    private val runningAnimations = mutableListOf<Animation>()

    override fun getLayoutId(): Int = layoutResId

    // The scans fill these lists on IO while a row's toggle and the selected total read them, so
    // they are safe to read while written.
    private val mobileCacheFiles = CopyOnWriteArrayList<FileCacheGarbage>()

    /**
     * The grouped lists hold GroupCacheGarbage whose fileSet entries carry the selection flags,
     * while the plain lists hold FileCacheGarbage directly; the two kinds go through different
     * detail and event paths.
     */
    private val wxCacheGroups = CopyOnWriteArrayList<GroupCacheGarbage>()

    private val qqCacheGroups = CopyOnWriteArrayList<GroupCacheGarbage>()

    private val appCacheGroups = CopyOnWriteArrayList<GroupCacheGarbage>()

    private val sinaCacheGroups = CopyOnWriteArrayList<GroupCacheGarbage>()

    private val tempFiles = CopyOnWriteArrayList<FileCacheGarbage>()

    private val logFiles = CopyOnWriteArrayList<FileCacheGarbage>()

    private val apkFiles = CopyOnWriteArrayList<FileCacheGarbage>()

    private val thumbnailFiles = CopyOnWriteArrayList<FileCacheGarbage>()

    /**
     * Rows get their labels and toggle listeners before scanning, so they are filled in while the
     * scans run. The scans' results feed both the per-row sizes and the lists the later steps
     * read.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        setupGarbageItems()

        addBottomSpacer()

        // The nine async scans run concurrently; deferredListOnWait holds the main-thread step
        // back until all have finished. As a result, row clicks open details only on filled lists,
        // and the first selected total covers every category. Any exception reaches onError, which
        // prints it.
        safeLaunch {
            dispatcher(Dispatchers.IO)
            block {
                deferredListOnWait(
                    async { scanCacheFiles() },
                    async { scanWeChatCache() },
                    async { scanQQSeriesCache() },
                    async { scanSinaWeiboCache() },
                    async { scanOtherAppCache() },
                    async { scanLogFiles() },
                    async { scanTmpFiles() },
                    async { scanApkFiles() },
                    async { scanThumbnailsFile() }
                )
                withContext(Dispatchers.Main) {
                    bindItemClicks()
                    showSelectedResult()
                }
            }
            onError { it.printStackTrace() }
        }
    }

    /**
     * The EventBus registration here is paired with unregister in onDestroy; onCacheSizeChange
     * receives events only between the two.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        setupToolbar(this, findViewById<Toolbar>(R.id.garbage_clean_toolbar))

        initViews()
    }

    /**
     * Each of the three lazy animations forces a 500 ms duration over whatever the anim resource
     * sets. The scroll view is hidden only when its slide ends, so it stays visible while moving
     * out.
     */
    private val bottomOutAnimation by lazy {
        AnimationUtils.loadAnimation(this, AppR.anim.anim_bottom_trans_out_with_alpha)
            .apply {
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<NestedScrollView>(R.id.nested_scroll).visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
    }

    /**
     * Stops the wave animator before hiding its view, so the wave does not keep running once the
     * view is gone.
     */
    private val topOutAnimation by lazy {
        AnimationUtils.loadAnimation(this, AppR.anim.anim_top_trans_out_with_alpha)
            .apply {
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        waveAnimator.finish()
                        findViewById<WaveView>(R.id.wave).visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
    }

    /**
     * Reveals the result container when the animation starts, not when it ends, so the incoming
     * fragment is visible as it slides in.
     */
    private val rightInAnimation by lazy {
        AnimationUtils.loadAnimation(this, AppR.anim.anim_right_trans_in_with_alpha)
            .apply {
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        findViewById<FrameLayout>(R.id.result_fragment_container).visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
    }

    /**
     * 环境扫描类占用空间的计算
     */
    private fun addCacheSize(size: Long) {
        // Called only inside main-thread blocks in this class, since it writes a TextView.
        // Example: if the app scan adds 1,200 bytes and the log scan then adds 800, the label
        // shows the formatted value of 2,000.
        cacheSizeBytes.addAndGet(size)
        findViewById<TextView>(R.id.cache_size).text =
            FileSizeFormatter.format(cacheSizeBytes.get())
    }

    /**
     * Walks all of external storage for files ending in .apk. The false argument makes every hit
     * start with safeDeleted off, so APKs are excluded from the selected total until the user opts
     * in.
     */
    private suspend fun scanApkFiles() {
        apkFiles.clear()
        val fileSpace = treeDirectoryBySuffix(
            Environment.getExternalStorageDirectory(), "apk", apkFiles, false
        )
        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.apk_files)) {
                // Its files start unselected, so the row does too (state 2).
                applyScanResult(fileSpace, 2, arrayListOf())
                // The row's enabled state follows whether the scan found any bytes at all.
                updateEnabledState(fileSpace != 0L)
            }
            addCacheSize(fileSpace)
        }
    }

    /**
     * Searches only under Android/data for directories named cache at any depth. Each non-empty
     * one becomes a single selected entry, and its size counts as a whole.
     */
    private suspend fun scanCacheFiles() {
        mobileCacheFiles.clear()
        val filePath = File(Environment.getExternalStorageDirectory(), "/Android/data")
        val fileSpace = treeCaches(filePath, mobileCacheFiles)
        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.mobile_caches)) {
                applyScanResult(fileSpace)
                updateEnabledState(fileSpace != 0L)
            }
            addCacheSize(fileSpace)
        }
    }

    /**
     * Like the cache scan, this stays under Android/data, but it matches files ending in .log. The
     * last argument keeps its default, so every log file starts selected.
     */
    private suspend fun scanLogFiles() {
        logFiles.clear()
        val filePath = File(Environment.getExternalStorageDirectory(), "/Android/data")
        val fileSpace = treeDirectoryBySuffix(filePath, "log", logFiles)
        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.log_files)) {
                applyScanResult(fileSpace)
                updateEnabledState(fileSpace != 0L)
            }
            addCacheSize(fileSpace)
        }
    }

    /**
     * Walks all of external storage for files ending in .tmp and, like the APK scan, leaves each
     * hit unselected.
     */
    private suspend fun scanTmpFiles() {
        tempFiles.clear()
        val fileSpace = treeDirectoryBySuffix(
            Environment.getExternalStorageDirectory(), "tmp", tempFiles, false
        )
        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.temp_files)) {
                // Same unselected starting state and empty list as the APK row.
                applyScanResult(fileSpace, 2, arrayListOf())
                updateEnabledState(fileSpace != 0L)
            }
            addCacheSize(fileSpace)
        }
    }

    /**
     * Starts from ValidateDatabase.queryJoined and drops entries whose package is in
     * CacheRepository.ownRowPackages or whose path does not exist under external storage. It then
     * groups the rest by appName. totalMem is this row's own figure, while each file's size is
     * also added to the shared header total at once.
     */
    private suspend fun scanOtherAppCache() {
        var totalMem = 0L

        appCacheGroups.clear()

        // Example: say app A's group passes sizeOfGroup, with file x holding 0 bytes and file y
        // holding 500. Only y is listed, marked selected, and 500 goes to both totals.
        ValidateDatabase.queryJoined()
            .filter { it.packageName !in CacheRepository.ownRowPackages }
            .filter { File(Environment.getExternalStorageDirectory(), it.path).exists() }
            .groupBy { it.appName }
            .forEach { entry ->
                if (ValidateDatabase.sizeOfGroup(entry.value) > 0) {
                    val fileGroup = arrayListOf<FileCacheGarbage>()

                    entry.value.forEach {
                        val file = File(Environment.getExternalStorageDirectory(), it.path)
                        val size = file.fileSize()
                        if (size > 0) {
                            totalMem += size
                            // addCacheSize writes a view, so each positive file size switches to
                            // the main thread before it is counted.
                            withContext(Dispatchers.Main) {
                                addCacheSize(size)
                            }
                            fileGroup.add(FileCacheGarbage(file, true))
                        }
                    }
                    // A blank app name is replaced by a fixed label, so every group still has a
                    // title.
                    appCacheGroups.add(GroupCacheGarbage(entry.key.ifBlank { "广告缓存" }, fileGroup))
                }
            }

        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.app_caches)) {
                applyScanResult(totalMem)
                updateEnabledState(totalMem != 0L)
            }
        }
    }

    /**
     * Keeps only QQ entries whose file has a positive size and groups them by fileDescription.
     * Each file keeps the safeDeleted flag from its info. Each group's size from
     * CacheRepository.sizeOf goes into both the row total and the shared header total.
     */
    private suspend fun scanQQSeriesCache() {
        var totalMem = 0L

        qqCacheGroups.clear()

        CacheRepository.qqInfos()
            .filter { it.cacheFile.fileSize() > 0L }
            .groupBy { it.fileDescription }
            .forEach { entry ->
                qqCacheGroups.add(
                    GroupCacheGarbage(
                        entry.key,
                        mutableListOf<FileCacheGarbage>().apply {
                            entry.value.forEach { add(FileCacheGarbage(it.cacheFile, it.safeDeleted)) }
                        }
                    )
                )
                val totalSize = CacheRepository.sizeOf(entry.value)

                totalMem += totalSize

                withContext(Dispatchers.Main) {
                    addCacheSize(totalSize)
                }
            }

        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.qq_caches)) {
                applyScanResult(totalMem)
                updateEnabledState(totalMem != 0L)
            }
        }
    }

    /**
     * Same steps as the QQ scan, applied to CacheRepository.sinaInfos, sinaCacheGroups and the
     * sina_caches row.
     */
    private suspend fun scanSinaWeiboCache() {
        var totalMem = 0L

        sinaCacheGroups.clear()

        CacheRepository.sinaInfos()
            .filter { it.cacheFile.fileSize() > 0L }
            .groupBy { it.fileDescription }
            .forEach { entry ->
                sinaCacheGroups.add(
                    GroupCacheGarbage(
                        entry.key,
                        mutableListOf<FileCacheGarbage>().apply {
                            entry.value.forEach { add(FileCacheGarbage(it.cacheFile, it.safeDeleted)) }
                        }
                    )
                )

                val totalSize = CacheRepository.sizeOf(entry.value)

                totalMem += totalSize

                withContext(Dispatchers.Main) {
                    addCacheSize(totalSize)
                }
            }

        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.sina_caches)) {
                applyScanResult(totalMem)
                updateEnabledState(totalMem != 0L)
            }
        }
    }

    /**
     * Same steps as the QQ scan, applied to CacheRepository.wxInfos, wxCacheGroups and the
     * wx_caches row.
     */
    private suspend fun scanWeChatCache() {
        var totalMem = 0L

        wxCacheGroups.clear()

        CacheRepository.wxInfos()
            .filter { it.cacheFile.fileSize() > 0L }
            .groupBy { it.fileDescription }
            .forEach { entry ->
                wxCacheGroups.add(
                    GroupCacheGarbage(
                        entry.key,
                        mutableListOf<FileCacheGarbage>().apply {
                            entry.value.forEach { add(FileCacheGarbage(it.cacheFile, it.safeDeleted)) }
                        }
                    )
                )

                val totalSize = CacheRepository.sizeOf(entry.value)

                totalMem += totalSize

                withContext(Dispatchers.Main) {
                    addCacheSize(totalSize)
                }
            }

        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.wx_caches)) {
                applyScanResult(totalMem)
                updateEnabledState(totalMem != 0L)
            }
        }
    }

    /**
     * Has no size filter, so zero-byte thumbnails are listed too, and all start selected. Grouping
     * by fileDescription only feeds the size sum, because the stored list is flat. The shared
     * total gets one addition at the end.
     */
    private suspend fun scanThumbnailsFile() {
        var totalMem = 0L

        thumbnailFiles.clear()

        CacheRepository.thumbnailInfos()
            .groupBy { it.fileDescription }
            .forEach { entry ->
                totalMem += CacheRepository.sizeOf(entry.value)

                entry.value.forEach {
                    thumbnailFiles.add(FileCacheGarbage(it.cacheFile, true))
                }
            }

        withContext(Dispatchers.Main) {
            with(findViewById<GarbageCacheItem>(R.id.thumbnail_files)) {
                applyScanResult(totalMem)
                updateEnabledState(totalMem != 0L)
            }
            addCacheSize(totalMem)
        }
    }

    /**
     * Sums the on-disk size of every entry flagged safeDeleted across all nine lists, going
     * through each group's fileSet. Sizes are re-read on each call, so files that changed since
     * the scan change the result. Example: mobile has 700 selected, and one WeChat group has 300
     * selected and 900 unselected; the result is 1,000.
     */
    private suspend fun calculateTotalSelected(): Long {
        val cacheSize = async(Dispatchers.IO) { mobileCacheFiles.sumSafeSize() }
        val currentWxCacheSize = async(Dispatchers.IO) { wxCacheGroups.sumGroupSafeSize() }
        val currentQQCacheSize = async(Dispatchers.IO) { qqCacheGroups.sumGroupSafeSize() }
        val sinaWeiboCacheSize = async(Dispatchers.IO) { sinaCacheGroups.sumGroupSafeSize() }
        val otherAppCacheSize = async(Dispatchers.IO) { appCacheGroups.sumGroupSafeSize() }
        val currentLogSize = async(Dispatchers.IO) { logFiles.sumSafeSize() }
        val currentTmpSize = async(Dispatchers.IO) { tempFiles.sumSafeSize() }
        val currentApkSize = async(Dispatchers.IO) { apkFiles.sumSafeSize() }
        val currentThumbnailSize = async(Dispatchers.IO) { thumbnailFiles.sumSafeSize() }

        val size = cacheSize.await() + currentWxCacheSize.await() +
            currentQQCacheSize.await() + sinaWeiboCacheSize.await() +
            otherAppCacheSize.await() + currentLogSize.await() +
            currentTmpSize.await() + currentApkSize.await() + currentThumbnailSize.await()

        return size
    }

    /**
     * 收集选中的文件路径并进入清理页
     */
    private suspend fun cleanAllCaches() {
        // Paths are concatenated in this order: mobile, WeChat, QQ, Sina, other apps, log, temp,
        // APK, thumbnail.
        val cacheSize = async(Dispatchers.IO) { mobileCacheFiles.getSafePaths() }
        val wxCache = async(Dispatchers.IO) { wxCacheGroups.getGroupSafePaths() }
        val qqCache = async(Dispatchers.IO) { qqCacheGroups.getGroupSafePaths() }
        val sinaCache = async(Dispatchers.IO) { sinaCacheGroups.getGroupSafePaths() }
        val appCache = async(Dispatchers.IO) { appCacheGroups.getGroupSafePaths() }
        val log = async(Dispatchers.IO) { logFiles.getSafePaths() }
        val temp = async(Dispatchers.IO) { tempFiles.getSafePaths() }
        val apk = async(Dispatchers.IO) { apkFiles.getSafePaths() }
        val thumb = async(Dispatchers.IO) { thumbnailFiles.getSafePaths() }

        val paths = cacheSize.await() + wxCache.await() + qqCache.await() +
            sinaCache.await() + appCache.await() + log.await() +
            temp.await() + apk.await() + thumb.await()

        // When nothing is flagged, a toast appears and no screen state changes.
        if (paths.isEmpty()) {
            showToast("未选中任何文件")
            return
        }

        // The paths are stored before any animation or fragment change starts.
        BaseApplication.names = paths

        // All three animations start together. Because they are lazy, a second call reuses the
        // same objects and appends them to runningAnimations again.
        findViewById<WaveView>(R.id.wave)
            .startAnimation(topOutAnimation.also { runningAnimations += it })
        findViewById<NestedScrollView>(R.id.nested_scroll)
            .startAnimation(bottomOutAnimation.also { runningAnimations += it })
        findViewById<FrameLayout>(R.id.result_fragment_container)
            .startAnimation(rightInAnimation.also { runningAnimations += it })

        val fragment = CachesCleanFragment.newInstance()
        currentFragment = fragment
        // currentFragment keeps the cleaning fragment. It goes into the container that
        // rightInAnimation reveals.
        replaceFragment(AppR.id.result_fragment_container, fragment)
    }

    /**
     * Awaits every deferred in order
     */
    private suspend fun deferredListOnWait(vararg deferreds: Deferred<*>) {
        // All the deferreds are already running, so waiting in order only decides which failure
        // surfaces first. await rethrows a failed deferred's exception, which ends the loop.
        for (deferred in deferreds) {
            deferred.await()
        }
    }

    /**
     * 添加结尾空格
     */
    private fun addBottomSpacer() {
        // Runs on the first global layout and then removes itself, so the spacer is added at most
        // once. Example: a visible height of 1,920 minus a 168 action bar gives a target of 1,752.
        // If the scroll view is 1,500 tall, the spacer height is 252 plus ptToPx(50).
        val view = this
        findViewById<NestedScrollView>(R.id.nested_scroll).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val scrollHeight = findViewById<NestedScrollView>(R.id.nested_scroll).height
                    val screenSize = getVisibleScreenSize(view)

                    val targetHeight =
                        screenSize[1] - getActionBarHeight(this@GarbageCleanActivity)

                    // When the scroll view already fills the target height, no spacer is added.
                    if (targetHeight > scrollHeight) {
                        findViewById<LinearLayout>(R.id.result_layout).addView(
                            View(view).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    targetHeight - scrollHeight + ptToPx(50F)
                                )
                            }
                        )
                    }

                    findViewById<NestedScrollView>(R.id.nested_scroll).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        )
    }

    /**
     * Each row gets an icon, a title from string resources and a hint. The same title strings are
     * what onCacheSizeChange matches event titles against, so changing one here must keep the two
     * in step.
     */
    @SuppressLint("SetTextI18n")
    private fun setupGarbageItems() {
        // 通用垃圾缓存
        findViewById<GarbageCacheItem>(R.id.mobile_caches).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.mobile_apps_cache),
                    "建议清理(不影响使用)"
                )
            )
            setOnGarbageSelectedListener {
                // State 0 flags every file in the list for deletion, and any other state clears
                // every flag. The selected total is then recomputed.
                mobileCacheFiles.forEach { item -> item.safeDeleted = it == 0 }

                showSelectedResult()
            }
        }
        // 微信缓存
        findViewById<GarbageCacheItem>(R.id.wx_caches).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.wx_cache_clean),
                    "建议清理(不含聊天记录)"
                )
            )
            setOnGarbageSelectedListener {
                // Grouped rows apply the same rule to every file of every group.
                wxCacheGroups.forEach { garbage ->
                    garbage.fileSet.forEach { item -> item.safeDeleted = it == 0 }
                }

                showSelectedResult()
            }
        }
        // QQ缓存
        findViewById<GarbageCacheItem>(R.id.qq_caches).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.qq_cache_clean),
                    "建议清理(不含聊天记录)"
                )
            )
            setOnGarbageSelectedListener {
                qqCacheGroups.forEach { garbage ->
                    garbage.fileSet.forEach { item -> item.safeDeleted = it == 0 }
                }

                showSelectedResult()
            }
        }
        // 新浪缓存
        findViewById<GarbageCacheItem>(R.id.sina_caches).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.sina_cache_clean),
                    "建议清理(不含重要数据)"
                )
            )
            setOnGarbageSelectedListener {
                sinaCacheGroups.forEach { garbage ->
                    garbage.fileSet.forEach { item -> item.safeDeleted = it == 0 }
                }

                showSelectedResult()
            }
        }
        // 应用内缓存
        findViewById<GarbageCacheItem>(R.id.app_caches).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.other_apps_cache_clean),
                    "建议清理(不影响使用)"
                )
            )
            setOnGarbageSelectedListener {
                appCacheGroups.forEach { garbage ->
                    garbage.fileSet.forEach { item -> item.safeDeleted = it == 0 }
                }

                showSelectedResult()
            }
        }
        // 日志文件
        findViewById<GarbageCacheItem>(R.id.log_files).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.log_files_clean),
                    "建议清理(一般无用处)"
                )
            )
            setOnGarbageSelectedListener {
                logFiles.forEach { item -> item.safeDeleted = it == 0 }

                showSelectedResult()
            }
        }
        // 临时文件
        findViewById<GarbageCacheItem>(R.id.temp_files).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.temp_files_clean),
                    "建议清理(如有下载文件，需谨慎删除)"
                )
            )
            setOnGarbageSelectedListener {
                tempFiles.forEach { item -> item.safeDeleted = it == 0 }

                showSelectedResult()
            }
        }
        // 缩略图占用
        findViewById<GarbageCacheItem>(R.id.thumbnail_files).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.thumb_clean),
                    "建议清理(一般无用处)"
                )
            )
            setOnGarbageSelectedListener {
                thumbnailFiles.forEach { item -> item.safeDeleted = it == 0 }

                showSelectedResult()
            }
        }
        // 安装包占用
        findViewById<GarbageCacheItem>(R.id.apk_files).apply {
            bindDescription(
                GarbageDescription(
                    AppR.mipmap.ic_launcher,
                    stringOf(AppR.string.apk_files_clean),
                    "选择清理(如未安装，清理后需重新下载)"
                )
            )
            setOnGarbageSelectedListener {
                apkFiles.forEach { item -> item.safeDeleted = it == 0 }

                showSelectedResult()
            }
        }
    }

    /**
     * 获取可见屏幕尺寸
     */
    private fun getVisibleScreenSize(
        activity: Activity
    ): IntArray {
        // Returns width then height of the window's visible frame, which leaves out areas covered
        // by system windows such as status bars.
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return intArrayOf(rect.width(), rect.height())
    }

    /**
     * Resolves the theme's actionBarSize and returns it in pixels, or 0 when the theme does not
     * define it. The TypedArray is recycled once read.
     */
    private fun getActionBarHeight(context: Context): Int {
        val typedValue = TypedValue()
        var actionBarHeight = 0
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val actionbarAttr = context.obtainStyledAttributes(
                typedValue.resourceId,
                intArrayOf(android.R.attr.actionBarSize)
            )
            actionBarHeight = actionbarAttr.getDimensionPixelSize(0, 0)
            actionbarAttr.recycle()
        }
        return actionBarHeight
    }

    /**
     * 点击各垃圾项查看详情，点击清理按钮开始清理
     */
    private fun bindItemClicks() {
        // Plain lists open through showDetail and grouped lists through showDetailGroups. Each
        // passes a default tag that is used when the row has no summary.
        val activity = this

        // 通用垃圾缓存
        findViewById<GarbageCacheItem>(R.id.mobile_caches).setOnClickListener {
            showDetail(activity, R.id.mobile_caches, "mobile_cache_detail", mobileCacheFiles)
        }

        // 微信缓存
        findViewById<GarbageCacheItem>(R.id.wx_caches).setOnClickListener {
            showDetailGroups(activity, R.id.wx_caches, "wx_cache_detail", wxCacheGroups)
        }

        // QQ缓存
        findViewById<GarbageCacheItem>(R.id.qq_caches).setOnClickListener {
            showDetailGroups(activity, R.id.qq_caches, "qq_cache_detail", qqCacheGroups)
        }

        // 新浪缓存
        findViewById<GarbageCacheItem>(R.id.sina_caches).setOnClickListener {
            showDetailGroups(activity, R.id.sina_caches, "sina_cache_detail", sinaCacheGroups)
        }

        // 应用内缓存
        findViewById<GarbageCacheItem>(R.id.app_caches).setOnClickListener {
            showDetailGroups(activity, R.id.app_caches, "apps_cache_detail", appCacheGroups)
        }

        // 日志文件
        findViewById<GarbageCacheItem>(R.id.log_files).setOnClickListener {
            showDetail(activity, R.id.log_files, "log_detail", logFiles)
        }

        // 临时文件
        findViewById<GarbageCacheItem>(R.id.temp_files).setOnClickListener {
            showDetail(activity, R.id.temp_files, "temp_detail", tempFiles)
        }

        // 安装包占用
        findViewById<GarbageCacheItem>(R.id.apk_files).setOnClickListener {
            showDetail(activity, R.id.apk_files, "apk_detail", apkFiles)
        }

        // 缩略图占用
        findViewById<GarbageCacheItem>(R.id.thumbnail_files).setOnClickListener {
            showDetail(activity, R.id.thumbnail_files, "thumbnails_detail", thumbnailFiles)
        }

        // The clean button runs cleanAllCaches on the main thread, and its errors are printed.
        findViewById<TextView>(R.id.clean_all_caches).setOnClickListener {
            activity.safeLaunch {
                dispatcher(Dispatchers.Main)
                block { activity.cleanAllCaches() }
                onError { error -> error.printStackTrace() }
            }
        }
    }

    /**
     * Hands the detail screen copies made by safeWrapTrig, so changes made there do not touch the
     * activity's entries directly. They return as CacheStateEvent, and updateFileSelection stores
     * the returned item at its index. The title is empty when the row has no summary.
     */
    private fun showDetail(
        activity: GarbageCleanActivity,
        id: Int,
        defaultTag: String,
        filesGarbage: List<FileCacheGarbage>
    ) {
        val safe = filesGarbage.safeWrapTrig()

        GarbageDetailFragment.factory.newInstance(
            activity.findViewById<GarbageCacheItem>(id).garbageDesc?.garbageSummary ?: "",
            ArrayList<ICacheGarbage>(safe)
        ).showSafely(
            activity.supportFragmentManager,
            activity.findViewById<GarbageCacheItem>(id).garbageDesc?.garbageSummary ?: defaultTag
        )
    }

    /**
     * Copies only the outer list. The GroupCacheGarbage objects and their fileSet lists are the
     * same instances the activity holds.
     */
    private fun showDetailGroups(
        activity: GarbageCleanActivity,
        id: Int,
        defaultTag: String,
        groupedGarbage: List<GroupCacheGarbage>
    ) {
        val safe = ArrayList(groupedGarbage)

        GarbageDetailFragment.factory.newInstance(
            activity.findViewById<GarbageCacheItem>(id).garbageDesc?.garbageSummary ?: "",
            ArrayList<ICacheGarbage>(safe)
        ).showSafely(
            activity.supportFragmentManager,
            activity.findViewById<GarbageCacheItem>(id).garbageDesc?.garbageSummary ?: defaultTag
        )
    }

    /**
     * 显示清理结果页
     */
    fun showResultFragment(
        garbageSize: Long
    ) {
        // Replaces the container's content with a ResultFragment for garbageSize, with a
        // right-side slide in and out. commitAllowingStateLoss lets the commit run even after
        // state has been saved, though such a commit may not survive a restore.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AppR.anim.anim_right_trans_in_with_alpha,
                AppR.anim.anim_right_trans_out_with_alpha,
            )
            .replace(
                AppR.id.result_fragment_container, ResultFragment
                    .newInstance(65285, garbageSize)
            )
            .commitAllowingStateLoss()
    }

    /**
     * Stops the wave, cancels every recorded animation and unregisters from EventBus, undoing what
     * initData and cleanAllCaches set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        waveAnimator.finish()

        runningAnimations.forEach {
            it.cancel()
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * The wave stops while the activity is not in front, and onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        waveAnimator.finish()
    }

    override fun onResume() {
        super.onResume()
        waveAnimator.startWave()
    }

    /**
     * Runs on the main thread. Events are routed by matching event.title against the row titles,
     * and a title matching none is ignored. Plain-list rows go to updateFileSelection and grouped
     * rows to updateGroupSelection, and that pairing must match each list's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCacheSizeChange(event: CacheStateEvent) {
        when (event.title) {
            stringOf(AppR.string.mobile_apps_cache) -> {
                updateFileSelection(
                    findViewById<GarbageCacheItem>(R.id.mobile_caches),
                    mobileCacheFiles,
                    event
                )
            }

            stringOf(AppR.string.wx_cache_clean) -> {
                updateGroupSelection(
                    findViewById<GarbageCacheItem>(R.id.wx_caches),
                    wxCacheGroups,
                    event
                )
            }

            stringOf(AppR.string.qq_cache_clean) -> {
                updateGroupSelection(
                    findViewById<GarbageCacheItem>(R.id.qq_caches),
                    qqCacheGroups,
                    event
                )
            }

            stringOf(AppR.string.sina_cache_clean) -> {
                updateGroupSelection(
                    findViewById<GarbageCacheItem>(R.id.sina_caches),
                    sinaCacheGroups,
                    event
                )
            }

            stringOf(AppR.string.other_apps_cache_clean) -> {
                updateGroupSelection(
                    findViewById<GarbageCacheItem>(R.id.app_caches),
                    appCacheGroups,
                    event
                )
            }

            stringOf(AppR.string.log_files_clean) -> {
                updateFileSelection(
                    findViewById<GarbageCacheItem>(R.id.log_files),
                    logFiles,
                    event
                )
            }

            stringOf(AppR.string.temp_files_clean) -> {
                updateFileSelection(
                    findViewById<GarbageCacheItem>(R.id.temp_files),
                    tempFiles,
                    event
                )
            }

            stringOf(AppR.string.thumb_clean) -> {
                updateFileSelection(
                    findViewById<GarbageCacheItem>(R.id.thumbnail_files),
                    thumbnailFiles,
                    event
                )
            }

            stringOf(AppR.string.apk_files_clean) -> {
                updateFileSelection(
                    findViewById<GarbageCacheItem>(R.id.apk_files),
                    apkFiles,
                    event
                )
            }
        }
    }

    private fun updateFileSelection(
        target: GarbageCacheItem,
        origin: MutableList<FileCacheGarbage>,
        event: CacheStateEvent
    ) {
        // event.index must lie within the list, and event.item must be a FileCacheGarbage, or this
        // line throws. The row icon then follows event.state, and the total is recomputed.
        origin[event.index] = event.item as FileCacheGarbage

        target.updateSelectedIcon(event.state)
        showSelectedResult()
    }


    private fun updateGroupSelection(
        target: GarbageCacheItem,
        origin: MutableList<GroupCacheGarbage>,
        event: CacheStateEvent
    ) {
        // When isGroup is set, only the file at groupIndex inside group index is replaced.
        // Otherwise the whole group at index is replaced.
        if (event.isGroup) {
            origin[event.index].fileSet[event.groupIndex] = event.item as FileCacheGarbage
        } else {
            origin[event.index] = event.item as GroupCacheGarbage
        }

        target.updateSelectedIcon(event.state)
        showSelectedResult()
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectedResult() {
        // Launched as a coroutine so callers on the main thread do not wait. Each call starts its
        // own computation, and the label ends up showing whichever one finishes last.
        launch {
            val selectedSize = calculateTotalSelected()

            findViewById<TextView>(R.id.scanning_file).text =
                "已选中(${FileSizeFormatter.format(selectedSize)})"
        }
    }

    /**
     * Recursively collects directories named cache and sums their size
     */
    private suspend fun treeCaches(file: File, newFileList: MutableList<FileCacheGarbage>): Long {
        // A directory named cache in any letter case is counted whole, and the search does not go
        // below it. Every other entry is searched recursively; a plain file lists no children and
        // adds 0. Example: data/a/cache with 400 bytes is listed and adds 400, while
        // data/b/files/cache with 0 bytes adds 0 and is not listed.
        file.listFiles()?.let { fileArrays ->
            var totalSize = 0L

            for (temp in fileArrays) {
                if (temp.name.lowercase(Locale.getDefault()) == "cache") {
                    val size = temp.fileSize()
                    if (size > 0) {
                        newFileList += FileCacheGarbage(temp, true)
                    }

                    totalSize += size
                } else {
                    totalSize += treeCaches(temp, newFileList)
                }
            }

            return totalSize
        }

        return 0L
    }

    /**
     * Collects files whose name ends with a dot and the suffix and sums their size
     */
    private suspend fun treeDirectoryBySuffix(
        file: File,
        suffix: String,
        newFileList: MutableList<FileCacheGarbage>,
        exception: Boolean = true
    ): Long {
        // Matching on the dot plus suffix is case-sensitive. With the suffix apk, a.apk matches,
        // but a.APK and a file named just apk do not. Zero-byte matches add nothing and are not
        // listed. Hits collect in tempList and join the shared list in one step at the end, and
        // exception sets each entry's safeDeleted flag.
        var totalSize = 0L

        withContext(Dispatchers.IO) {
            val tempList = arrayListOf<FileCacheGarbage>()

            treeExternal(file) { target ->
                if (target.name.endsWith(".$suffix")) {
                    val size = target.fileSize()
                    if (size > 0) {
                        tempList += FileCacheGarbage(target, exception)
                    }

                    totalSize += size
                }
            }

            newFileList += tempList
        }

        return totalSize
    }

    /**
     * Traversal garbage tree include file and directory
     */
    private suspend fun treeExternal(
        file: File,
        action: suspend (File) -> Unit
    ) {
        // Directories are only descended into and never passed to action. A directory whose
        // listFiles returns null is skipped.
        file.listFiles()?.let { items ->
            for (temp in items) {
                if (temp.isDirectory) {
                    treeExternal(temp, action)
                } else {
                    action(temp)
                }
            }
        }
    }

    /**
     * Collect safe wrap path as List string
     */
    private fun List<FileCacheGarbage>.getSafePaths() = mutableListOf<String>().apply {
        // Only entries with safeDeleted set contribute their absolute paths. An empty list or no
        // flagged entries gives an empty result.
        this@getSafePaths.forEach {
            if (it.safeDeleted) {
                add(it.file.absolutePath)
            }
        }
    }

    /**
     * Collect safe wrap path in group garbage
     */
    private fun List<GroupCacheGarbage>.getGroupSafePaths() = mutableListOf<String>().apply {
        // Flattens the flagged paths of every group, in group order.
        this@getGroupSafePaths.forEach {
            it.fileSet.getSafePaths().let { result ->
                addAll(result)
            }
        }
    }

    /**
     * Copies each file garbage entry into a new list
     */
    private fun List<FileCacheGarbage>.safeWrapTrig(): ArrayList<FileCacheGarbage> =
        ArrayList(map {
            // Each copy keeps the file and flag of its source, so later changes to a copy's flag
            // leave the original unchanged.
            FileCacheGarbage(it.file, it.safeDeleted)
        })

    /**
     * Re-reads sizes from disk for flagged entries only. Example: flagged files of 100 and 250
     * plus an unflagged 900 give 350.
     */
    private fun List<FileCacheGarbage>.sumSafeSize() = filter { it.safeDeleted }
        .sumOf { it.file.fileSize() }

    /**
     * Adds the flagged-size sum of each group's fileSet; an empty group list gives 0.
     */
    private fun List<GroupCacheGarbage>.sumGroupSafeSize() = sumOf { it.fileSet.sumSafeSize() }
}
