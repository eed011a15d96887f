/*
 * Turns a CacheFileInfo into an AppFileCache that keeps its file and safeDeleted flag. It shows
 * the installed Weibo app's icon, or the bundled ic_sina_wb drawable when ApkIconLoader returns
 * null.
 */
package com.cyrilio.supercleaner.view.newclean

import androidx.core.content.ContextCompat
import com.cyrilio.supercleaner.entity.AppFileCache
import com.cyrilio.supercleaner.entity.CacheFileInfo
import com.cyrilio.supercleaner.utils.app.ApkIconLoader
import com.mera.antivirus.supercleaner.R

internal class WeiboCacheFileMapper(private val activity: CleanActivity) : (CacheFileInfo) -> AppFileCache {
    /**
     * The icon is fetched again for each item mapped.
     */
    override fun invoke(it: CacheFileInfo): AppFileCache = AppFileCache(
        it.cacheFile,
        it.safeDeleted,
        ApkIconLoader.getAppIcon(activity, "com.sina.weibo") ?: ContextCompat.getDrawable(activity, R.drawable.ic_sina_wb)
    )
}
