/*
 * Measures available memory when the view is set up, then either lets MemoryCleanView run a
 * cleaning pass or, if the "last_boost" preference is under a minute old, shows a ResultFragment
 * at once. During a pass, killRunningApps asks the system to stop the background processes of
 * every other package and posts the new available memory with the total as a MemoryCleanEvent.
 * showCleanResult fades in the done mark and swaps the clean layout for the result layout, using
 * two 2000 ms animation sets built in initView. It also adds a ResultFragment with the cleaned
 * size and stores the time that gates the next pass. The three memory fields are written in
 * initView and killRunningApps and are read across both.
 */
package com.cyrilio.antivirusv2.ui.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.cyrilio.antivirusv2.base.BaseFragment;
import com.cyrilio.antivirusv2.databinding.FragmentMemoryBoostBinding;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.cyrilio.base_module.util.DensityUtil;
import com.cyrilio.base_module.util.LogUtils;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.supercleaner.event.MemoryCleanEvent;
import com.cyrilio.supercleaner.util.AppUninstaller;
import com.cyrilio.supercleaner.widget.MemoryCleanView;
import com.mera.antivirus.supercleaner.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.android.AndroidEntryPoint;

import util.FileSizeFormatter;

/**
 * Runs a memory boost. MemoryCleanView drives the cleaning and calls back killRunningApps and
 * showCleanResult. Within a minute of the last boost, the screen goes straight to the result.
 */
@AndroidEntryPoint
public class MemoryBoostFragment
        extends BaseFragment<FragmentMemoryBoostBinding>
        implements MemoryCleanView.OnCleanListener {

    /**
     * Read from the system in initView only while it is still 0. It is the divisor of the
     * start-color ratio and goes out in the MemoryCleanEvent.
     */
    private long totalMem;
    /**
     * Baseline taken in initView before any cleaning. killRunningApps only logs it against
     * availMemAfter.
     */
    private long availMemBefore;
    /**
     * Set by killRunningApps after the kill requests and posted in the MemoryCleanEvent.
     */
    private long availMemAfter;

    /**
     * Start color of MemoryCleanView when more than 60% of memory is available; colorWarning is
     * used otherwise.
     */
    private static final int colorNormal = Color.parseColor("#FFFFA31C");
    private static final int colorWarning = Color.parseColor("#FFFF6754");

    /**
     * The true flag makes each set share one interpolator among its children. Both sets are filled
     * in initView and only started by showResultFragment, so they must be built before a cleaning
     * result arrives.
     */
    private AnimationSet boostOutAnimation = new AnimationSet(true);
    private AnimationSet boostInAnimation = new AnimationSet(true);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_memory_boost;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The listener is set before startCleaning below, so callbacks from the pass reach this
        // fragment.
        mBinding.memoryCleanView.setOnCleanListener(this);
        availMemBefore = AppUninstaller.getAvailMemory(requireContext());
        // A total of 0 would make the ratio below infinite or NaN, so the system total is read
        // instead.
        if (totalMem == 0)
            totalMem = AppUninstaller.getTotalMemory(requireContext());
        // Share of memory available. For example, 1.5 GB available of 4 GB total gives 0.375.
        // Above 0.6 the view starts in colorNormal, else in colorWarning.
        float percent = (float) availMemBefore / totalMem;
        // The toolbar becomes the host activity's action bar, and the up arrow is enabled only
        // when that bar is non-null.
        getHostAct().setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getHostAct().getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        // boost again only if the last boost is more than a minute ago
        if (System.currentTimeMillis() -
                SharedPrefsUtil.getLong(requireContext(), "last_boost") > 60 * 1000) {
            // The test is strict, so a ratio of exactly 0.6 still starts in colorWarning.
            mBinding.memoryCleanView.setStartColor(percent > 0.6f ? colorNormal : colorWarning);
            mBinding.memoryCleanView.startCleaning();
        } else {
            // No cleaning runs in this branch. The result fragment is added with 0 released and a
            // false flag.
            mBinding.cleanLayout.setVisibility(View.GONE);
            mBinding.resultLayout.setVisibility(View.VISIBLE);
            // Unlike showResultFragment, this uses commit(), which throws IllegalStateException if
            // the host's state was already saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.mem_container,
                            ResultFragment.newInstance(65284, 0))
                    .commit();
        }
        // The clean layout slides up one screen height and fades out, while the result layout
        // slides in from below and fades in. Both take 2000 ms.
        TranslateAnimation ta1 = new TranslateAnimation(0, 0, 0, -DensityUtil.getScreenHeight(requireContext()));
        AlphaAnimation aa1 = new AlphaAnimation(1.0f, 0.0f);
        boostOutAnimation.addAnimation(ta1);
        boostOutAnimation.addAnimation(aa1);
        // A duration set on an AnimationSet is pushed to its children, so the translate and the
        // fade run together for 2000 ms.
        boostOutAnimation.setDuration(2000);
        TranslateAnimation ta2 = new TranslateAnimation(0, 0, DensityUtil.getScreenHeight(requireContext()), 0);
        AlphaAnimation aa2 = new AlphaAnimation(0f, 1f);
        boostInAnimation.addAnimation(ta2);
        boostInAnimation.addAnimation(aa2);
        boostInAnimation.setDuration(2000);
        boostOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The result layout is made visible when the out animation starts, so the in
                // animation can be seen.
                mBinding.resultLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        boostInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The clean layout is hidden only after the in animation ends.
                mBinding.cleanLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleaning started in initView is stopped when the view goes away.
        mBinding.memoryCleanView.stopCleaning();
    }

    @Override
    public void killRunningApps() {
        ActivityManager activityManager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the method returns before re-reading memory, so no
        // MemoryCleanEvent is posted.
        if (activityManager == null) return;
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList
                = activityManager.getRunningAppProcesses();
        // A null process list skips the kills, but memory is still re-read and the event is still
        // posted.
        if (appProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
                LogUtils.debug("processName: " + info.processName
                        + ", importance: " + info.importance);
                // Importance values grow as importance falls, so this matches foreground processes
                // and every less important one. Only the own package is skipped.
                if (info.importance >= ActivityManager.RunningAppProcessInfo
                        .IMPORTANCE_FOREGROUND) {
                    // One process can list several packages. A package that runs several processes
                    // is asked to be killed once per process.
                    for (String pkn : info.pkgList) {
                        if (!TextUtils.equals(pkn,
                                requireContext().getPackageName())) {
                            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES
                            // permission and only kills what the system allows.
                            activityManager.killBackgroundProcesses(pkn);
                        }
                    }
                }
            }
        }
        // Available memory is read again after the kills. The new value is posted with the total
        // on the default EventBus.
        availMemAfter = AppUninstaller.getAvailMemory(requireContext());
        LogUtils.debug("Total: " + FileSizeFormatter.format(totalMem));
        // cleanedMem is a plain difference and goes negative if available memory fell during the
        // pass.
        LogUtils.debug("Before Kill Avail Mem is " + availMemBefore +
                ", After Kill Avail Mem is " + availMemAfter +
                ", cleanedMem: " + (availMemAfter - availMemBefore));
        EventBus.getDefault().post(new MemoryCleanEvent(availMemAfter, totalMem));
    }

    @Override
    public void showCleanResult(long cleanedSize) {
        // The done view becomes visible and fades in over 500 ms while the layout swap begins.
        mBinding.cleanDoneView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        mBinding.cleanDoneView.startAnimation(animation);
        // The released figure shown is the memory that became available while cleaning.
        showResultFragment(cleanedSize);
        // This timestamp gates the one-minute check in initData.
        SharedPrefsUtil.putLong(requireContext(), "last_boost",
                System.currentTimeMillis());
    }

    /**
     * Starts the out and in sets at the same moment; their listeners show the result layout at the
     * start and hide the clean layout at the end. commitAllowingStateLoss lets the add go through
     * from a callback even after state is saved, but the fragment can then be lost on restore.
     */
    private void showResultFragment(long releasedMem) {
        mBinding.cleanLayout.startAnimation(boostOutAnimation);
        mBinding.resultLayout.startAnimation(boostInAnimation);
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.mem_container,
                        ResultFragment.newInstance(65284, releasedMem))
                .commitAllowingStateLoss();
    }
}
