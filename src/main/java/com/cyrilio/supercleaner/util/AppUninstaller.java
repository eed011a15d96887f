/*
 * Provides static wrappers over PackageManager and ActivityManager. Each memory getter queries
 * ActivityManager afresh, so the total and the available figure come from two separate snapshots.
 */
package com.cyrilio.supercleaner.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Installed apps: their icons, whether they are system apps, uninstalling, and the device's memory. */
public final class AppUninstaller {
    private AppUninstaller() {
    }

    public static boolean isSystemApp(PackageInfo info) {
        // Updated system apps count as system too, while a package without applicationInfo counts
        // as a user app.
        return info.applicationInfo != null
                && (info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /** The app's icon, or null when it is not installed. */
    public static Drawable loadIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the system's uninstall screen for the package. */
    public static void uninstall(Context context, String packageName) {
        // The package: URI names the app to remove. The system shows its own confirmation before
        // anything is uninstalled.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // This flag is required when context is not an activity, such as the application context;
        // without it startActivity would fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getAvailMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        // getMemoryInfo fills this object in place, and both totalMem and availMem are in bytes.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
