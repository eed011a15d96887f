/*
 * Reads an APK archive's package info and loads its icon through the package manager.
 */
package com.cyrilio.supercleaner.util.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** The icon inside an APK file, or null when the file is no readable APK. */
public final class ApkIconLoader {
    private ApkIconLoader() {
    }

    public static Drawable load(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        // getPackageArchiveInfo returns null for a file that cannot be parsed as an APK.
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        // Pointing both source paths at the file lets loadIcon read resources from this APK rather
        // than from an installed package.
        app.sourceDir = apkPath;
        app.publicSourceDir = apkPath;
        return app.loadIcon(pm);
    }
}
