/*
 * Record of one virus-check outcome for an app package: APK source, apkShaHash value, virus flag,
 * result text, package and app names, and a hasUploadShaHash flag. It has a nullable Long id and
 * is built either empty or with all eight values. The icon is never stored but looked up by
 * package name on each getAppDrawable call.
 */
package com.cyrilio.supercleaner.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyrilio.supercleaner.util.AppUninstaller;

public class VirusEntity {
    private Long id;
    private String apkSource;
    private String apkShaHash;
    private boolean isVirus;
    private String result;
    private String pkgName;
    private String appName;
    private boolean hasUploadShaHash;

    /**
     * Leaves id and every string null and both flags false until setters run.
     */
    public VirusEntity() {
    }

    /**
     * Takes all eight fields in declaration order; id may be null.
     */
    public VirusEntity(Long id, String apkSource, String apkShaHash, boolean isVirus, String result, String pkgName,
                       String appName, boolean hasUploadShaHash) {
        this.id = id;
        this.apkSource = apkSource;
        this.apkShaHash = apkShaHash;
        this.isVirus = isVirus;
        this.result = result;
        this.pkgName = pkgName;
        this.appName = appName;
        this.hasUploadShaHash = hasUploadShaHash;
    }

    public String getApkShaHash() {
        return this.apkShaHash;
    }

    public String getApkSource() {
        return this.apkSource;
    }

    /**
     * Not cached: each call passes the current pkgName to AppUninstaller.loadIcon. It needs a
     * Context, and the result follows later setPkgName calls.
     */
    public Drawable getAppDrawable(Context context) {
        return AppUninstaller.loadIcon(context, pkgName);
    }

    public String getAppName() {
        return appName;
    }

    /**
     * getHasUploadShaHash and getIsVirus use the getX form for booleans, so bean introspection
     * sees properties named hasUploadShaHash and isVirus.
     */
    public boolean getHasUploadShaHash() {
        return this.hasUploadShaHash;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsVirus() {
        return this.isVirus;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getResult() {
        return this.result;
    }

    public void setApkShaHash(String apkShaHash) {
        this.apkShaHash = apkShaHash;
    }

    public void setApkSource(String apkSource) {
        this.apkSource = apkSource;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setHasUploadShaHash(boolean hasUploadShaHash) {
        this.hasUploadShaHash = hasUploadShaHash;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsVirus(boolean isVirus) {
        this.isVirus = isVirus;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
