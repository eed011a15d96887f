/*
 * Runs the launch sequence: it counts the launch and asks for consent once. It then sets up the ad
 * and analytics SDKs, requests the splash ad and starts two package scans that fill shared lists
 * in BaseApplication. Each ad outcome (finished, closed, error, timeout) ends in goToMain.
 * goToMain either opens HostActivity or, if the screen is not in the foreground, marks the jump as
 * due. isReadyToJump is the state shared between goToMain and the onPause/onResume pair, and
 * loadInterstitial carries whether a splash ad was shown on to HostActivity.
 */
package com.cyrilio.antivirusv2.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import sdk.ads.mediation.core.AdLoader;
import app.ads.AdManager;
import sdk.ads.mediation.core.listener.SplashAdListener;
import sdk.antivirus.scanner.PackageScanner;

import com.audion.fo.FoHelper;
import com.cyrilio.antivirusv2.entity.PackageList;
import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.base_module.util.DensityUtil;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.antivirusv2.databinding.ActivitySplashBinding;
import com.cyrilio.antivirusv2.ui.host.HostActivity;
import com.cyrilio.antivirusv2.ui.permission.PermissionGuideDialog;
import com.cyrilio.supercleaner.bean.PermissionItem;
import com.cyrilio.supercleaner.service.LaunchService;
import com.mera.antivirus.supercleaner.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen. It shows the splash ad, then opens HostActivity only once the ad flow has ended
 * and the activity is in the foreground.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * Set by onResume and by a goToMain call that could not jump yet, and cleared by onPause.
     * While it is true, the next goToMain or onResume opens HostActivity.
     */
    private boolean isReadyToJump = false;//是否准备跳转
    private ViewGroup bannerContainer;
    private RelativeLayout bottomLayout;
    /**
     * Passed to HostActivity as the "loadInterstitial" extra; onAdShown sets it to false.
     */
    private boolean loadInterstitial = true;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle state) {
        SharedPrefsUtil.putInt(SplashActivity.this, "launcher_count", SharedPrefsUtil
                .getInt(SplashActivity.this, "launcher_count") + 1);//启动次数增加
        bannerContainer = findViewById(R.id.llt_banner);
        bottomLayout = findViewById(R.id.splash_bottom);
        // Both views are looked up first because loadSplashAd, reached from here, uses them.
        checkPermissionsThenInit();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isUmengEnabled() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the back key from closing the splash before the ad flow ends.
        if ((keyCode == KeyEvent.KEYCODE_HOME)
                || (keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an ad callback arriving while the screen is hidden only marks the jump
        // as due, instead of opening HostActivity.
        isReadyToJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: on the first resume the flag is false, so nothing happens and it becomes true,
        // and a later ad callback then jumps at once. If the user left during the ad, onPause
        // cleared the flag. The callback's goToMain then set it to true without jumping, and this
        // resume performs the jump.
        if (isReadyToJump) {
            goToMain();
        }
        isReadyToJump = true;
    }

    private void initSdkAndLoadData(){
        AdManager.setPlacements(this,"splash","main_insert2.0",
                "result_native2.0","main_native2.0",
                "uninstall_native2.0","home_native2.0","exit_dialog_native2.0");
        AdManager.init(this);
        // The SDKs are set up here only when BaseApplication.dialogAgreed is false. The one-second
        // sleep pauses the calling thread before the splash ad is requested.
        if (!BaseApplication.dialogAgreed) {
            AdManager.initSdk(getApplicationContext(), "YOUR_AD_APP_ID", "",
                    "YOUR_AD_MEDIA_ID", FoHelper.fz(), false, false);
            UMConfigure.init(this, BaseApplication.umengConfig.getAppKey(), BaseApplication.umengConfig.getChannel(),
                    UMConfigure.DEVICE_TYPE_PHONE, BaseApplication.umengConfig.getPushSecret());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        MobclickAgent.onResume(this);//在启动时就可收集统计
        loadSplashAd();
        // Both scans report through callbacks. Names from the first are added to
        // BaseApplication.whiteList, and full entries from the second are appended to
        // BaseApplication.packageDataList, so each run adds to what is already there.
        PackageScanner.getInstance().scanNames(this, new PackageScanner.PackageListCallback() {
            @Override
            public void onPackagesLoaded(List<PackageList.PackageData> list) {
                for (PackageList.PackageData packageData : list) {
                    BaseApplication.whiteList.add(packageData.getName());
                }
            }
        });
        PackageScanner.getInstance().scanPackages(this, new PackageScanner.PackageListCallback() {
            @Override
            public void onPackagesLoaded(List<PackageList.PackageData> list) {
                BaseApplication.packageDataList.addAll(list);
            }
        });
    }

    private void checkPermissionsThenInit() {
        // The list stays empty, so the dialog receives no permission items.
        ArrayList<PermissionItem> permissions = new ArrayList<>();
        if (hasAgreedDialog()) {
            initSdkAndLoadData();
        } else {
            showPermissionDialog(permissions);
        }
    }

    private void jumpToMainDelayed(long delayMillis) {
        // The Handler is bound to the looper of the calling thread, so goToMain runs on that
        // thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMain();
            }
        }, delayMillis);
    }

    private boolean hasAgreedDialog() {
        return SharedPrefsUtil.getBoolean(this, "dialog_has_agreed", false);
    }

    private void showPermissionDialog(ArrayList<PermissionItem> permissions){
        // Loading continues whether the user agrees or not; only agreeing is stored.
        PermissionGuideDialog.Companion.show(getSupportFragmentManager(), permissions, false,
                new PermissionGuideDialog.PermissionResultListener() {
            @Override
            public void onConfirm(List<String> granted) {
                // Stored first so the dialog is not shown on the next launch.
                SharedPrefsUtil.putBoolean(SplashActivity.this, "dialog_has_agreed", true);
                initSdkAndLoadData();
            }

            @Override
            public void onCancel() {
                initSdkAndLoadData();
            }
        });
    }

    private void loadSplashAd() {
        int height = AdLoader.Companion.getInstance().showSplashAd(SplashActivity.this, bannerContainer, "splash",
                new SplashAdListener() {
                    // Finished and closed jump at once. Error and timeout wait 2000 ms, so the
                    // splash stays on screen for two more seconds before moving on.
                    @Override
                    public void onAdFinished() {
                        super.onAdFinished();
                        jumpToMainDelayed(0);
                    }

                    @Override
                    public void onAdError() {
                        super.onAdError();
                        jumpToMainDelayed(2000);
                    }

                    @Override
                    public void onAdShown(int style) {
                        //开屏广告展示后调整状态栏颜色
                        setStatusBarColor(Color.parseColor("#FF000000"));
                        getWindow().getDecorView().setSystemUiVisibility(0);
                        if (style == 0) {
                            bottomLayout.setVisibility(View.GONE);
                        }
                        // A splash ad was shown, so HostActivity receives false in its
                        // "loadInterstitial" extra.
                        loadInterstitial = false;
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        jumpToMainDelayed(0);
                    }

                    @Override
                    public void onAdTimeout() {
                        super.onAdTimeout();
                        jumpToMainDelayed(2000);
                    }
                });
        // A non-zero height from showSplashAd resizes the bottom area, after conversion by
        // DensityUtil.toPx. A height of 0 leaves the layout as the XML defines it.
        if (height != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.height = DensityUtil.toPx(this, height);
            bottomLayout.setLayoutParams(layoutParams);
        }
    }

    private void goToMain() {
        // The service is started on every call, including one that only marks the jump as due, so
        // a deferred jump calls startService twice.
        startService(new Intent(this, LaunchService.class));
        if (isReadyToJump) {
            Intent intent = new Intent(this, HostActivity.class);
            intent.putExtra("loadInterstitial", loadInterstitial);
            SplashActivity.this.startActivity(intent);
            ActivityStack.finishActivity(SplashActivity.this);
            // "first_launcher" is written only once, on the first jump that succeeds.
            if (!SharedPrefsUtil.getBoolean(this, "first_launcher", false))// isFirstLoad
            {
                SharedPrefsUtil.putBoolean(this, "first_launcher", true);
            }
        } else {
            // The jump is deferred: the next onResume, or the next goToMain, performs it.
            isReadyToJump = true;
        }
    }

}
