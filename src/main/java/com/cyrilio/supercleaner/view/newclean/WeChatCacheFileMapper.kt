/*
 * Maps a CacheFileInfo to an AppFileCache for the clean screen, keeping the file and its
 * safeDeleted flag and adding one fixed app icon.
 */
package com.cyrilio.supercleaner.view.newclean

import androidx.core.content.ContextCompat
import com.cyrilio.supercleaner.entity.AppFileCache
import com.cyrilio.supercleaner.entity.CacheFileInfo
import com.cyrilio.supercleaner.utils.app.ApkIconLoader
import com.mera.antivirus.supercleaner.R

/**
 * Implements the function type so an instance can be handed straight to map; it keeps a reference
 * to the activity for loading icons.
 */
internal class WeChatCacheFileMapper(private val activity: CleanActivity) : (CacheFileInfo) -> AppFileCache {
    override fun invoke(info: CacheFileInfo): AppFileCache {
        // Every entry gets the icon of package com.tencent.mm, falling back to the bundled
        // ic_tencent_wx drawable when the loader returns null.
        return AppFileCache(info.cacheFile, info.safeDeleted,
                ApkIconLoader.loadIcon(activity, "com.tencent.mm")
                        ?: ContextCompat.getDrawable(activity, R.drawable.ic_tencent_wx))
    }
}
