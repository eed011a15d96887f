/*
 * Builds a list of the installed apps that are neither system apps nor this app, on a background
 * thread, and publishes it by replacing BaseApplication.appInfoList. Each PackageInfo goes through
 * AppInfoHelper to produce an AppInfo, whose fields are then copied one by one into an
 * AppInfoEntity.
 */
package com.cyrilio.supercleaner.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.supercleaner.bean.AppInfo;
import com.cyrilio.supercleaner.entity.AppInfoEntity;
import com.cyrilio.supercleaner.util.AppInfoHelper;
import com.cyrilio.supercleaner.util.AppUninstaller;

import java.util.ArrayList;
import java.util.List;

public class LaunchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is meant only to be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The scan runs off the main thread. Each start command spawns its own thread, so repeated
        // starts run overlapping scans and the last one to finish sets the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadInstalledApps();
            }
        }).start();
        // The superclass result is kept as the restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadInstalledApps() {
        // The list is built locally and assigned only when finished, so readers never see a
        // partial list; until then they see whatever the field held before.
        List<AppInfoEntity> appInfoList = new ArrayList<>();
        List<PackageInfo> allPackageInfo = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < allPackageInfo.size(); i++) {
            PackageInfo packageInfo = allPackageInfo.get(i);
            // The helper runs for every package, including the ones skipped just below.
            AppInfo appInfo = AppInfoHelper.getAppInfo(LaunchService.this, packageInfo);
            //对包名为自身的APP和系统应用不予考虑
            if (TextUtils.equals(packageInfo.packageName, getPackageName())
                    || AppUninstaller.isSystemApp(packageInfo)) {
                continue;
            } else { //用户APP
                AppInfoEntity info = new AppInfoEntity();
                info.setAppName(appInfo.getAppName());
                info.setCacheSize(appInfo.getCacheSize());
                info.setCodeSize(appInfo.getCodeSize());
                info.setDataDir(appInfo.getDataDir());
                info.setFileName(appInfo.fileName);
                info.setPackName(appInfo.getPackName());
                info.setUserApp(appInfo.isUserApp());
                info.setVersion(appInfo.getVersion());
                info.setDataSize(appInfo.getDataSize());
                info.setIsInstall(appInfo.isInstall);
                appInfoList.add(info);
            }
        }
        // The whole list is replaced in one assignment rather than merged with the previous one.
        BaseApplication.appInfoList = appInfoList;
    }

}
