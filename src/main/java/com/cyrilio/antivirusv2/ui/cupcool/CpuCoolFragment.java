/*
 * Runs a cooling animation: a view turns without stopping while app icons placed off-screen spin,
 * move and shrink away in a staggered order. initView registers for EventBus and schedules a
 * ScanTimer entry under TAG. It also starts a thread that waits for the shared app list and posts
 * up to 26 icons back through handler, and it starts the first spin and icon layout through
 * toggleAnimation. pendingAnimations counts the icon animations still running; when it reaches
 * zero, or a non-zero TaskStateEvent for TAG arrives, pendingResult is set and the app bar
 * collapses. The offset listener then adds the result fragment at full collapse, and canShowResult
 * limits this to one request until a zero event re-arms it.
 */
package com.cyrilio.antivirusv2.ui.cupcool;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrilio.antivirusv2.base.BaseFragment;
import com.cyrilio.antivirusv2.databinding.FragmentCpuCoolBinding;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.cyrilio.base_module.util.DensityUtil;
import com.cyrilio.supercleaner.BaseApplication;
import com.cyrilio.supercleaner.event.AppInfoEvent;
import com.cyrilio.supercleaner.event.TaskStateEvent;
import com.cyrilio.supercleaner.entity.AppInfoEntity;
import com.cyrilio.supercleaner.util.AppBarUtils;
import com.cyrilio.supercleaner.util.EventBusUtils;
import com.cyrilio.supercleaner.util.ScanTimer;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Spins a view while app icons fly from off-screen and shrink away. The result fragment is added
 * only once the app bar has fully collapsed after either all icon animations end or a non-zero
 * task event arrives.
 */
@AndroidEntryPoint
public class CpuCoolFragment extends BaseFragment<FragmentCpuCoolBinding> {
    /**
     * Key for the ScanTimer entry and the only tag onCodeEvent accepts.
     */
    public static final String TAG = CpuCoolFragment.class.getSimpleName();
    /**
     * Filled on the main thread by addIcons and onAppInfoEvent. Every addIconViews run lays out
     * one view per entry.
     */
    List<BitmapDrawable> icons = new ArrayList<>();
    /**
     * Flipped only by toggleAnimation. Because it starts false, the call at the end of initView
     * starts the spin.
     */
    boolean animating = false;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Bound to the Looper of the thread that creates the fragment. It carries the staggered icon
     * starts and brings the icon list back from the loader thread, and onDestroyView removes all
     * its callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Set when a result is wanted and consumed by the offset listener once the bar is fully
     * collapsed.
     */
    private boolean pendingResult = false;
    /**
     * Cleared by a non-zero task event or when the result is shown; only a task event with value 0
     * sets it again.
     */
    private boolean canShowResult = true;

    /**
     * Raised once per icon in addIconViews and lowered once each time an icon animation ends.
     */
    private int pendingAnimations = 0;
    private ObjectAnimator rotationAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cpu_cool;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onDestroyView unregisters this subscriber.
        EventBusUtils.register(this);

        // The entry is keyed by TAG, the same tag onCodeEvent filters TaskStateEvent by.
        ScanTimer.getInstance().schedule(30000, 1000, TAG);
        mBinding.setVariable(6, this);
        getHostAct().setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getHostAct().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        collapsingToolbar = mBinding.collapsingToolbarLayout;
        collapsingToolbar.setTitle("");
        actionBar.setTitle("");
        AppBarUtils.apply(mBinding.appBar, true);

        // With nested scrolling off, scrolling the content does not collapse the app bar; the
        // collapse comes from setExpanded(false, true).
        mBinding.scrollView.setNestedScrollingEnabled(false);


        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset runs from 0 when expanded down to minus the scroll range. With a
                // range of 600, only an offset of -600 counts as fully collapsed.
                if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {

                    // The result is deferred until the bar reaches full collapse. Clearing
                    // pendingResult makes it add only once per request.
                    if (pendingResult) {
                        pendingResult = false;
                        canShowResult = false;
                        showResultFragment();
                    }

                    // The title and up arrow show only at full collapse and are cleared at any
                    // other offset.
                    collapsingToolbar.setTitle(getResources().getString(R.string.cooler));
                    getHostAct().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    collapsingToolbar.setTitle("");
                    getHostAct().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
        // Returns at once. Its icons arrive through a handler post that runs only after initView
        // ends, so the toggleAnimation call below lays out whatever icons exist now.
        loadAppIcons();

        // One full turn every 300 ms, repeating until the screen's view goes away.
        rotationAnimator = ObjectAnimator.ofFloat(mBinding.rotateView, "rotation", 0, 360);
        rotationAnimator.setDuration(300);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.start();
        // What the activity did once attached to its window.
        toggleAnimation();
    }

    /**
     * Called only from the offset listener. commitAllowingStateLoss lets the add run from that
     * callback even after state is saved.
     */
    private void showResultFragment() {
        mBinding.resultContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment resultFragment = ResultFragment.newInstance(65281);
        transaction.add(R.id.llt_result_container, resultFragment);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Converts each icon to a bitmap drawable and lays out views for the whole icons list,
     * including any icons added earlier by onAppInfoEvent.
     */
    private void addIcons(List<AppInfoEntity> result) {

        for (AppInfoEntity entity : result) {
            // Runs on the main thread from the loader's post. Each icon is redrawn into a bitmap
            // at its intrinsic size.
            icons.add(new BitmapDrawable(drawableToBitmap(entity.getIconDrawable(requireContext()))));
        }
        // New views are appended for every entry, not only the ones just added, and each one
        // raises pendingAnimations.
        addIconViews();

    }

    /**
     * Spins two turns, moves by a third of the screen on each axis and scales to zero. The last
     * animation to finish requests the result, but only while canShowResult is still set.
     */
    private void animateIconOut(final View view, int duration) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 720);
        // With one value, the animator starts from the view's current translation. The int
        // division happens first, so a 1080 px width gives 360.
        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", (float) (DensityUtil.getScreenWidth(requireContext()) / 3));
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", (float) (DensityUtil.getScreenHeight(requireContext()) / 3));

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.play(rotate).with(transX).with(transY).with(scaleX).with(scaleY);
        // The set's duration applies to every child animator, so all parts end together.
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once per icon. Icons removed from the layout keep animating and still count
                // down here.
                pendingAnimations--;
                if (pendingAnimations == 0 && canShowResult) {
                    pendingResult = true;
                    // animating is normally true here, set from onAttachedToWindow, so this stops
                    // the animation view. If it were false it would restart it and lay out the
                    // icons again.
                    toggleAnimation();
                    // The animated collapse drives the offset listener, which shows the result at
                    // full collapse because pendingResult is now set.
                    mBinding.appBar.setExpanded(false, true);
                    // Starts the ScanTimer entry that initView scheduled under TAG.
                    ScanTimer.getInstance().build(TAG).start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Each icon is 400x400 px at a random off-screen spot. Icon i starts after i*200 ms, so 26
     * icons start over 5000 ms and the last ends near 7000 ms.
     */
    private void addIconViews() {

        for (int i = 0; i < icons.size(); i++) {
            // Counted before scheduling so the counter reaches 0 only after every started icon
            // ends. With no icons nothing reaches 0 and only a task event can trigger the result.
            pendingAnimations++;
            final ImageView icon = new ImageView(requireContext());
            icon.setImageDrawable(icons.get(i));
            // The size is in raw pixels, not dp.
            icon.setLayoutParams(new RelativeLayout.LayoutParams(400, 400));
            // An offset of 2 with the full screen width and height puts each icon outside the
            // visible area, per the ranges traced in randomOffset.
            int x = randomOffset(DensityUtil.getScreenWidth(requireContext()), 2, true);
            int y = randomOffset(DensityUtil.getScreenHeight(requireContext()), 2, false);
            icon.setX(x);

            icon.setY(y);
            final int delay = i;
            mBinding.iconLayout.addView(icon);

            // Posted through handler so onDestroyView can drop icons not yet started. Icon i
            // starts i*200 ms after layout.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateIconOut(icon, 2000);
                }
            }, delay * 200);

        }
    }

    /**
     * Returns null for a null drawable. Opaque drawables use RGB_565 at 2 bytes per pixel, others
     * ARGB_8888 at 4 bytes to keep alpha. A drawable with no intrinsic size reports -1 and
     * createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so they are set to the bitmap size before drawing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Same 50 ms poll as the battery screen, but takes indices 4 to 29, at most 26 icons. It posts
     * even when the slice is empty.
     */
    private void loadAppIcons() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Polls on the background thread. An interrupt is only logged, so the loop keeps
                // waiting.
                while (BaseApplication.appInfoList.isEmpty()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                final List<AppInfoEntity> list = BaseApplication.appInfoList;
                // Shuffles the shared list in place, so its order changes for every other reader.
                Collections.shuffle(list);
                // subList is a view of the shared list, not a copy. With 10 apps it covers indices
                // 4 to 9, six icons; with 3 apps both bounds are 3 and it is empty.
                final List<AppInfoEntity> result = list.subList(Math.min(list.size(), 4), Math.min(list.size(), 30));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left while the app list was awaited.
                        if (getView() == null) return;
                        addIcons(result);
                    }
                });
            }
        }).start();
    }


    // Random coordinate shifted by half the screen size, negative when it falls in the first half
    private int randomOffset(int range, int offset, boolean isX) {
        // range must exceed offset or nextInt throws. For width 1080 and offset 2, a draw of 700
        // gives 1240 and a draw of 300 gives -840. The results fall in 1080 to 1619 or -1079 to
        // -542, which puts a 400 px icon fully outside the screen.
        int result = new Random().nextInt(range - offset) + offset;
        // half comes from the screen, not from range. For a 2000 px height, draws of 1000 to 1999
        // give 2000 to 2999, and draws of 2 to 999 give -1002 to -1999.
        int half = isX ? DensityUtil.getScreenWidth(requireContext()) / 2 : DensityUtil.getScreenHeight(requireContext()) / 2;
        if (result >= half) {
            return half + result;
        }
        return -(half + result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInfoEvent(AppInfoEvent event) {
        // Events with no app or no icon add nothing.
        if (event.appInfo == null || event.appInfo.getAppIcon() == null) {
            return;
        }
        // Icons added here appear only the next time addIconViews runs.
        icons.add(new BitmapDrawable(drawableToBitmap(event.appInfo.getAppIcon())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        // Removes icon starts that have not run yet and any pending icon list post.
        handler.removeCallbacksAndMessages(null);
        mBinding.animationView.stopSpinning();
        // Stops the infinite rotation started in initView.
        rotationAnimator.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(TaskStateEvent event) {
        // Events with other tags are ignored.
        if (!TextUtils.equals(TAG, event.tag)) {
            return;
        }
        // A non-zero value requests the result once and clears the flying icons. Clearing
        // canShowResult also stops the icon-end path from requesting it again. A value of 0
        // re-arms.
        if (event.value != 0) {
            if (canShowResult) {
                canShowResult = false;
                pendingResult = true;
                mBinding.appBar.setExpanded(false, true);
                mBinding.animationView.stopSpinning();
                // Removed icon views still finish their animators. Since canShowResult is now
                // false, their count-down cannot request the result again.
                mBinding.iconLayout.removeAllViews();
            }
        } else {
            canShowResult = true;
        }
    }

    /**
     * Starting clears the icon layout and lays out all icons again, which adds to
     * pendingAnimations. Stopping only stops the spin and leaves icons in flight.
     */
    public void toggleAnimation() {
        if (!animating) {
            animating = true;
            mBinding.animationView.startSpinning();
            mBinding.iconLayout.removeAllViews();
            addIconViews();
        } else {
            animating = false;
            mBinding.animationView.stopSpinning();
        }
    }
}
