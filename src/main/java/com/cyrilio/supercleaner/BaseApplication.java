/*
 * Sets up process-wide state when the app starts and keeps it in static fields that other code
 * reads. onCreate stores the instance and application context, creates the manager through
 * ManagerFactory only once, reads the channel from it and loads the analytics settings. It then
 * starts the ad SDK only if a saved preference records that the dialog was agreed to, and
 * initializes ScanTimer last. The static lists start empty, and readAssetFile is a standalone
 * helper.
 */
package com.cyrilio.supercleaner;

import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;

import app.ads.AdManager;

import com.audion.fo.FoHelper;
import com.cyrilio.antivirusv2.entity.PackageList;
import com.cyrilio.antivirusv2.entity.UmTrack;

import app.scan.UmConfigLoader;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.supercleaner.entity.AppInfoEntity;
import com.cyrilio.supercleaner.manager.ManagerFactory;
import com.cyrilio.supercleaner.util.ScanTimer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    public static List<AppInfoEntity> appInfoList = new ArrayList<>();
    public static ManagerFactory.Manager manager;
    private static final Object lock = new Object();
    public static String channel = "";
    public static boolean dialogAgreed = false;

    public static Context getAppContext() {
        return appContext;
    }

    private static Context appContext;

    private static BaseApplication instance;

    public static List<String> whiteList = new ArrayList<>();
    public static List<PackageList.PackageData> packageDataList = new ArrayList<>();

    /**
     * Reads the whole asset in one call into a buffer sized by available() and decodes it as
     * UTF-8. Any exception, such as a missing asset, is printed, and the empty initial value is
     * returned instead.
     */
    public static String readAssetFile(Context context, String fileName) {
        String content = "";
        try (InputStream input = context.getResources().getAssets().open(fileName)) {
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            content = new String(buffer, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static List<String> names;

    /** Analytics settings, read from um_configs.json at start. */
    public static UmTrack umengConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // getAppContext returns null until this line has run.
        appContext = getApplicationContext();

        // A manager assigned before onCreate is kept; only a null one is replaced.
        if (manager == null) {
            manager = ManagerFactory.create(getApplicationContext());
        }

        // Must come after the manager is created, since the channel is read from it.
        channel = manager.getChannel();
        umengConfig = UmConfigLoader.INSTANCE.loadUmTrack(this);

        // The ad SDK is only initialized once the user has agreed to the dialog
        if (SharedPrefsUtil.getBoolean(BaseApplication.this, "dialog_has_agreed", false)) {
            AdManager.init(getApplicationContext(), "APP_ID_PLACEHOLDER", "", "PLACEMENT_ID_PLACEHOLDER", FoHelper.fz(), false, false);
            // Left false when the preference is missing or false, so the flag matches whether the
            // ad SDK was started here.
            dialogAgreed = true;
        }

        ScanTimer.init(this);
    }

    /** MultiDex is installed before any class of a secondary dex can be needed. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
