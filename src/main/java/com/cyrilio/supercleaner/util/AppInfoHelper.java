/*
 * Builds AppInfo records for installed packages and reports install and removal broadcasts for the
 * lifetime of a fragment's view. getAppInfo reads the label, icon, uid, data folder, APK path and
 * size through the package manager. register feeds each broadcast's package name back through
 * getAppInfo and posts the result on the default EventBus. Subscribers therefore get full details
 * for an added app, a name-only record when the lookup fails, and one final event when the view is
 * destroyed.
 */
package com.cyrilio.supercleaner.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyrilio.supercleaner.bean.AppInfo;
import com.cyrilio.supercleaner.event.AppInfoEvent;

import org.greenrobot.eventbus.EventBus;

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
        // A PackageInfo may lack applicationInfo. In that case the package name is used as the
        // display name, and the icon, uid, data folder and size are left unset.
        if (app != null) {
            info.setAppName(app.loadLabel(pm).toString());
            info.setAppIcon(app.loadIcon(pm));
            info.setUid(app.uid);
            info.setDataDir(app.dataDir);
            info.fileName = app.sourceDir;
            if (app.sourceDir != null) {
                // The size is the length of the base APK file only; File.length returns 0 when the
                // file cannot be read.
                info.setPkgSize(new File(app.sourceDir).length());
            }
        } else {
            info.setAppName(packageInfo.packageName);
        }
        // An app counts as a user app unless AppUninstaller.isSystemApp finds the system flag or
        // the updated-system flag.
        info.setUserApp(!AppUninstaller.isSystemApp(packageInfo));
        return info;
    }

    /**
     * While the screen's view lives, posts an AppInfoEvent for each app installed or removed (a
     * removed app keeps only its package name); when the view goes, stops and posts one with
     * unregistered set.
     */
    public static void register(Fragment screen) {
        // The receiver is registered on the application context so that it does not hold the
        // fragment's activity. The later unregister must use this same context.
        final Context context = screen.requireContext().getApplicationContext();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast's data is a package: URI, so its scheme-specific part is the
                // package name. A missing URI leaves the name null.
                String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                // A name-only record is prepared first, so that the event still carries the
                // package name when the lookup below fails.
                AppInfo info = new AppInfo();
                info.setPackName(packageName);
                try {
                    // After a removal the package is no longer installed, so getPackageInfo throws
                    // and the name-only record is kept.
                    info = getAppInfo(context, context.getPackageManager().getPackageInfo(packageName, 0));
                } catch (PackageManager.NameNotFoundException removed) {
                    // Gone from the device: only its name is known.
                }
                EventBus.getDefault().post(new AppInfoEvent(info, false));
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts only match a filter that declares the package data scheme; without
        // this line the receiver would get none of them.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        // Call this while the fragment has a view, for example from onViewCreated, because
        // getViewLifecycleOwner throws when there is none.
        screen.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Each register call is paired with exactly one unregister, so a recreated view
                // registers a fresh receiver without doubling the events.
                context.unregisterReceiver(receiver);
                EventBus.getDefault().post(new AppInfoEvent(null, true));
            }
        });
    }
}
