/*
 * Two tabs, home and settings, are shown in a swipeable pager with icon-only tabs, and the user is
 * asked for a store rating on chosen launch counts. initData fills the page list before
 * setupPagerAndRating builds the pager from it. It also registers a package-removal receiver that
 * onDestroy unregisters, and preloads an interstitial ad. Back is routed to an exit dialog that
 * loads a native ad once the dialog is laid out. onResume opens the splash screen again when the
 * homePressed flag is set.
 */
package com.cyrilio.supercleaner.view.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.ads.AdManager;
import ads.sdk.core.manager.callback.AdListener;

import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_adapter.BaseFragmentPagerAdapter;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.base_module.util.ToastUtil;
import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.supercleaner.databinding.MainBinding;
import com.cyrilio.antivirusv2.ui.home.HomeFragment;
import com.cyrilio.antivirusv2.ui.splash.SplashActivity;
import com.cyrilio.supercleaner.view.fragment.SettingFragment;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainBinding> {

    /**
     * Pages in tab order: index 0 is home and index 1 is settings, matching tabIcons index for
     * index.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private final String[] tabTitles = new String[3];

    /**
     * One icon per page, applied by index in setupPagerAndRating, so this array's length decides
     * how many tabs get an icon.
     */
    private final int[] tabIcons = new int[]{
            R.drawable.tab_home, R.drawable.tab_me
    };

    private AlertDialog rateDialog;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The pages must be added before setupPagerAndRating, because the adapter is built from
        // this list.
        fragments.add(new HomeFragment());
        fragments.add(new SettingFragment());
        tabTitles[0] = "";
        tabTitles[1] = "";
        packageReceiver = new PackageRemovedReceiver();
        IntentFilter packageRemovedFilter = new IntentFilter();
        packageRemovedFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        packageRemovedFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageRemovedFilter);
        // interstitial ad
        AdManager.Companion.getInstance().loadInterstitialAd(this, "main_insert2.0", new AdListener() {
        });
        setupPagerAndRating();
    }

    private PackageRemovedReceiver packageReceiver;

    @Override
    protected void initView() {

    }

    private BaseFragmentPagerAdapter pagerAdapter;

    private void setupPagerAndRating() {

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit comes from the titles array length, which is larger than the two pages, so
        // neither page is torn down when the user swipes away.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < tabIcons.length; i++) {
            binding.tabLayout.getTabAt(i)
                    .setIcon(tabIcons[i]);
        }
        // ask for a rating on the 3rd, 13th and 23rd launch unless already rated
        if ((SharedPrefsUtil.getInt(this, "launcher_count") == 3 ||
                (SharedPrefsUtil.getInt(this, "launcher_count") == 13) ||
                (SharedPrefsUtil.getInt(this, "launcher_count") == 23)) &&
                        !SharedPrefsUtil.getBoolean(this, "has_rate", false)) {
            // Because the dialog is not cancelable, only Yes or No closes it.
            rateDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.rate_dialog_hint)
                    .setMessage(R.string.rate_dialog_text)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The rated flag is stored before the store is opened, so the prompt
                            // does not come back even if no store app can open the link.
                            SharedPrefsUtil.putBoolean(MainActivity.this, "has_rate", true);
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                ToastUtil.show(MainActivity.this,
                                        getResources().getString(R.string.no_market));
                            }
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Storing false leaves the prompt able to come back on the next
                            // matching launch count.
                            SharedPrefsUtil.putBoolean(MainActivity.this, "has_rate", false);
                            rateDialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
            // The Handler uses the calling thread's looper, and the dialog appears one second
            // after setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rateDialog.show();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in initData.
        unregisterReceiver(packageReceiver);
        AdManager.Companion.getInstance().destroyInterstitialAd();
        AdManager.Companion.getInstance().destroyNativeAd();
    }

    static class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }

    private class ExitDialog extends AlertDialog {

        private final Context context;

        protected ExitDialog(Context context) {
            super(context);
            this.context = context;
        }

        private void onCancelClick(View view) {
            dismiss();
        }

        private void onExitClick(View v) {
            dismiss();
            // All tracked activities are finished first, then System.exit(0) ends the process.
            ActivityStack.finishAll();
            System.exit(0);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_exit);
            final FrameLayout container = findViewById(R.id.container);
            // load the native ad once the container has its width
            container.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so the ad loads only once, not on
                            // every frame.
                            container.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Pre-draw runs after layout, so getWidth returns the container's real
                            // width for sizing the ad.
                            AdManager.Companion.getInstance()
                                    .loadNativeAd(MainActivity.this, container, "exit_dialog_native2.0", container.getWidth(), new AdListener() {
                                    });
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    });
            findViewById(R.id.cancel_action).setOnClickListener(
                    this::onCancelClick);
            findViewById(R.id.ensure_action).setOnClickListener(
                    this::onExitClick);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both strings are lowercased, so the channel check ignores case. On that channel, Back
        // gets the default handling; on every other channel it opens the exit dialog. Keys other
        // than Back return false without reaching super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (TextUtils.equals(BaseApplication.channel.toLowerCase(), "huawei".toLowerCase())) {
                return super.onKeyDown(keyCode, event);
            } else {
                new ExitDialog(this).show();
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the splash screen starts, so it is opened once per set flag.
        if (homePressed) {
            homePressed = false;
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
        super.onResume();
    }
}
