package com.cyrilio.supercleaner.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrilio.supercleaner.bean.AppInfo;

import java.io.File;

public final class AppInfoHelper {
    private AppInfoHelper() {
    }

    /** Describes an installed package: name, icon, version, APK size and whether it is a user app. */
    public static AppInfo getAppInfo(Context context, PackageInfo packageInfo) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo app = packageInfo.applicationInfo;
        AppInfo info = new AppInfo();
        info.setPackName(packageInfo.packageName);
        info.setVersion(packageInfo.versionName);
        info.isInstall = true;
        if (app != null) {
            info.setAppName(app.loadLabel(pm).toString());
            info.setAppIcon(app.loadIcon(pm));
            info.setUid(app.uid);
            info.setDataDir(app.dataDir);
            info.fileName = app.sourceDir;
            if (app.sourceDir != null) {
                info.setPkgSize(new File(app.sourceDir).length());
            }
        } else {
            info.setAppName(packageInfo.packageName);
        }
        info.setUserApp(!AppUninstaller.isSystemApp(packageInfo));
        return info;
    }
}
