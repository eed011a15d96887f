package com.cyrilio.supercleaner.entity;

/**
 * 应用缓存列表的条目类型
 */
public final class AppCacheKt {
    /**
     * The item types that AppFileCache, AppGroupCache and AppHeaderGroup return from getItemType.
     */
    public static final int APP_CACHE_TYPE_FILE = 0xFF01;

    public static final int APP_CACHE_TYPE_GROUP = 0xFF02;

    public static final int APP_CACHE_TYPE_HEADER = 0xFF03;
}
