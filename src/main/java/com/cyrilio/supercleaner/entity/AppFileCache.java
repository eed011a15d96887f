/*
 * One cache-file row in a multi-type list. The file and icon are fixed at construction, only the
 * safeDelete flag can be toggled, and the row reports the file item type to the list adapter.
 */
package com.cyrilio.supercleaner.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

final public class AppFileCache implements MultiItemEntity {
    private final File cacheFile;
    private boolean safeDelete;
    private final Drawable icon;

    public AppFileCache(File cacheFile, boolean safeDelete, Drawable icon) {
        this.cacheFile = cacheFile;
        this.safeDelete = safeDelete;
        this.icon = icon;
    }

    public final File getCacheFile() {
        return this.cacheFile;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public int getItemType() {
        return AppCacheKt.APP_CACHE_TYPE_FILE;
    }

    public final boolean getSafeDelete() {
        return this.safeDelete;
    }

    /**
     * This flag is the only state that changes after construction. AppGroupCache reads it to work
     * out its selection state and selected size.
     */
    public final void setSafeDelete(boolean safeDelete) {
        this.safeDelete = safeDelete;
    }
}
