/*
 * Record of one installed app: id, name, package, version, uid, package, cache, code and data
 * sizes, data directory, install and storage flags, and lock fields for locked, set-lock and lock
 * time. It can be built empty or with every value, and each field has a get and set pair. Boolean
 * accessors use the getIsX form. The icon is not stored but looked up by package name each time
 * getIconDrawable runs.
 */
package com.cyrilio.supercleaner.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyrilio.supercleaner.util.AppUninstaller;

public class AppInfoEntity {
    /**
     * Boxed Long, so it can hold null. The no-arg constructor leaves it null until setId is
     * called.
     */
    private Long id;
    private String appName;  // 应用名
    private String packName; // 包名
    private String version; // 版本名
    private long pkgSize; // 包大小
    private int uid;//uid

    /**
     * Package-private, so code in this package can read or set these three sizes and dataDir
     * directly as well as through the accessors.
     */
    long cacheSize;
    long codeSize;
    long dataSize;
    private long lockTime;
    String dataDir;
    /**
     * Public and also reachable through getIsInstall and setIsInstall, so it can change by either
     * route.
     */
    public boolean isInstall;

    public String fileName;
    private boolean inRom;
    private boolean userApp; //是否为用户应用
    private boolean isLocked;
    private boolean isSetLock;

    /**
     * Leaves id and every string null, every number 0 and every boolean false until setters run.
     */
    public AppInfoEntity() {
    }

    /**
     * Assigns all seventeen fields from parameters. lockTime comes last here even though it is
     * declared earlier, so positional callers must pass it seventeenth, after isSetLock.
     */
    public AppInfoEntity(Long id, String appName, String packName, String version, long pkgSize, int uid, long cacheSize, long codeSize, long dataSize,
                         String dataDir, boolean isInstall, String fileName, boolean inRom, boolean userApp, boolean isLocked, boolean isSetLock,
                         long lockTime) {
        this.id = id;
        this.appName = appName;
        this.packName = packName;
        this.version = version;
        this.pkgSize = pkgSize;
        this.uid = uid;
        this.cacheSize = cacheSize;
        this.codeSize = codeSize;
        this.dataSize = dataSize;
        this.dataDir = dataDir;
        this.isInstall = isInstall;
        this.fileName = fileName;
        this.inRom = inRom;
        this.userApp = userApp;
        this.isLocked = isLocked;
        this.isSetLock = isSetLock;
        this.lockTime = lockTime;
    }

    public String getAppName() {
        return this.appName;
    }

    public long getCacheSize() {
        return this.cacheSize;
    }

    public long getCodeSize() {
        return this.codeSize;
    }

    public String getDataDir() {
        return this.dataDir;
    }

    public long getDataSize() {
        return this.dataSize;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Not cached: each call asks AppUninstaller.loadIcon with the current packName. The result
     * therefore follows later setPackName calls, needs a Context, and costs a lookup every time.
     */
    public Drawable getIconDrawable(Context context) {
        return AppUninstaller.loadIcon(context, packName);
    }

    public Long getId() {
        return this.id;
    }

    public boolean getInRom() {
        return this.inRom;
    }

    /**
     * Boolean accessors are named getIsInstall, getIsLocked and getIsSetLock. Bean introspection
     * therefore sees properties named isInstall, isLocked and isSetLock, and renaming these
     * methods changes those property names.
     */
    public boolean getIsInstall() {
        return this.isInstall;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public boolean getIsSetLock() {
        return this.isSetLock;
    }

    public long getLockTime() {
        return this.lockTime;
    }

    public String getPackName() {
        return this.packName;
    }

    public long getPkgSize() {
        return this.pkgSize;
    }

    public int getUid() {
        return this.uid;
    }

    public boolean getUserApp() {
        return this.userApp;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSetLock(boolean isSetLock) {
        this.isSetLock = isSetLock;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
