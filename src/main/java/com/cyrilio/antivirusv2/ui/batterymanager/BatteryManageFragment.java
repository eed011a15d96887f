/*
 * Runs the battery screen along one of two paths, chosen in initView by a stored timestamp. On the
 * full path, a worker thread waits for the shared app list, takes a slice and posts it back.
 * populateList then builds the rows, appends the ad container, and slides everything in while the
 * scroll view follows. On the recent path, clean runs at once. clean slides the rows out, drops
 * the bottom bar and shows a ResultFragment. onCodeEvent can also show one, and the two share the
 * canShowResult flag. EventBus and the battery receiver are registered in initView and released in
 * onDestroyView, and battery events drive the battery view.
 */
package com.cyrilio.antivirusv2.ui.batterymanager;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdManager;
import ads.sdk.core.manager.callback.AdListener;

import com.cyrilio.antivirusv2.base.BaseFragment;
import com.cyrilio.antivirusv2.databinding.FragmentBatteryManageBinding;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.cyrilio.base_module.util.SharedPrefsUtil;
import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.supercleaner.bean.BatteryChangedBean;
import com.cyrilio.supercleaner.event.BatteryChangedEvent;
import com.cyrilio.supercleaner.event.TaskStateEvent;
import com.cyrilio.supercleaner.entity.AppInfoEntity;
import com.cyrilio.supercleaner.util.AppBarUtils;
import com.cyrilio.supercleaner.receiver.BatteryChangedReceiver;
import com.cyrilio.supercleaner.util.EventBusUtils;
import com.mera.antivirus.supercleaner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Lists a random handful of installed apps as items to clean, animates them out on clean(), then
 * shows the result fragment in place. The screen is skipped straight to the clean step when it was
 * last loaded less than 30 seconds ago.
 */
@AndroidEntryPoint
public class BatteryManageFragment extends BaseFragment<FragmentBatteryManageBinding> {
    /**
     * Compared with TaskStateEvent tags, so only events addressed to this screen are handled.
     */
    public static final String TAG = BatteryManageFragment.class.getSimpleName();

    ActionBar actionBar;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled on the main thread from the worker's slice. It is this fragment's own list, so
     * sorting it leaves the shared list's order alone.
     */
    List<AppInfoEntity> appInfos;
    /**
     * Inflated once per view and added later as the last child of the app list, after every row.
     */
    ViewGroup adContainer;
    private int cleanedCount;
    private SimpleDateFormat dateFormat;
    /**
     * Shared by onCodeEvent and clean. While it is true, the next non-zero task event shows the
     * result.
     */
    private boolean canShowResult = true;

    /**
     * Set in initView. True sends the screen straight to clean, with no app rows built.
     */
    boolean recentlyCleaned = false;
    /**
     * The same instance is registered in initView and unregistered in onDestroyView; the
     * unregister needs that pairing.
     */
    private final BatteryChangedReceiver batteryReceiver = new BatteryChangedReceiver();


    /**
     * Polls every 50 ms on a worker thread until the shared app list has entries. Nothing is
     * posted if the slice below comes out empty, so populateList then never runs.
     */
    private void loadApps() {

        // The wait runs on a plain thread, so polling never blocks the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (BaseApplication.appInfoList.isEmpty()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt only prints its stack trace, and the loop keeps polling.
                        e.printStackTrace();
                    }
                }
                final List<AppInfoEntity> list = BaseApplication.appInfoList;
                // Shuffles the shared list itself, so every other reader of
                // BaseApplication.appInfoList sees the new order.
                Collections.shuffle(list);

                // Takes indices 2 to 14, at most 13 apps. Size 20 gives 13 items, size 10 gives 8,
                // and size 2 or less gives none. The result is a view backed by the shared list.
                final List<AppInfoEntity> selected = list.subList(Math.min(list.size(), 2), Math.min(list.size(), 15));
                if (!selected.isEmpty()) {
                    // Views may only be touched on the main thread, so adding the rows is posted
                    // to the root view's queue.
                    mBinding.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            // addAll copies the slice's references into this fragment's list
                            // before the list is sorted, so the sort does not reorder the shared
                            // list through the subList view.
                            appInfos.addAll(selected);
                            populateList();
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Builds one row per picked app, ordered by lock time ascending, then appends the ad container
     * and slides all children in one after another.
     */
    private void populateList() {

        mBinding.loadingView.setVisibility(View.GONE);
        mBinding.appBar.setExpanded(false, true);

        // Long.compare orders the apps by lock time, ascending, without casting a long difference
        // to int.
        Collections.sort(appInfos, new Comparator<AppInfoEntity>() {
            @Override
            public int compare(AppInfoEntity appInfo1, AppInfoEntity appInfo2) {
                return Long.compare(appInfo1.getLockTime(), appInfo2.getLockTime());
            }
        });

        int totalCount = appInfos.size();
        Random random = new Random();
        // Shows a random row count. With n apps and n > 3 this is 3 to n-1, so 13 apps give 3 to
        // 12 rows. With exactly 3 it stays 3. With fewer than 3, nextInt(n) yields 0 to n-1 and a
        // 0 is raised to 1, so at least one row is always shown.
        int diff = totalCount < 3 ? 0 : 3;


        if (totalCount - diff > 0) {
            totalCount = random.nextInt(totalCount - diff) + diff;
        }
        totalCount = totalCount <= 0 ? 1 : totalCount;

        for (int i = 0; i < totalCount; i++) {
            // Counts rows actually added, not the size of appInfos.
            cleanedCount++;
            // The index stays in range because the row count never exceeds appInfos.size(). For
            // example, 13 apps give at most 12 rows, 3 apps give 3, and 2 apps give 1.
            // populateList only runs for a non-empty slice.
            AppInfoEntity appInfo = appInfos.get(i);
            // Inflated with the list as parent only for its layout params, then attached by the
            // addView below.
            View view = getLayoutInflater().inflate(R.layout.view_app_cache_item, mBinding.appListLayout, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
            TextView appName = (TextView) view.findViewById(R.id.app_name);
            TextView appUseTime = (TextView) view.findViewById(R.id.app_size);
            imageView.setImageDrawable(appInfo.getIconDrawable(requireContext()));
            appName.setText(appInfo.getAppName());
            // Apps with no lock time (0 or less) get an empty second line.
            appUseTime.setText(appInfo.getLockTime() <= 0 ? "" : getResources().getString(R.string.save_app_use_hint) + " " + dateFormat.format(appInfo.getLockTime()));
            mBinding.appListLayout.addView(view);
        }
        mBinding.appCountText.setText(cleanedCount + " " + getResources().getString(R.string.save_app_count));
        // The listener overrides nothing, so the ad's callbacks leave this screen unchanged. The
        // ad is loaded into adContainer, which is attached just below.
        AdManager.Companion.getInstance().loadNativeAd(requireActivity(), adContainer, "main_native2.0", null, new AdListener() {});
        // The ad container becomes the last child, so it takes part in both layout animations and
        // is included in every getChildCount() below.
        mBinding.appListLayout.addView(adContainer);
        // The layout animation controller plays translate_left_in on each child in turn.
        // ORDER_NORMAL starts with the first child.
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_left_in);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        // Total slide-in time covers every child. For example, 5 rows plus the ad container take 6
        // times the single animation duration.
        final long duration = animation.getDuration() * mBinding.appListLayout.getChildCount();
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mBinding.appListLayout.setLayoutAnimation(layoutAnimationController);
        // startLayoutAnimation only requests a layout, so the listener set right after is already
        // attached when the animation runs on the next frame.
        mBinding.appListLayout.startLayoutAnimation();
        mBinding.appListLayout.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Scrolls linearly from the top to the full list height over that total time,
                // keeping pace with rows as they slide in. The height is read when the animation
                // starts.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mBinding.appListLayout.getHeight());
                valueAnimator.setDuration(duration);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int value = (int) animation.getAnimatedValue();
                        mBinding.scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                // ScrollView clamps scrollTo to its scrollable range, so a value
                                // past the bottom stops at the bottom.
                                mBinding.scrollView.scrollTo(0, value);
                            }
                        });
                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battery_manage;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // One reading of the clock serves the recent check and, on the full path, the value that
        // gets stored.
        long current = System.currentTimeMillis();
        // A "recent" run is one within 30000 ms of the stored timestamp. The timestamp is only
        // rewritten on a full load, so the window counts from the last time apps were listed.
        recentlyCleaned = current - SharedPrefsUtil.getLong(requireContext(), "battery_timestamp") < 30000;

        // A fresh list for each view, filled later by loadApps.
        appInfos = new ArrayList<>();
        // Gives the layout's binding expressions this fragment as their handler.
        mBinding.setHandler(this);
        getHostAct().setSupportActionBar(mBinding.toolbar);
        actionBar = getHostAct().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Inflated against the list only for its layout params and not attached here; populateList
        // adds it.
        adContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.view_result_list_item, mBinding.appListLayout, false);

        // Both titles start empty; the offset listener below sets the title only when the bar is
        // fully collapsed.
        collapsingToolbar = mBinding.collapsingToolbarLayout;
        collapsingToolbar.setTitle("");
        actionBar.setTitle("");

        EventBusUtils.register(this);
        // Battery broadcasts reach only receivers registered at run time.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        requireContext().registerReceiver(batteryReceiver, batteryFilter);
        // Formats lock times as year-month-day in the default locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!recentlyCleaned) {
            loadApps();
            // Written when loading starts, not when the rows appear, so the 30 second window
            // counts from here.
            SharedPrefsUtil.putLong(requireContext(), "battery_timestamp", current);
        } else {
            // The View argument is unused by clean, so null is accepted. The list is empty on this
            // path.
            clean(null);
            // Nothing is loaded on this path, so the spinner is hidden at once.
            mBinding.loadingView.setVisibility(View.GONE);
        }

        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The title and up arrow are shown only when the bar is fully collapsed, meaning
                // the offset magnitude equals the total scroll range.
                if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
                    collapsingToolbar.setTitle(getResources().getString(R.string.battery));
                    getHostAct().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    collapsingToolbar.setTitle("");
                    getHostAct().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
    }


    /**
     * Index of the next child to hide during clean. Each clean sets it back to 0.
     */
    int cleanIndex = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChangeedEvent(BatteryChangedEvent event) {
        BatteryChangedBean bean = event.bean;
        // Low and okay broadcasts carry no level: scale stays 0 and the view keeps its charge.
        if (bean.scale <= 0) {
            return;
        }
        // Multiplying before dividing keeps integer division from truncating to 0. Level 150 with
        // scale 200 gives 75.
        int percent = bean.level * 100 / bean.scale;
        // setPower receives a percentage, which stays within 0 to 100 as long as level does not
        // exceed scale.
        mBinding.batteryView.setPower(percent);
        mBinding.batteryView.setPluged(event.bean.pluged);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(TaskStateEvent event) {
        // Task events carry a tag; only those addressed to this screen are handled.
        if (!TextUtils.equals(TAG, event.tag)) {
            return;
        }

        // A non-zero value shows the result card once (the program's card in place of the older
        // ResultActivity). A value of 0 re-arms the guard. clean() also clears the flag, so after
        // its result no event shows another.
        if (event.value != 0) {
            if (canShowResult) {
                canShowResult = false;
                showResultFragment();
            }
        } else {
            canShowResult = true;
        }
    }

    /**
     * Slides children out in order. Each per-child end hides the next child and updates the
     * remaining count. When the whole layout animation ends, the list and bottom bar go away and
     * the result fragment is added.
     */
    public void clean(View v) {
        // Starts again from the first child every time clean runs.
        cleanIndex = 0;
        // The controller plays translate_right_out on each child in order, first child first.
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_right_out);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mBinding.appListLayout.setLayoutAnimation(layoutAnimationController);
        mBinding.appListLayout.startLayoutAnimation();

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The child is hidden rather than removed, so child indices and getChildCount stay
                // fixed while the remaining count below is computed.
                mBinding.appListLayout.getChildAt(cleanIndex).setVisibility(View.INVISIBLE);
                cleanIndex++;
                // Remaining = children minus hidden ones, leaving out the ad container. For example,
                // 5 rows and the ad with 2 hidden shows 3.
                mBinding.appCountText.setText(Math.max(0, mBinding.appListLayout.getChildCount() - 1 - cleanIndex) + " " + getResources().getString(R.string.save_app_count));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.appListLayout.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after every child has slid out. The whole list goes, then the bottom bar
                // slides down and the result is shown.
                mBinding.appListLayout.setVisibility(View.GONE);
                Animation animation1 = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_bottom_out);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBinding.bottomLayout.setVisibility(View.GONE);
                        // Clearing drops the finished animation from the now-gone bottom bar.
                        mBinding.bottomLayout.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBinding.bottomLayout.startAnimation(animation1);
                // Blocks onCodeEvent from also showing a result once this one is shown.
                canShowResult = false;
                // The app bar collapses at once, with no animation, before the result fragment is
                // added.
                mBinding.appBar.setExpanded(false, false);
                AppBarUtils.apply(mBinding.appBar, true);
                showResultFragment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the receiver and EventBus registrations made in initView, so they last exactly as
        // long as the view.
        requireContext().unregisterReceiver(batteryReceiver);
        EventBusUtils.unregister(this);
        // The ad manager is released last, after the listeners are gone.
        AdManager.Companion.getInstance().release();
    }


    private void showResultFragment() {
        // The container is made visible before the fragment is added into it.
        mBinding.resultContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment resultFragment = ResultFragment.newInstance(65285);
        // This is add, not replace: each call puts another ResultFragment into llt_resul_container
        // under this fragment's child manager.
        transaction.add(R.id.llt_resul_container, resultFragment);

        // commitAllowingStateLoss lets this run from an animation callback after state may already
        // be saved, without throwing; the added fragment can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
