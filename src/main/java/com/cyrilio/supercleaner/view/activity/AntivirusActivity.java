/*
 * Scans the user-installed apps on the device for malware on a background thread and shows
 * progress and results on this screen. startScan keeps apps that are neither system nor
 * whitelisted and hashes each APK. An app is flagged at once when its package name is in
 * BaseApplication.packageDataList; otherwise its SHA-1 goes to PackageScanner for a remote
 * verdict. Each step posts a Message to a Handler bound to the thread that ran initData, and
 * handleMessage turns it into a row, a status change, a detected name or the final list.
 * virusEntities and virusResults stay index-aligned and are read by the click listener, the
 * uninstall listener and PackageRemovedReceiver.
 */
package com.cyrilio.supercleaner.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.AdManager;
import ad.sdk.core.manager.listener.AdLoadListener;
import app.scan.AppPermissionHelper;
import app.scan.FileHasher;
import virus.scan.client.PackageScanner;

import com.cyrilio.antivirusv2.entity.PackageList;
import com.cyrilio.antivirusv2.entity.VirusDispatchResponse;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.cyrilio.antivirusv2.ui.splash.SplashActivity;
import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_adapter.BaseRvHeaderFooterAdapter;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.base_module.util.DensityUtil;
import com.cyrilio.base_module.util.LogUtils;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.supercleaner.databinding.AntivirusBinding;
import com.cyrilio.supercleaner.bean.GreenChannel;
import com.cyrilio.supercleaner.entity.VirusEntity;
import com.cyrilio.supercleaner.view.adapter.VirusAdapter;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 病毒扫描Activity
 *
 */
public class AntivirusActivity extends BaseActivity<AntivirusBinding> implements Handler.Callback {

    private ActionBar actionBar;
    private final AnimationSet hideAnimation = new AnimationSet(true);
    private final AnimationSet showAnimation = new AnimationSet(true);
    private final AnimationSet resultAnimation = new AnimationSet(true);
    private VirusAdapter adapter;
    private AlertDialog dialog;
    /**
     * Index into virusEntities and virusResults of the row whose uninstall was requested; written
     * by the uninstall listener and read when the removal broadcast arrives.
     */
    private int selectedPosition;
    private Handler handler;
    /**
     * Package name compared against the removed-package broadcast; it starts empty, so no
     * broadcast matches until an uninstall is requested.
     */
    private String selectedPackage = "";
    private PackageRemovedReceiver receiver;
    /**
     * Case-insensitive substrings; an app whose package name contains any of them is left out of
     * the scan.
     */
    private List<String> whiteKeywords;
    private Thread scanThread;
    /**
     * Volatile because the main thread writes it (startScan, onDestroy) while the scan thread
     * reads it in its loop condition; once it is false, no further apps are started.
     */
    private volatile boolean scanning;
    /**
     * Detected apps, in detection order; virusResults holds the matching report text at the same
     * index, either the scanner's JSON or the local list's description.
     */
    private final List<VirusEntity> virusEntities = new ArrayList<>();
    private final List<String> virusResults = new ArrayList<>();
    private IntentFilter intentFilter;

    /**
     * Reacts to an uninstall finishing. When the removed package is the one chosen from the list,
     * it drops that entry from both lists and refreshes the adapter. When no detected app remains,
     * it records the time and shows the result fragment.
     */
    class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                return;
            }
            String dataString = intent.getDataString();
            // The broadcast data has the form "package:com.example.app", so the stored name needs
            // the same prefix to match.
            if (TextUtils.equals(dataString, "package:" + selectedPackage)) {
                virusEntities.remove(selectedPosition);
                // keep the scan results aligned with the entity list
                virusResults.remove(selectedPosition);
                adapter.setData(virusEntities);
                if (virusEntities.isEmpty()) {
                    // This timestamp also gates rescans: initData skips the scan when it is at
                    // most 60 000 ms old.
                    SharedPrefsUtil.putLong(AntivirusActivity.this, "last_virus", System.currentTimeMillis());
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    // commitAllowingStateLoss lets the transaction go through even if the
                    // activity's state has already been saved, which can happen when the broadcast
                    // arrives while the screen is in the background.
                    getSupportFragmentManager().beginTransaction().add(R.id.safety_container, ResultFragment.newInstance(65280)).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Used when the scan found nothing: it records the scan time, slides the scan content out and
     * slides the result layout in.
     */
    private void showResultFragment() {
        // Message 4 can still be handled after finish() and before onDestroy clears the queue;
        // this guard stops UI work in that window.
        if (isFinishing()) {
            return;
        }
        SharedPrefsUtil.putLong(this, "last_virus", System.currentTimeMillis());
        binding.scanContentLayout.startAnimation(hideAnimation);
        binding.resultLayout.startAnimation(resultAnimation);
        getSupportFragmentManager().beginTransaction().add(R.id.safety_container, ResultFragment.newInstance(65280)).commitAllowingStateLoss();
    }

    /**
     * The end of hideAnimation hides scanAnimationView, and the start of showAnimation makes the
     * recycler view visible, so the list replaces the scan view.
     */
    private void showVirusList() {
        binding.scanContentLayout.startAnimation(hideAnimation);
        binding.virusRecyclerView.startAnimation(showAnimation);
    }

    /**
     * Linear search of the local package list by exact package name; null means not listed, which
     * the scan treats as needing a remote check.
     */
    private PackageList.PackageData findPackageData(String pkgName) {
        for (PackageList.PackageData data : BaseApplication.packageDataList) {
            if (TextUtils.equals(data.getName(), pkgName)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Both sides are lowercased, so the keyword "foo" matches the package "com.Foo.bar".
     */
    private boolean isWhitelisted(ApplicationInfo info) {
        for (String keyword : whiteKeywords) {
            if (info.packageName.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private boolean isUpdatedSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Excludes preinstalled apps and also preinstalled apps that have since been updated, so only
     * apps the user installed are scanned.
     */
    private boolean isUserApp(ApplicationInfo info) {
        return !isSystemApp(info) && !isUpdatedSystemApp(info);
    }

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
        return R.layout.activity_antivirus;
    }

    /**
     * Builds everything the scan and initView depend on (handler, receiver, adapter, animations),
     * then either starts a scan, shows the earlier result or asks the user to leave.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        whiteKeywords = GreenChannel.getGreenChannel(this);
        // Handler(Callback) uses the current thread's looper, so scan-thread messages are handled
        // by handleMessage on the thread that ran initData.
        handler = new Handler(this);
        binding.setVariable(1, this);
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        receiver = new PackageRemovedReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        // The package data scheme is needed for ACTION_PACKAGE_REMOVED, since that broadcast
        // carries a package: URI.
        registerReceiver(receiver, intentFilter);
        adapter = new VirusAdapter(this);
        binding.virusRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.virusRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.virusRecyclerView.setAdapter(adapter);
        adapter.setDialogContentListener(new VirusAdapter.DialogContentListener() {
            @Override
            public void onDialogContentReady(final ViewGroup container) {
                container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself, so the ad is requested once, at the first
                        // pre-draw when the container has a measured width.
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        AdManager.Companion.getInstance().showAd(AntivirusActivity.this, container, "uninstall_native2.0", container.getWidth(), new AdLoadListener() {
                        });
                        return true;
                    }
                });
            }
        });
        // With no network, a dialog only offers to navigate up, and no scan starts.
        if (AppPermissionHelper.INSTANCE.isNetworkAvailable(BaseApplication.getAppContext())) {
            // Example: a scan that finished 30 s ago gives 30 000, which is not above 60 000, so
            // the earlier result is shown without scanning again.
            long virusLastTime = System.currentTimeMillis() - SharedPrefsUtil.getLong(AntivirusActivity.this, "last_virus");
            if (virusLastTime > 60 * 1000) {
                startScan();
            } else {
                binding.scanAnimationView.setVisibility(View.GONE);
                binding.scanHeaderLayout.setVisibility(View.GONE);
                binding.resultLayout.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().add(R.id.safety_container, ResultFragment.newInstance(65280)).commit();
            }
        } else {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_hint)
                    .setMessage(R.string.disconnect)
                    .setPositiveButton(R.string.dialog_ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityStack.navigateUp(AntivirusActivity.this);
                        }
                    }).create();
            dialog.show();
        }
        // hideAnimation moves a view up by the full screen height while fading it out over 2000
        // ms; showAnimation does the reverse, coming up from below.
        TranslateAnimation hideTranslateAnimation = new TranslateAnimation(0, 0, 0, -DensityUtil.getScreenHeight(this));
        AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.addAnimation(hideTranslateAnimation);
        hideAnimation.addAnimation(hideAlphaAnimation);
        hideAnimation.setDuration(2000);
        TranslateAnimation showTranslateAnimation = new TranslateAnimation(0, 0, DensityUtil.getScreenHeight(this), 0);
        AlphaAnimation showAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.addAnimation(showTranslateAnimation);
        showAnimation.addAnimation(showAlphaAnimation);
        showAnimation.setDuration(2000);
        // resultAnimation shares its two child animations with showAnimation rather than creating
        // its own.
        resultAnimation.addAnimation(showTranslateAnimation);
        resultAnimation.addAnimation(showAlphaAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the scan content has slid away, the scan animation view is removed from the
                // layout.
                binding.scanAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list is made visible when the slide starts so that it is drawn while it
                // moves in.
                binding.virusRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        resultAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.resultLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Uses the adapter created in initData, so it must run after initData.
     */
    @Override
    protected void initView() {
        adapter.setUninstallListener(new VirusAdapter.UninstallListener() {
            @Override
            public void onUninstallRequested(int position) {
                // Stores the package and index for PackageRemovedReceiver, which acts only if this
                // exact package is later removed.
                selectedPackage = virusEntities.get(position).getPkgName();
                selectedPosition = position;
            }
        });
        adapter.setOnItemClickListener(new BaseRvHeaderFooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Relies on virusResults having the same order as the entities given to the
                // adapter, so position picks the matching report.
                String result = virusResults.get(position);
                Intent intent = new Intent(AntivirusActivity.this, VirusInfoActivity.class);
                intent.putExtra("result", result);
                intent.putExtra("title", ((VirusEntity) adapter.getData().get(position)).getAppName());
                startActivity(intent);
            }
        });
    }

    /**
     * Message codes: 1 appends a row with a spinner, 2 ends the row at index msg.obj (arg1 1 marks
     * it as a virus), 3 adds a detected name, 4 ends the scan. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                VirusEntity entity = (VirusEntity) msg.obj;
                View layout = getLayoutInflater().inflate(R.layout.include_item_virus, binding.scanItemContainer, false);
                if (layout != null) {
                    ImageView appIcon = layout.findViewById(R.id.app_icon);
                    TextView virusApk = layout.findViewById(R.id.virus_apk);
                    ImageButton btnUninstall = layout.findViewById(R.id.uninstall);
                    ProgressBar progressBar = layout.findViewById(R.id.progress_bar);
                    progressBar.setVisibility(View.VISIBLE);
                    btnUninstall.setVisibility(View.GONE);
                    appIcon.setImageDrawable(entity.getAppDrawable(this));
                    virusApk.setText(entity.getAppName());
                    binding.scanItemContainer.addView(layout);
                    // Posting the scroll runs it after the new child is laid out, so the view
                    // scrolls to include the row just added.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scanScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                break;

            case 2:
                int position = (int) msg.obj;
                int result = msg.arg1;
                // Here position equals the child index because the scan thread sends code 1 for
                // app i before it starts that app's check. Code 2 for i is therefore queued later,
                // and the rows are appended in loop order.
                View view = binding.scanItemContainer.getChildAt(position);
                ImageButton btnUninstall = view.findViewById(R.id.uninstall);
                ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                TextView virusApk = view.findViewById(R.id.virus_apk);
                progressBar.setVisibility(View.GONE);
                btnUninstall.setVisibility(View.VISIBLE);
                // Only a detection changes the icon and the text colour. A clean row just swaps
                // the spinner for the button. A non-ScanException error sends no code 2, so that
                // row keeps its spinner.
                if (result == 1) {
                    btnUninstall.setBackgroundResource(R.drawable.ic_virus);
                    virusApk.setTextColor(getResources().getColor(R.color.colorRed));
                }
                break;

            case 3:
                String title = (String) msg.obj;
                binding.virusNameView.addItem(title);
                binding.virusNameView.update();
                break;

            case 4:
                // virusEntities is passed to the adapter only here, after the latch has released,
                // so all detections have already been added.
                if (!virusEntities.isEmpty()) {
                    adapter.setData(virusEntities);
                    showVirusList();
                } else {
                    showResultFragment();
                }
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * scanning = false stops the loop from starting further apps. Removing all messages stops
     * queued UI updates from reaching views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        binding.scanAnimationView.cancelAnimation();
        scanning = false;
        handler.removeCallbacksAndMessages(null);
        AdManager.Companion.getInstance().release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.navigateUp(this);
        }
        return true;
    }

    /**
     * When homePressed is set, it is cleared and SplashActivity is started as the screen comes
     * back.
     */
    @Override
    protected void onResume() {
        if (homePressed) {
            homePressed = false;
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
        super.onResume();
    }

    /**
     * Runs the whole scan on one new thread. Remote verdicts come back through callbacks, and a
     * CountDownLatch waits until every app has answered or been skipped before the final message
     * is sent.
     */
    public void startScan() {
        binding.scanAnimationView.playAnimation();
        scanning = true;
        scanThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Flags 0 gives the basic ApplicationInfo, which holds the package name,
                    // sourceDir and flags that the filters and hashing need.
                    List<ApplicationInfo> rawApplications = getPackageManager().getInstalledApplications(0);
                    List<ApplicationInfo> applications = new ArrayList<>();
                    for (ApplicationInfo info : rawApplications) {
                        if (isUserApp(info) && !isWhitelisted(info)) {
                            applications.add(info);
                        }
                    }
                    // Sized to the filtered app count. Each started app counts down once, from
                    // onError, onResult or the local-match branch.
                    final CountDownLatch latch = new CountDownLatch(applications.size());
                    final List<String> noResponses = new ArrayList<>();
                    int started = 0;
                    // started advances with i, so after the loop it is the number of apps started.
                    // Example: with 10 apps and scanning cleared after 4, started is 4.
                    for (int i = 0; i < applications.size() && scanning; i++, started++) {
                        final ApplicationInfo info = applications.get(i);
                        final String appName = info.loadLabel(getPackageManager()).toString();
                        // Both digests are taken from the APK file. Only SHA-1 is sent for
                        // scanning, and SHA-256 is used only in the no-response report.
                        final String sha1 = FileHasher.INSTANCE.computeFileDigest(applications.get(i).sourceDir, "SHA-1");
                        final String sha256 = FileHasher.INSTANCE.computeFileDigest(applications.get(i).sourceDir, "SHA-256");

                        final VirusEntity entity = new VirusEntity();
                        entity.setApkSource(info.sourceDir);
                        entity.setPkgName(info.packageName);
                        entity.setAppName(appName);
                        entity.setApkShaHash(sha1);
                        final PackageList.PackageData data = findPackageData(info.packageName);
                        // A local list match counts as a virus at once, with no network request.
                        boolean isVirus = data != null;
                        entity.setIsVirus(isVirus);

                        Message msg = Message.obtain();
                        msg.obj = entity;
                        msg.what = 1;
                        handler.sendMessage(msg);

                        // A final copy of the loop index for the callbacks; it names the row in
                        // scanItemContainer.
                        final int position = i;
                        if (!isVirus) {
                            PackageScanner.getScanner().scan(sha1, new PackageScanner.ScanCallback() {
                                @Override
                                public void onError(Exception e) {
                                    // The lock lets callbacks on different threads add the two
                                    // hashes to noResponses as a pair.
                                    synchronized (noResponses) {
                                        noResponses.add(sha1);
                                        noResponses.add(sha256);
                                    }
                                    synchronized (latch) {
                                        latch.countDown();
                                    }
                                    // A code 2 update is sent only for ScanException; other errors
                                    // count down but leave the row unchanged.
                                    if (e instanceof PackageScanner.ScanException) {
                                        Message msg = Message.obtain();
                                        msg.obj = position;
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                    }
                                }

                                @Override
                                public void onResult(VirusDispatchResponse response, String jsonStr) {
                                    Message updateUI = Message.obtain();
                                    updateUI.obj = position;
                                    updateUI.what = 2;
                                    // Any engine reporting a positive marks the app as a virus; a
                                    // count of 0 marks it clean and sends arg1 0.
                                    boolean virus = response.getData().getMultiengines().getPositives() != 0;
                                    entity.setIsVirus(virus);
                                    Log.e("virus", entity.getPkgName());
                                    if (virus) {
                                        updateUI.arg1 = 1;
                                        Message addTitle = Message.obtain();
                                        addTitle.obj = appName;
                                        addTitle.what = 3;
                                        handler.sendMessage(addTitle);
                                        // Callbacks come from several threads; the two lists
                                        // grow together.
                                        synchronized (virusEntities) {
                                            virusEntities.add(entity);
                                            virusResults.add(jsonStr);
                                        }
                                    } else {
                                        updateUI.arg1 = 0;
                                    }
                                    handler.sendMessage(updateUI);
                                    synchronized (latch) {
                                        latch.countDown();
                                    }
                                }
                            });
                        } else {
                            Thread.sleep(100);
                            Message updateUI = Message.obtain();
                            updateUI.obj = position;
                            updateUI.what = 2;
                            updateUI.arg1 = 1;
                            Message addTitle = Message.obtain();
                            addTitle.obj = appName;
                            addTitle.what = 3;
                            handler.sendMessage(addTitle);
                            synchronized (virusEntities) {
                                virusEntities.add(entity);
                                // The local list's description takes the place of scanner JSON as
                                // the report shown in VirusInfoActivity.
                                virusResults.add(data.getDesc());
                            }
                            handler.sendMessage(updateUI);
                            synchronized (latch) {
                                latch.countDown();
                            }
                        }
                    }
                    // Apps the loop did not start (the screen was left) never count down, so they
                    // are counted off here; await then ends once the started ones have answered.
                    for (int skipped = started; skipped < applications.size(); skipped++) {
                        // Continuing the example: 10 minus 4 gives 6 extra countdowns, so the
                        // latch reaches zero once the 4 started apps answer.
                        latch.countDown();
                    }
                    latch.await();
                    LogUtils.log("noResp: " + noResponses);
                    // Hashes whose check failed are sent back to the scanner in one list, SHA-1
                    // and SHA-256 together for each app.
                    if (!noResponses.isEmpty()) {
                        PackageScanner.getScanner().reportNoResponse(noResponses);
                    }
                    handler.sendEmptyMessage(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        scanThread.start();
    }
}
