/*
 * Mutable holder for one app's icon, display name, package name, version, sizes, uid and flags,
 * filled through setters and read back through getters. Three sizes and the data directory are
 * package-private fields with accessors. The install flag, class list and file name are public
 * fields with no accessors and are read and written directly. The only derived value is the
 * package-size text, which is produced from pkgSize on each call.
 */
package com.cyrilio.supercleaner.bean;

import android.graphics.drawable.Drawable;

import com.cyrilio.base_module.base_class.BaseBean;
import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AppInfo extends BaseBean {
    private Drawable appIcon; // 应用图标
    private String appName;  // 应用名
    private String packName; // 包名
    private String version; // 版本名
    private long pkgSize; // 包大小
    private int uid;//uid
    private boolean inRom;
    private boolean userApp; //是否为用户应用

    /**
     * Package-private, so other classes in this package may read or set these sizes and dataDir
     * without going through the accessors.
     */
    long cacheSize;
    long codeSize;
    long dataSize;
    String dataDir;
    public boolean isInstall;
    /**
     * Starts as an empty list, so callers can add to it without a null check unless the public
     * field is reassigned.
     */
    public List<String> classList = new ArrayList<>();
    public String fileName;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public String getDataDir() {
        return dataDir;
    }

    public long getDataSize() {
        return dataSize;
    }

    public String getPackName() {
        return packName;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    /**
     * Formats pkgSize anew on every call and caches nothing, so the text always follows the latest
     * setPkgSize value.
     */
    public String getPkgSizeStr() {
        return FileSizeFormatter.format(pkgSize);
    }

    public int getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public boolean isInRom() {
        return inRom;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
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

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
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
